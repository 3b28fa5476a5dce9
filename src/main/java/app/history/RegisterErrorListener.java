package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

public class RegisterErrorListener implements c.b.b.q.a_2 {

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
    public void a(c.b.b.u error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.h(), "**regClicked**", Toast.LENGTH_SHORT).show();
    }
}
