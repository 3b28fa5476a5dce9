package app.history;

import android.app.ProgressDialog;

public class DismissDialogErrorListener implements c.b.b.q.a_2 {
    public final ProgressDialog progressDialog;

    public DismissDialogErrorListener(AepsSettlementFragment aepsSettlementFragment, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        progressDialog.dismiss();
    }
}
