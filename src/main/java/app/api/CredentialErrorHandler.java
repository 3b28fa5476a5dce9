package app.api;

import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

/** Loginapi.aspx failed to answer a saved-credential login: a toast says so and the mobile input is enabled again. */
public class CredentialErrorHandler extends LoginErrorHandler {

    public CredentialErrorHandler(FirstActivity activity) {
        super(null, activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.updateUiFragment(true);
    }
}
