package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

public class PayInsuranceErrorListener implements c.b.b.q.a_2 {

    /**
     * A ProgressDialog that should be dismissed on error.
     */
    public final ProgressDialog progressDialog;

    /**
     * The fragment whose context is used for the toast.
     */
    public final InsuranceFragment fragment;

    public PayInsuranceErrorListener(InsuranceFragment fragment,
                       ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.b.b.u error) {
        /* Dismiss the loading dialog, regardless of error type */
        progressDialog.dismiss();

        Toast.makeText(fragment.m(), "**pay_insurance_bill**", Toast.LENGTH_SHORT).show();
    }
}
