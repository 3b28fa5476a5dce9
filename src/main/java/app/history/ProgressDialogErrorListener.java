package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

public class ProgressDialogErrorListener implements c.b.b.q.a_2 {

    public final BroadbandFragment owner;
    public final ProgressDialog progressDialog;

    public ProgressDialogErrorListener(BroadbandFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.b.b.u error) {
        progressDialog.dismiss();
        Toast.makeText(owner.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
