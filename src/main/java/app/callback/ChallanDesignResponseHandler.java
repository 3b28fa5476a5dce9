/*
 * Applies the challan screen design sent by the server. The first object of the response array
 * holds a Status flag, which is also saved on the activity. On True, each non-empty key replaces
 * the matching static ApiHelper value. Otherwise challanDesignStatus becomes False and a toast
 * reports the failure.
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

public class ChallanDesignResponseHandler implements Response.Listener {
    public final FirstActivity activity;

    public ChallanDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray arry = (JSONArray) response;
        try {
            // An empty array throws JSONException here, and the stored design stays as it was.
            JSONObject obj = arry.getJSONObject(0);
            activity.status = obj.getString("Status");

            // The match ignores case, so "true" and "TRUE" both apply the design.
            if (activity.status.equalsIgnoreCase("True")) {
                // getString throws JSONException for an absent key. A partial response therefore
                // applies only the fields above the missing one, while this flag already reads
                // True.
                ApiHelper.challanDesignStatus = "True";
                // Empty values keep the current design setting
                if (!obj.getString("Challan_main_bg1").equalsIgnoreCase(""))
                    ApiHelper.challanMainBg1 = obj.getString("Challan_main_bg1");

                if (!obj.getString("Challan_main_bg2").equalsIgnoreCase(""))
                    ApiHelper.challanMainBg2 = obj.getString("Challan_main_bg2");

                if (!obj.getString("Challan_header_bottom_text").equalsIgnoreCase(""))
                    ApiHelper.challanHeaderBottomText = obj.getString("Challan_header_bottom_text");

                if (!obj.getString("Challan_header_bottom_text_color").equalsIgnoreCase(""))
                    ApiHelper.challanHeaderBottomTextColor = obj.getString("Challan_header_bottom_text_color");

                if (!obj.getString("Challan_button_text").equalsIgnoreCase(""))
                    ApiHelper.challanButtonText = obj.getString("Challan_button_text");

                if (!obj.getString("Challan_button_text_color").equalsIgnoreCase(""))
                    ApiHelper.challanButtonTextColor = obj.getString("Challan_button_text_color");

                if (!obj.getString("Challan_button_bg_color").equalsIgnoreCase(""))
                    ApiHelper.challanButtonBgColor = obj.getString("Challan_button_bg_color");

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.challanDesignStatus = "False";
                String message;
                // A missing Message key throws here after the flag was set to False, so no toast
                // appears.
                if (obj.getString("Message").equalsIgnoreCase(""))
                    message = "";
                else
                    message = obj.getString("Message");
                Toast.makeText(activity, message + "Challan Design", Toast.LENGTH_SHORT).show();
            } else {
                ApiHelper.challanDesignStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Challan Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse failures are only logged; the user sees no toast for them.
            e.printStackTrace();
        }
    }
}
