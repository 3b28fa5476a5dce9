package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

public
class RechargeErrorListener implements c.b.b.q.a_2 {
    public final RechargeFragment fragment;
    public final ProgressDialog progressDialog;

    public RechargeErrorListener(RechargeFragment owner,ProgressDialog OwnerProgressDialog) {
        fragment = owner;
        progressDialog = OwnerProgressDialog;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        progressDialog.dismiss();

        Toast.makeText(fragment.context, "**onRechargeProceed**", Toast.LENGTH_SHORT).show();
    }
}
