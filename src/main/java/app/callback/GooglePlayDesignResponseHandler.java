/*
 * Copies the server's Google Play screen design settings from the first object of the response
 * array into static fields of ApiHelper, where other code reads them. A Status of True copies each
 * non-empty value and leaves fields whose value is empty as they were. False, or any other Status,
 * shows a toast instead. The Status string is also kept in the activity's shared status field.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import com.android.volley.Response;

public class GooglePlayDesignResponseHandler implements Response.Listener {

    private final FirstActivity activity;

    public GooglePlayDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the response to be a JSONArray, the type the request must deliver.
        JSONArray jsonArray = (JSONArray) response;
        JSONObject jasonObject = null;
        try {
            // With an empty array this throws JSONException, which is caught below, so no field
            // changes.
            jasonObject = jsonArray.getJSONObject(0);
            activity.status = jasonObject.getString("Status");

            // The comparison ignores case, so "true" also copies the values.
            if (activity.status.equalsIgnoreCase("True")) {

                // Google_main_bg_1
                if (!jasonObject.getString("Googleplay_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayBgColor1 = jasonObject.getString("Googleplay_bgcolor1");
                }

                // Google_main_bg_2
                if (!jasonObject.getString("Googleplay_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayBgColor2 = jasonObject.getString("Googleplay_bgcolor2");
                }

                // Google_txt_headbottom
                if (!jasonObject.getString("Googleplay_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayHeadBottomText = jasonObject.getString("Googleplay_headbottom_txt");
                }

                // Google_txt_headbottom_color
                if (!jasonObject.getString("Googleplay_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayHeadBottomTextColor = jasonObject.getString("Googleplay_headbottom_txtcolor");
                }

                // Google_submit_button_txt
                if (!jasonObject.getString("Googleplay_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.googlePlaySubmitButtonText = jasonObject.getString("Googleplay_submitbutton_txt");
                }

                // Google_submit_txt_color
                if (!jasonObject.getString("Googleplay_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.googlePlaySubmitButtonTextColor = jasonObject.getString("Googleplay_submitbutton_txtcolor");
                }

                // Google_submit_bgcolor
                if (!jasonObject.getString("Googleplay_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.googlePlaySubmitButtonBgColor = jasonObject.getString("Googleplay_submitbutton_txtbgcolor");
                }

                // Google_txtinfo
                if (!jasonObject.getString("Googleplay_txtinfo").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayInfoText = jasonObject.getString("Googleplay_txtinfo");
                }

                // Google_txtinfo_color
                if (!jasonObject.getString("Googleplay_txtinfocolor").equalsIgnoreCase("")) {
                    ApiHelper.googlePlayInfoTextColor = jasonObject.getString("Googleplay_txtinfocolor");
                }

            } else if (activity.status.equalsIgnoreCase("False")) {

                if (jasonObject.getString("Message").equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Google Play Design", Toast.LENGTH_SHORT).show();
                } else {
                    // The server message is followed directly by the label with no space between
                    // them.
                    Toast.makeText(activity, jasonObject.getString("Message") + "Google Play Design", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Reached for any Status other than True or False, for example an empty string.
                Toast.makeText(activity, activity.getResources().getString(R.string.please_try_again) + "Google Play Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A parse error is only logged, and the user sees no toast.
            e.printStackTrace();
        }
    }
}
