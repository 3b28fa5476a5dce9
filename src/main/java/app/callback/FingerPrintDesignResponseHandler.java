/*
 * Copies the fingerprint screen's design settings from the server into shared static fields of
 * ApiHelper, where other code reads them. Only the first object of the response array is used, and
 * its Status decides whether the values are copied or a message is shown. A field is overwritten
 * only when the server sends a non-empty string, so an empty value keeps whatever ApiHelper
 * already held. The status also lands in the activity's status field, which the other design
 * handlers write too, so it holds whichever response was handled last.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import app.api.ApiHelper;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class FingerPrintDesignResponseHandler implements Response.Listener {

    private final FirstActivity activity;

    public FingerPrintDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a JSONArray; an empty array makes getJSONObject(0) throw JSONException,
        // which jumps to the catch and leaves every field unchanged.
        JSONArray jsonArray = (JSONArray) response;
        JSONObject jasonObject = null;
        try {
            jasonObject = jsonArray.getJSONObject(0);
            // getString throws JSONException when a key is missing, so a response without Status
            // changes nothing.
            activity.status = jasonObject.getString("Status");

            // The comparison ignores case, so "TRUE" or "true" also take this branch.
            if (activity.status.equalsIgnoreCase("True")) {
                // Finger_main_bg_1
                if (!jasonObject.getString("FingerPrint_screen_main_bg_1").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintMainBg1 = jasonObject.getString("FingerPrint_screen_main_bg_1");
                }

                // Finger_main_bg_2
                if (!jasonObject.getString("FingerPrint_screen_main_bg_2").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintMainBg2 = jasonObject.getString("FingerPrint_screen_main_bg_2");
                }

                // Finger_bg_status
                if (!jasonObject.getString("FingerPrint_screen_bg_status").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintBgStatus = jasonObject.getString("FingerPrint_screen_bg_status");
                }

                // Finger_bg_image
                if (!jasonObject.getString("FingerPrint_screen_bg_image").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintBgImage = jasonObject.getString("FingerPrint_screen_bg_image");
                }

                // Finger_logo_image
                if (!jasonObject.getString("FingerPrint_screen_logo_image").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintLogoImage = jasonObject.getString("FingerPrint_screen_logo_image");
                }

                // Finger_logo_image_text
                if (!jasonObject.getString("FingerPrint_screen_logo_image_text").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintLogoImageText = jasonObject.getString("FingerPrint_screen_logo_image_text");
                }

                // Finger_logo_text_color
                if (!jasonObject.getString("FingerPrint_screen_logo_image_text_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintLogoImageTextColor = jasonObject.getString("FingerPrint_screen_logo_image_text_color");
                }

                // Finger_user_name_color
                if (!jasonObject.getString("FingerPrint_screen_userName_text_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintUserNameTextColor = jasonObject.getString("FingerPrint_screen_userName_text_color");
                }

                // Finger_id_color
                if (!jasonObject.getString("FingerPrint_screen_memberId_text_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintMemberIdTextColor = jasonObject.getString("FingerPrint_screen_memberId_text_color");
                }

                // Finger_line_color
                if (!jasonObject.getString("FingerPrint_screen_horizontalView_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintHorizontalViewColor = jasonObject.getString("FingerPrint_screen_horizontalView_color");
                }

                // Finger_image_color
                if (!jasonObject.getString("FingerPrint_screen_fingerprint_image_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintImageColor = jasonObject.getString("FingerPrint_screen_fingerprint_image_color");
                }

                // Finger_detilas_color
                if (!jasonObject.getString("FingerPrint_screen_fingerDetails_text_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintDetailsTextColor = jasonObject.getString("FingerPrint_screen_fingerDetails_text_color");
                }

                // Finger_trigger_bgcolor
                if (!jasonObject.getString("FingerPrint_screen_pin_trigger_bg_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintPinTriggerBgColor = jasonObject.getString("FingerPrint_screen_pin_trigger_bg_color");
                }

                // Finger_trigger_textcolor
                if (!jasonObject.getString("FingerPrint_screen_pin_trigger_text_color").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintPinTriggerTextColor = jasonObject.getString("FingerPrint_screen_pin_trigger_text_color");
                }

                // Finger_trigger_txt
                if (!jasonObject.getString("FingerPrint_screen_pin_trigger_text").equalsIgnoreCase("")) {
                    ApiHelper.fingerPrintPinTriggerText = jasonObject.getString("FingerPrint_screen_pin_trigger_text");
                }

            } else if (activity.status.equalsIgnoreCase("False")) {

                // A missing Message key throws here as well and skips the toast.
                if (jasonObject.getString("Message").equalsIgnoreCase("")) {
                    Toast.makeText(activity, "FingerPrint Design", Toast.LENGTH_SHORT).show();
                } else {
                    // The message and the label are joined with no separator, so a Message of
                    // "Invalid" shows as "InvalidFingerPrint Design".
                    Toast.makeText(activity, jasonObject.getString("Message") + "FingerPrint Design", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Any Status other than True or False, compared ignoring case, gets the generic
                // retry text with the label appended.
                Toast.makeText(activity, activity.getResources().getString(R.string.please_try_again) + "FingerPrint Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON errors are only logged, and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
