/*
 * Volley's failure callback for a beneficiary deletion request: it closes the progress dialog the
 * caller passed in and shows a short toast on the adapter's activity.
 */
package app.main.core.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

/** The deletion did not reach the server: the loader closes. */
public class DeleteErrorListener implements Response.ErrorListener {

    public final BanificiaryList_Adapter adapter;
    public final ProgressDialog progressDialog;

    public DeleteErrorListener(BanificiaryList_Adapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first, so the loader does not stay on screen once the request
        // has ended.
        progressDialog.dismiss();
        Toast.makeText(adapter.activity, "**Delete_Beneficiary**", Toast.LENGTH_SHORT).show();
    }
}
