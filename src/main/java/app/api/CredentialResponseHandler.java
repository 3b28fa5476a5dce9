package app.api;

import android.content.SharedPreferences;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * Loginapi.aspx's reply to a login with a saved Google credential (FirstActivity.loginWithCredential):
 * as LoginResponseHandler, without a loader; a refused login also enables the mobile input again.
 */
public class CredentialResponseHandler extends LoginResponseHandler {

    public CredentialResponseHandler(String mobile, SharedPreferences prefs, FirstActivity activity, String password) {
        super(null, mobile, prefs, activity, password);
    }

    @Override
    public void refused(String message) {
        super.refused(message);
        activity.updateUiFragment(true);
    }
}
