/*
 * Volley error listener for the add-beneficiary request: it closes the progress dialog the caller
 * opened and shows a fixed-text toast.
 */
package app.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The beneficiary did not reach the server: the loader closes. */
public class BeneficiaryAddErrorListener implements Response.ErrorListener {

    public final ProgressDialog progressDialog;

    public BeneficiaryAddErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // The toast borrows the dialog's context, so the listener needs no activity reference.
        Toast.makeText(progressDialog.getContext(), "**Add_Beneficiary**", Toast.LENGTH_SHORT).show();
    }
}
