/*
 * Volley error listener for the login request; a null dialog is allowed, since
 * CredentialErrorHandler passes one, and the shared failure message is shown either way.
 */
package app.api;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import app.util.ViewUtils;

/** Loginapi.aspx failed to answer: the loader closes and a toast says so. */
public class LoginErrorHandler implements Response.ErrorListener {

    public final ProgressDialog dialog;
    public final FirstActivity activity;

    public LoginErrorHandler(ProgressDialog dialog, FirstActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Null only on the saved-credential path, which opens no loader.
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewUtils.showMessage(activity, R.string.somethingwentwrong, activity, FirstActivity.DEFAULT_FLAG);
    }
}
