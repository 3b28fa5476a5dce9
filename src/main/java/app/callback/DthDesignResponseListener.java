/*
 * Copies the Dth screen design from the first object of a server response array into static
 * ApiHelper fields when Status is True, and shows a failure toast otherwise. activity.status keeps
 * the raw Status text, while ApiHelper.dthStatus is reduced to True or False.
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

public class DthDesignResponseListener implements Response.Listener {
    private final FirstActivity activity;

    public DthDesignResponseListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        final JSONArray responseArray = (JSONArray) response;
        try {
            // An empty array or a missing Status key throws JSONException before either status
            // field changes; the catch only prints the trace.
            final JSONObject object = responseArray.getJSONObject(0);

            activity.status = object.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                ApiHelper.dthStatus = "True";
                // Two background colours, the header-bottom text and colour, and the submit button
                // text, text colour and background are copied in turn. An empty value keeps the
                // earlier field value, and a missing key stops the copying midway.
                if (!object.getString("Dth_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.dthBgColor1 = object.getString("Dth_bgcolor1");
                }
                if (!object.getString("Dth_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.dthBgColor2 = object.getString("Dth_bgcolor2");
                }
                if (!object.getString("Dth_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.dthHeadBottomText = object.getString("Dth_headbottom_txt");
                }
                if (!object.getString("Dth_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.dthHeadBottomTextColor = object.getString("Dth_headbottom_txtcolor");
                }
                if (!object.getString("Dth_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.dthSubmitButtonText = object.getString("Dth_submitbutton_txt");
                }
                if (!object.getString("Dth_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.dthSubmitButtonTextColor = object.getString("Dth_submitbutton_txtcolor");

                }
                if (!object.getString("Dth_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.dthSubmitButtonBgColor = object.getString("Dth_submitbutton_txtbgcolor");

                }
            } else {
                final String message;
                if (activity.status.equalsIgnoreCase("False")) {
                    ApiHelper.dthStatus = "False";
                    // The suffix is appended with no separator: an empty Message gives just "Dth
                    // Design", and "Down" gives "DownDth Design".
                    message = (object.getString("Message").equalsIgnoreCase("") ? ""
                            : object.getString("Message")) + "Dth Design";
                } else {
                    // A Status such as "Pending" matches neither case, yet still sets the flag to
                    // False and uses the generic string resource.
                    ApiHelper.dthStatus = "False";
                    message = activity.getString(R.string.somethingwentwrong) + "Dth Design";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
