/*
 * Copies the change-password screen design from a server response into static ApiHelper fields.
 * The first object of the response array supplies Status: True copies each non-empty design value,
 * and anything else shows a failure toast. activity.status keeps the raw Status text, while
 * ApiHelper.changePasswordStatus holds only True or False.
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

public class ChangePasswordDesignResponseListener implements Response.Listener {
    private final FirstActivity activity;

    public ChangePasswordDesignResponseListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // The response must be a JSONArray; another type throws ClassCastException, which the
        // JSONException catch does not cover.
        final JSONArray responseArray = (JSONArray) response;

        try {
            // An empty array throws JSONException here, so no field changes and only the stack
            // trace is printed.
            final JSONObject object = responseArray.getJSONObject(0);

            activity.status = object.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                ApiHelper.changePasswordStatus = "True";
                // Each value is fetched with getString, so a missing key throws and skips the
                // rest, keeping values already copied; an empty string keeps the earlier ApiHelper
                // value.
                if (!object.getString("change_password_mainbg").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordMainBg = object.getString("change_password_mainbg");
                }
                if (!object.getString("change_password_header_bottom_text").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordHeaderBottomText = object.getString("change_password_header_bottom_text");
                }
                if (!object.getString("change_password_header_bottom_text_color").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordHeaderBottomTextColor = object.getString("change_password_header_bottom_text_color");

                }
                if (!object.getString("change_password_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordSubmitButtonText = object.getString("change_password_submitbutton_txt");

                }
                if (!object.getString("change_password_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordSubmitButtonTextColor = object.getString("change_password_submitbutton_txtcolor");
                }
                if (!object.getString("change_password_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.changePasswordSubmitButtonBgColor = object.getString("change_password_submitbutton_bgcolor");
                }
            } else {
                final String message;
                if (activity.status.equalsIgnoreCase("False")) {
                    ApiHelper.changePasswordStatus = "False";
                    // The server message is joined to the suffix with no space, so Message
                    // "Expired" yields "ExpiredChange password Design", and an empty Message
                    // yields only the suffix.
                    message = (object.getString("Message").equalsIgnoreCase("") ? ""
                            : object.getString("Message")) + "Change password Design";
                } else {
                    // A Status other than True or False, such as "Error", also sets the flag to
                    // False but uses the generic string resource.
                    ApiHelper.changePasswordStatus = "False";
                    message = activity.getString(R.string.somethingwentwrong) + "Change password Design";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
