package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterErrorListener implements Response.ErrorListener {

    /**
     * Dialog that will be dismissed on error.
     */
    public final ProgressDialog progressDialog;

    /**
     * Reference to the fragment that started the request (needed for context).
     */
    public final RegistrationFragment fragment;

    public RegisterErrorListener(RegistrationFragment fragment,
                       ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "**regClicked**", Toast.LENGTH_SHORT).show();
    }
}
