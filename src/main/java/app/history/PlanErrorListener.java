package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import c.b.b.q;
import c.b.b.u;

public class PlanErrorListener implements q.a_2 {

    public final PlanActivity owner;
    public final ProgressDialog progressDialog;

    public PlanErrorListener(PlanActivity owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(u error) {
        // The dialog is dismissed before the toast so it does not stay on screen after a failure.
        progressDialog.dismiss();
        Toast.makeText(owner.context, "**GetPlan**", Toast.LENGTH_SHORT).show();
    }
}
