package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Newpassword.aspx failed to answer: the loader closes and a toast says so, as the other requests of ForgotPasswordFragment do. */
public class NewPasswordErrorListener implements Response.ErrorListener {

    public final ForgotPasswordFragment owner;
    public final ProgressDialog progressDialog;

    public NewPasswordErrorListener(ForgotPasswordFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(owner.getActivity(), "**NewPassword**", Toast.LENGTH_SHORT).show();
    }
}
