package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

public class ChangePassErrorListener implements c.b.b.q.a_2 {
    public final ChangePassFragment owner;
    public final ProgressDialog progressDialog;

    public ChangePassErrorListener(ChangePassFragment OwnerFragment,ProgressDialog OwnerProgressDialog) {
        owner = OwnerFragment;
        progressDialog = OwnerProgressDialog;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        progressDialog.dismiss();
        Toast.makeText(owner.h(), "**changePass**", Toast.LENGTH_SHORT).show();
    }
}
