/*
 * Applies the train screen design from the server's first JSON object to static ApiHelper fields
 * and stores its Status on the activity. A True status copies up to twenty values, one per key, in
 * the fixed order below. False or any other status sets trainDesignStatus to False and shows a
 * toast ending in Train Design. Each lookup throws JSONException on an absent key, so processing
 * of a partial response stops at the first missing key.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainDesignResponseHandler implements Response.Listener {
    public final FirstActivity activity;

    public TrainDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A non-array response fails this cast with ClassCastException, which the catch below does
        // not handle.
        JSONArray arry = (JSONArray) response;
        try {
            // Only element 0 matters; an empty array throws here, before the status or any design
            // value changes.
            JSONObject obj = arry.getJSONObject(0);
            activity.status = obj.getString("Status");

            // The comparison ignores case, so "True", "true" and "TRUE" all apply the design.
            if (activity.status.equalsIgnoreCase("True")) {
                // The flag is set before the fields, so a JSONException partway through leaves it
                // True with only the earlier fields updated. For example, a missing
                // Train_check_pnr_bg key keeps the nine values read before it and leaves that key
                // and the ten after it unchanged.
                ApiHelper.trainDesignStatus = "True";
                // Empty values keep the current design setting
                if (!obj.getString("Train_main_bg1").equalsIgnoreCase(""))
                    ApiHelper.trainMainBg1 = obj.getString("Train_main_bg1");

                // The header texts for book ticket, check PNR and train status are read in that
                // order.
                if (!obj.getString("Train_book_ticket_header_text").equalsIgnoreCase(""))
                    ApiHelper.trainBookTicketHeaderText = obj.getString("Train_book_ticket_header_text");

                if (!obj.getString("Train_check_pnr_header_text").equalsIgnoreCase(""))
                    ApiHelper.trainCheckPnrHeaderText = obj.getString("Train_check_pnr_header_text");

                if (!obj.getString("Train_train_status_header_text").equalsIgnoreCase(""))
                    ApiHelper.trainStatusHeaderText = obj.getString("Train_train_status_header_text");

                // The select and deselect pairs each carry a text color and a background color.
                if (!obj.getString("Train_select_text_color").equalsIgnoreCase(""))
                    ApiHelper.trainSelectTextColor = obj.getString("Train_select_text_color");

                if (!obj.getString("Train_select_bg_color").equalsIgnoreCase(""))
                    ApiHelper.trainSelectBgColor = obj.getString("Train_select_bg_color");

                if (!obj.getString("Train_deselect_text_color").equalsIgnoreCase(""))
                    ApiHelper.trainDeselectTextColor = obj.getString("Train_deselect_text_color");

                if (!obj.getString("Train_deselect_bg_color").equalsIgnoreCase(""))
                    ApiHelper.trainDeselectBgColor = obj.getString("Train_deselect_bg_color");

                if (!obj.getString("Train_book_ticket_bg").equalsIgnoreCase(""))
                    ApiHelper.trainBookTicketBg = obj.getString("Train_book_ticket_bg");

                if (!obj.getString("Train_check_pnr_bg").equalsIgnoreCase(""))
                    ApiHelper.trainCheckPnrBg = obj.getString("Train_check_pnr_bg");

                if (!obj.getString("Train_train_status_bg").equalsIgnoreCase(""))
                    ApiHelper.trainStatusBg = obj.getString("Train_train_status_bg");

                // Each of the three buttons takes a text, a text color and a background color:
                // nine keys in all.
                if (!obj.getString("Train_book_ticket_button_text").equalsIgnoreCase(""))
                    ApiHelper.trainBookTicketButtonText = obj.getString("Train_book_ticket_button_text");

                if (!obj.getString("Train_book_ticket_button_text_color").equalsIgnoreCase(""))
                    ApiHelper.trainBookTicketButtonTextColor = obj.getString("Train_book_ticket_button_text_color");

                if (!obj.getString("Train_book_ticket_button_bg_color").equalsIgnoreCase(""))
                    ApiHelper.trainBookTicketButtonBgColor = obj.getString("Train_book_ticket_button_bg_color");

                if (!obj.getString("Train_check_pnr_button_text").equalsIgnoreCase(""))
                    ApiHelper.trainCheckPnrButtonText = obj.getString("Train_check_pnr_button_text");

                if (!obj.getString("Train_check_pnr_button_text_color").equalsIgnoreCase(""))
                    ApiHelper.trainCheckPnrButtonTextColor = obj.getString("Train_check_pnr_button_text_color");

                if (!obj.getString("Train_check_pnr_button_bg_color").equalsIgnoreCase(""))
                    ApiHelper.trainCheckPnrButtonBgColor = obj.getString("Train_check_pnr_button_bg_color");

                if (!obj.getString("Train_train_status_button_text").equalsIgnoreCase(""))
                    ApiHelper.trainStatusButtonText = obj.getString("Train_train_status_button_text");

                if (!obj.getString("Train_train_status_button_text_color").equalsIgnoreCase(""))
                    ApiHelper.trainStatusButtonTextColor = obj.getString("Train_train_status_button_text_color");

                if (!obj.getString("Train_train_status_button_bg_color").equalsIgnoreCase(""))
                    ApiHelper.trainStatusButtonBgColor = obj.getString("Train_train_status_button_bg_color");

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.trainDesignStatus = "False";
                String message;
                // The toast is the server message with "Train Design" appended directly, for
                // example "Not foundTrain Design". An empty message shows the label alone.
                if (obj.getString("Message").equalsIgnoreCase(""))
                    message = "";
                else
                    message = obj.getString("Message");
                Toast.makeText(activity, message + "Train Design", Toast.LENGTH_SHORT).show();
            } else {
                // Reached for any status that is neither True nor False, ignoring case, for
                // example "Error".
                ApiHelper.trainDesignStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Train Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors are only logged. The user gets no toast, and the stored design keeps
            // whatever was applied before the failure.
            e.printStackTrace();
        }
    }
}
