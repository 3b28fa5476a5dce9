/*
 * Volley error callback for the beneficiary list adapter. It dismisses the progress dialog it was
 * given, then toasts a fixed message on the adapter's context. Any other open dialog is left as it
 * is.
 */
package app.recharge.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

public class TransferErrorListener implements Response.ErrorListener {

    public final AEPSBanificiaryList_Adapter adapter;
    public final ProgressDialog progressDialog;

    public TransferErrorListener(AEPSBanificiaryList_Adapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(adapter.context, "**paytm_transfer**", Toast.LENGTH_SHORT).show();
    }
}
