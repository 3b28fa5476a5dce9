/*
 * Reads the landline screen design from the first object of the server's JSON array and keeps its
 * Status on the activity. When Status is True, the seven values are copied into static ApiHelper
 * fields. A False or unrecognised status sets landlineDesignStatus to False and shows a toast
 * naming Landline Design.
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

public class LandlineDesignResponseHandler implements Response.Listener {
    public final FirstActivity activity;

    public LandlineDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a non-array response raises ClassCastException instead
        // of being logged.
        JSONArray arry = (JSONArray) response;
        try {
            JSONObject obj = arry.getJSONObject(0);
            // The status is stored on the activity before branching, so it holds the raw value
            // even when a later lookup fails.
            activity.status = obj.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {
                // The flag is set before any field is read. A missing key then throws
                // JSONException, which skips the remaining fields but keeps this value True.
                ApiHelper.landlineDesignStatus = "True";
                // Empty values keep the current design setting
                if (!obj.getString("Ladline_bgcolor1").equalsIgnoreCase(""))
                    ApiHelper.landlineBgColor1 = obj.getString("Ladline_bgcolor1");

                if (!obj.getString("Ladline_bgcolor2").equalsIgnoreCase(""))
                    ApiHelper.landlineBgColor2 = obj.getString("Ladline_bgcolor2");

                if (!obj.getString("Ladline_headbottom_txt").equalsIgnoreCase(""))
                    ApiHelper.landlineHeadBottomText = obj.getString("Ladline_headbottom_txt");

                if (!obj.getString("Ladline_headbottom_txtcolor").equalsIgnoreCase(""))
                    ApiHelper.landlineHeadBottomTextColor = obj.getString("Ladline_headbottom_txtcolor");

                if (!obj.getString("Ladline_submitbutton_txt").equalsIgnoreCase(""))
                    ApiHelper.landlineSubmitButtonText = obj.getString("Ladline_submitbutton_txt");

                if (!obj.getString("Ladline_submitbutton_txtcolor").equalsIgnoreCase(""))
                    ApiHelper.landlineSubmitButtonTextColor = obj.getString("Ladline_submitbutton_txtcolor");

                if (!obj.getString("Ladline_submitbutton_txtbgcolor").equalsIgnoreCase(""))
                    ApiHelper.landlineSubmitButtonBgColor = obj.getString("Ladline_submitbutton_txtbgcolor");

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.landlineDesignStatus = "False";
                String message;
                // The label is appended with no space: a Message of "Bad request" gives the toast
                // "Bad requestLandline Design".
                if (obj.getString("Message").equalsIgnoreCase(""))
                    message = "";
                else
                    message = obj.getString("Message");
                Toast.makeText(activity, message + "Landline Design", Toast.LENGTH_SHORT).show();
            } else {
                ApiHelper.landlineDesignStatus = "False";
                // Reached for any status other than True or False in any case, such as "Pending".
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Landline Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
