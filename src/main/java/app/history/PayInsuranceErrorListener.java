package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PayInsuranceErrorListener implements Response.ErrorListener {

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
    public void onErrorResponse(VolleyError error) {
        /* Dismiss the loading dialog, regardless of error type */
        progressDialog.dismiss();

        Toast.makeText(fragment.getContext(), "**pay_insurance_bill**", Toast.LENGTH_SHORT).show();
    }
}
