/*
 * Applies the splash and login design reply. The first object in the returned JSON array gives
 * Status, which is stored on FirstActivity.status. On a case-insensitive True, the non-blank
 * strings for the verify, login and forgot-password screens go into static ApiHelper fields.
 * ApiHelper.splashLoginStatus tracks True or False. False shows the server message, and any other
 * status shows the generic error string, each followed by its label. JSON errors are printed and
 * stop the handler.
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

public class SplashLoginDesignListener implements Response.Listener {
    public final FirstActivity activity;

    public SplashLoginDesignListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The request must yield a JSONArray; the cast is outside the try, so another type throws
        // ClassCastException rather than being caught.
        JSONArray response = (JSONArray) obj;
        try {
            // An empty array throws here, so neither activity.status nor splashLoginStatus changes
            // and no toast is shown.
            JSONObject jsonObject = response.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // This is set before the reads. If login_bgcolor is missing, the flag stays True,
                // all verify fields are updated, and every login and forget field keeps its old
                // value.
                ApiHelper.splashLoginStatus = "True";
                // The splash keys come first and must be present like every other key. If either
                // is missing, nothing after it is read, including all verify, login and forget
                // values.
                if (!jsonObject.getString("splash_bgcolor").equalsIgnoreCase("")) {
                    jsonObject.getString("splash_bgcolor");
                }
                if (!jsonObject.getString("splash_img").equalsIgnoreCase("")) {
                    jsonObject.getString("splash_img");
                }
                // The verify screen strings come in this order: header text and color, background
                // color and image, then the welcome, other and footer texts followed by their
                // colors. A blank value keeps the previous field value.
                if (!jsonObject.getString("Verify_HeaderTxt").equalsIgnoreCase("")) {
                    ApiHelper.verifyHeaderText = jsonObject.getString("Verify_HeaderTxt");
                }
                if (!jsonObject.getString("Verify_HeaderTxtColor").equalsIgnoreCase("")) {
                    ApiHelper.verifyHeaderTextColor = jsonObject.getString("Verify_HeaderTxtColor");
                }
                if (!jsonObject.getString("Verify_BgColor").equalsIgnoreCase("")) {
                    ApiHelper.verifyBgColor = jsonObject.getString("Verify_BgColor");
                }
                if (!jsonObject.getString("Verify_BgImage").equalsIgnoreCase("")) {
                    // Verify_BgImage is stored as the raw string from the reply; no image is
                    // loaded or checked here.
                    ApiHelper.verifyBgImage = jsonObject.getString("Verify_BgImage");
                }
                if (!jsonObject.getString("Verify_Welcometxt").equalsIgnoreCase("")) {
                    ApiHelper.verifyWelcomeText = jsonObject.getString("Verify_Welcometxt");
                }
                if (!jsonObject.getString("Verify_othertext").equalsIgnoreCase("")) {
                    ApiHelper.verifyOtherText = jsonObject.getString("Verify_othertext");
                }
                if (!jsonObject.getString("Verify_footertxt").equalsIgnoreCase("")) {
                    ApiHelper.verifyFooterText = jsonObject.getString("Verify_footertxt");
                }
                if (!jsonObject.getString("Verify_Weltxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.verifyWelcomeTextColor = jsonObject.getString("Verify_Weltxtcolor");
                }
                if (!jsonObject.getString("Verify_othertextcolor").equalsIgnoreCase("")) {
                    ApiHelper.verifyOtherTextColor = jsonObject.getString("Verify_othertextcolor");
                }
                if (!jsonObject.getString("Verify_Footertxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.verifyFooterTextColor = jsonObject.getString("Verify_Footertxtcolor");
                }
                // The login screen strings follow: background color, context and head texts,
                // forget-password text, button text, then the matching colors and the button
                // background.
                if (!jsonObject.getString("login_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.loginBgColor = jsonObject.getString("login_bgcolor");
                }
                if (!jsonObject.getString("login_contexttext").equalsIgnoreCase("")) {
                    ApiHelper.loginContextText = jsonObject.getString("login_contexttext");
                }
                if (!jsonObject.getString("login_headtext").equalsIgnoreCase("")) {
                    ApiHelper.loginHeadText = jsonObject.getString("login_headtext");
                }
                // Key lookups match exactly, so the reply must use the logni_ prefix as written
                // here for both forget-password entries.
                if (!jsonObject.getString("logni_forgetpasstxt").equalsIgnoreCase("")) {
                    ApiHelper.loginForgetPassText = jsonObject.getString("logni_forgetpasstxt");
                }
                if (!jsonObject.getString("Login_buttontxt").equalsIgnoreCase("")) {
                    ApiHelper.loginButtonText = jsonObject.getString("Login_buttontxt");
                }
                if (!jsonObject.getString("login_contexttextcolor").equalsIgnoreCase("")) {
                    ApiHelper.loginContextTextColor = jsonObject.getString("login_contexttextcolor");
                }
                if (!jsonObject.getString("login_headertextcolor").equalsIgnoreCase("")) {
                    ApiHelper.loginHeaderTextColor = jsonObject.getString("login_headertextcolor");
                }
                if (!jsonObject.getString("logni_forgetpasscolor").equalsIgnoreCase("")) {
                    ApiHelper.loginForgetPassColor = jsonObject.getString("logni_forgetpasscolor");
                }
                if (!jsonObject.getString("Login_buttoncolor").equalsIgnoreCase("")) {
                    ApiHelper.loginButtonColor = jsonObject.getString("Login_buttoncolor");
                }
                if (!jsonObject.getString("login_buttonbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.loginButtonBgColor = jsonObject.getString("login_buttonbgcolor");
                }
                // The forgot-password screen strings are the final group: header text and color,
                // content text and color, background, then button text, text color and background.
                if (!jsonObject.getString("Forget_headertxt").equalsIgnoreCase("")) {
                    ApiHelper.forgetHeaderText = jsonObject.getString("Forget_headertxt");
                }
                if (!jsonObject.getString("Forget_headertxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.forgetHeaderTextColor = jsonObject.getString("Forget_headertxtcolor");
                }
                if (!jsonObject.getString("Forget_txtcontent").equalsIgnoreCase("")) {
                    ApiHelper.forgetTextContent = jsonObject.getString("Forget_txtcontent");
                }
                if (!jsonObject.getString("Forget_txtcontentcolor").equalsIgnoreCase("")) {
                    ApiHelper.forgetTextContentColor = jsonObject.getString("Forget_txtcontentcolor");
                }
                if (!jsonObject.getString("Forget_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.forgetBgColor = jsonObject.getString("Forget_bgcolor");
                }
                if (!jsonObject.getString("Forget_buttontxt").equalsIgnoreCase("")) {
                    ApiHelper.forgetButtonText = jsonObject.getString("Forget_buttontxt");
                }
                if (!jsonObject.getString("Forget_buttontxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.forgetButtonTextColor = jsonObject.getString("Forget_buttontxtcolor");
                }
                // Forget_buttonbgcolor is the last key, so it is updated only when every earlier
                // key, splash through forget, is present.
                if (!jsonObject.getString("Forget_buttonbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.forgetButtonBgColor = jsonObject.getString("Forget_buttonbgcolor");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                // A False status sets the flag and shows the server Message. The label is appended
                // directly, so a message Blocked shows as BlockedSplesh Login Design.
                ApiHelper.splashLoginStatus = "False";
                String remarks = "";
                if (!jsonObject.getString("Message").equalsIgnoreCase(""))
                    remarks = jsonObject.getString("Message");
                Toast.makeText(activity, remarks + "Splesh Login Design", Toast.LENGTH_SHORT).show();
            } else {
                // Any other status, compared ignoring case, is also a failure and shows the
                // somethingwentwrong resource plus the label.
                ApiHelper.splashLoginStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Splesh Login Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Only the stack trace is printed; no toast appears, and splashLoginStatus keeps the
            // value it held when the exception was thrown.
            e.printStackTrace();
        }
    }
}
