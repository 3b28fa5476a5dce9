/*
 * Dismisses the progress dialog it was given when a Volley request fails. It shows no message, and
 * it keeps only the dialog from the arguments passed to its constructor.
 */
package app.history;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissDialogErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public DismissDialogErrorListener(AepsSettlementFragment aepsSettlementFragment, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.dismiss();
    }
}
