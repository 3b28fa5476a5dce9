/*
 * Handles a Volley response for the water design request. It takes the first object of the JSON
 * array and records its Status on FirstActivity. On True it copies each non-empty water styling
 * string into an ApiHelper static field. False and unknown statuses both set ApiHelper.waterStatus
 * to False and show a toast.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterDesignHandler implements com.android.volley.Response.Listener {

    public final FirstActivity activity;

    public WaterDesignHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Precondition: the response is a JSONArray. Otherwise a ClassCastException escapes,
        // because only JSONException is caught.
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array throws JSONException here, so activity.status and the ApiHelper
            // fields keep their old values.
            JSONObject arrayJSONObject = jsonArray.getJSONObject(0);

            activity.status=arrayJSONObject.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {

                ApiHelper.waterStatus="True";

                // Empty strings are skipped, so a value from an earlier response stays in
                // ApiHelper. A missing key throws and abandons the remaining keys, but keeps those
                // already copied.
                if (!arrayJSONObject.getString("Water_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.waterBgColor1=arrayJSONObject.getString("Water_bgcolor1");
                }

                if (!arrayJSONObject.getString("Water_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.waterBgColor2=arrayJSONObject.getString("Water_bgcolor2");
                }

                if (!arrayJSONObject.getString("Water_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.waterHeadBottomText=arrayJSONObject.getString("Water_headbottom_txt");
                }

                if (!arrayJSONObject.getString("Water_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.waterHeadBottomTextColor=arrayJSONObject.getString("Water_headbottom_txtcolor");
                }

                if (!arrayJSONObject.getString("Water_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.waterSubmitButtonText=arrayJSONObject.getString("Water_submitbutton_txt");
                }

                if (!arrayJSONObject.getString("Water_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.waterSubmitButtonTextColor=arrayJSONObject.getString("Water_submitbutton_txtcolor");
                }

                if (!arrayJSONObject.getString("Water_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.waterSubmitButtonTextBgColor=arrayJSONObject.getString("Water_submitbutton_txtbgcolor");
                }


            } else if (activity.status.equalsIgnoreCase("False")) {

                ApiHelper.waterStatus="False";

                String prim = "";

                if (!arrayJSONObject.getString("Message").equalsIgnoreCase("")) {
                    prim = arrayJSONObject.getString("Message");
                }

                // The message and suffix are joined directly: "Expired" becomes "ExpiredWater
                // Design".
                Toast.makeText(activity, prim + "Water Design", Toast.LENGTH_SHORT).show();

            } else {
                // Covers every Status other than True or False, for example an empty string.
                ApiHelper.waterStatus="False";

                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Water Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
