/*
 * Copies the electricity screen design from a server response into static ApiHelper fields. The
 * first object of the response array supplies Status: True copies each non-empty design value, and
 * anything else shows a failure toast. activity.status keeps the raw Status text, while
 * ApiHelper.electricityStatus holds only True or False.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import app.api.ApiHelper;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityDesignResponseListener implements Response.Listener {
    private final FirstActivity activity;

    public ElectricityDesignResponseListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // Only a JSONArray response is handled; any other type throws ClassCastException outside
        // the catch.
        final JSONArray responseArray = (JSONArray) response;

        try {
            // An empty array throws JSONException here and leaves both status fields as they were.
            final JSONObject object = responseArray.getJSONObject(0);

            activity.status = object.getString("Status");
            // The match ignores case, so "true" also counts as success.
            if (activity.status.equalsIgnoreCase("True")) {
                ApiHelper.electricityStatus = "True";
                // Keys are fetched with getString, so a missing key throws and stops the copying
                // with earlier fields already replaced; an empty value keeps the previous
                // ApiHelper value.
                if (!object.getString("Electricity_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.electricityBgColor1 = object.getString("Electricity_bgcolor1");
                }
                if (!object.getString("Electricity_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.electricityBgColor2 = object.getString("Electricity_bgcolor2");
                }
                if (!object.getString("Electricity_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.electricityHeadBottomText = object.getString("Electricity_headbottom_txt");
                }
                if (!object.getString("Electricity_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.electricityHeadBottomTextColor = object.getString("Electricity_headbottom_txtcolor");
                }
                if (!object.getString("Electricity_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.electricitySubmitButtonText = object.getString("Electricity_submitbutton_txt");
                }
                if (!object.getString("Electricity_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.electricitySubmitButtonTextColor = object.getString("Electricity_submitbutton_txtcolor");
                }
                if (!object.getString("Electricity_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.electricitySubmitButtonTextBgColor = object.getString("Electricity_submitbutton_txtbgcolor");
                }
            } else {
                final String message;
                if (activity.status.equalsIgnoreCase("False")) {
                    ApiHelper.electricityStatus = "False";
                    // Message and suffix are joined without a space: "Busy" yields
                    // "BusyElectricity Design", and an empty Message yields just the suffix.
                    message = (object.getString("Message").equalsIgnoreCase("") ? ""
                            : object.getString("Message")) + "Electricity Design";
                } else {
                    // Any Status besides True and False, such as "Unknown", also records False and
                    // falls back to the generic string resource.
                    ApiHelper.electricityStatus = "False";
                    message = activity.getString(R.string.somethingwentwrong) + "Electricity Design";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
