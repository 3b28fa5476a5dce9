/*
 * Stores the broadband screen design sent by the server in static ApiHelper fields and records the
 * raw Status on the activity. A True status copies each non-empty value over the stored one. Any
 * other status sets broadbandDesignStatus to False and shows a toast.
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

public class BroadbandDesignResponseHandler implements Response.Listener {
    public final FirstActivity activity;

    public BroadbandDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONArray throws ClassCastException here, before the try, so
        // this handler does not catch it.
        JSONArray arry = (JSONArray) response;
        try {
            // Only the first element is read; an empty array throws JSONException before anything
            // is changed.
            JSONObject obj = arry.getJSONObject(0);
            activity.status = obj.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {
                // This flag is set before the fields are read, so it stays True even when a
                // missing key below throws JSONException midway and leaves the later fields at
                // their old values.
                ApiHelper.broadbandDesignStatus = "True";
                // Empty values keep the current design setting
                if (!obj.getString("Broadband_bgcolor1").equalsIgnoreCase(""))
                    ApiHelper.broadbandBgColor1 = obj.getString("Broadband_bgcolor1");

                if (!obj.getString("Broadband_bgcolor2").equalsIgnoreCase(""))
                    ApiHelper.broadbandBgColor2 = obj.getString("Broadband_bgcolor2");

                if (!obj.getString("Broadband_headbottom_txt").equalsIgnoreCase(""))
                    ApiHelper.broadbandHeadBottomText = obj.getString("Broadband_headbottom_txt");

                if (!obj.getString("Broadband_headbottom_txtcolor").equalsIgnoreCase(""))
                    ApiHelper.broadbandHeadBottomTextColor = obj.getString("Broadband_headbottom_txtcolor");

                if (!obj.getString("Broadband_submitbutton_txt").equalsIgnoreCase(""))
                    ApiHelper.broadbandSubmitButtonText = obj.getString("Broadband_submitbutton_txt");

                if (!obj.getString("Broadband_submitbutton_txtcolor").equalsIgnoreCase(""))
                    ApiHelper.broadbandSubmitButtonTextColor = obj.getString("Broadband_submitbutton_txtcolor");

                if (!obj.getString("Broadband_submitbutton_txtbgcolor").equalsIgnoreCase(""))
                    ApiHelper.broadbandSubmitButtonBgColor = obj.getString("Broadband_submitbutton_txtbgcolor");

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.broadbandDesignStatus = "False";
                String message;
                // The toast shows the server message followed by the label, or the label alone
                // when the message is empty.
                if (obj.getString("Message").equalsIgnoreCase(""))
                    message = "";
                else
                    message = obj.getString("Message");
                Toast.makeText(activity, message + "Broadband Design", Toast.LENGTH_SHORT).show();
            } else {
                // Any other status, for example "Error", counts as a failure and shows the generic
                // resource text with the label.
                ApiHelper.broadbandDesignStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Broadband Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
