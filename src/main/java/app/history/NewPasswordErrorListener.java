package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Newpassword.aspx failed to answer: a toast says so, as the other requests of ForgotPasswordFragment do. */
public class NewPasswordErrorListener implements Response.ErrorListener {

    public final ForgotPasswordFragment owner;

    public NewPasswordErrorListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getActivity(), "**NewPassword**", Toast.LENGTH_SHORT).show();
    }
}
