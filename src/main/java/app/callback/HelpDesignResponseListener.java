/*
 * Copies the help screen design from the first object of a response array into static ApiHelper
 * fields when Status is True. The fields cover the main background, the header-bottom text and
 * colour, the call, visit and mail entries, and the submit button. Unlike the change-password, Dth
 * and electricity listeners, it sets no status flag in ApiHelper; only activity.status records the
 * outcome.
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

public class HelpDesignResponseListener implements Response.Listener {
    private final FirstActivity activity;

    public HelpDesignResponseListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // A response that is not a JSONArray throws ClassCastException, which the JSONException
        // catch does not handle.
        final JSONArray responseArray = (JSONArray) response;

        try {
            // An empty array throws JSONException here, so activity.status and every help field
            // keep their earlier values.
            final JSONObject object = responseArray.getJSONObject(0);

            activity.status = object.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // A non-empty value replaces the ApiHelper field and an empty one keeps what was
                // there. A missing key throws and stops the run, leaving the fields before it
                // already updated.
                if (!object.getString("Help_mainbg").equalsIgnoreCase("")) {
                    ApiHelper.helpMainBg = object.getString("Help_mainbg");
                }
                if (!object.getString("Help_header_bottom_text").equalsIgnoreCase("")) {
                    ApiHelper.helpHeaderBottomText = object.getString("Help_header_bottom_text");
                }
                if (!object.getString("Help_header_bottom_text_color").equalsIgnoreCase("")) {
                    ApiHelper.helpHeaderBottomTextColor = object.getString("Help_header_bottom_text_color");
                }
                // Call, visit and mail each set a text, its colour and a background colour, so the
                // three groups are read in that fixed order.
                if (!object.getString("Help_call_text").equalsIgnoreCase("")) {
                    ApiHelper.helpCallText = object.getString("Help_call_text");
                }
                if (!object.getString("Help_call_text_color").equalsIgnoreCase("")) {
                    ApiHelper.helpCallTextColor = object.getString("Help_call_text_color");
                }
                if (!object.getString("Help_call_text_bg_color").equalsIgnoreCase("")) {
                    ApiHelper.helpCallTextBgColor = object.getString("Help_call_text_bg_color");

                }
                if (!object.getString("Help_visit_text").equalsIgnoreCase("")) {
                    ApiHelper.helpVisitText = object.getString("Help_visit_text");
                }
                if (!object.getString("Help_visit_text_color").equalsIgnoreCase("")) {
                    ApiHelper.helpVisitTextColor = object.getString("Help_visit_text_color");
                }
                if (!object.getString("Help_visit_text_bg_color").equalsIgnoreCase("")) {
                    ApiHelper.helpVisitTextBgColor = object.getString("Help_visit_text_bg_color");
                }
                if (!object.getString("Help_mail_text").equalsIgnoreCase("")) {
                    ApiHelper.helpMailText = object.getString("Help_mail_text");
                }
                if (!object.getString("Help_mail_text_color").equalsIgnoreCase("")) {
                    ApiHelper.helpMailTextColor = object.getString("Help_mail_text_color");
                }
                if (!object.getString("Help_mail_text_bg_color").equalsIgnoreCase("")) {
                    ApiHelper.helpMailTextBgColor = object.getString("Help_mail_text_bg_color");
                }
                // The submit button values come last, so a missing key in any earlier group leaves
                // these untouched.
                if (!object.getString("Help_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.helpSubmitButtonText = object.getString("Help_submitbutton_txt");

                }
                if (!object.getString("Help_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.helpSubmitButtonTextColor = object.getString("Help_submitbutton_txtcolor");
                }
                if (!object.getString("Help_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.helpSubmitButtonBgColor = object.getString("Help_submitbutton_bgcolor");

                }
            } else {
                // Status "False" with Message "Closed" gives "ClosedHelp support Design"; an empty
                // Message gives only the suffix; any other Status gives the generic resource
                // string plus the suffix.
                final String message = activity.status.equalsIgnoreCase("False")
                        ? (object.getString("Message").equalsIgnoreCase("") ? ""
                        : object.getString("Message")) + "Help support Design"
                        : activity.getString(R.string.somethingwentwrong) + "Help support Design";
                // No toast is shown on the True branch or when a JSONException is caught.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
