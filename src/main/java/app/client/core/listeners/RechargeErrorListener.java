/*
 * Volley error listener for the DTH recharge request: it closes the loader the fragment opened and
 * shows a fixed-text toast through the fragment's context.
 */
package app.client.core.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.fragment.DTHFragment;

public class RechargeErrorListener implements Response.ErrorListener {
    public final DTHFragment fragment;
    public final ProgressDialog progressDialog;

    public RechargeErrorListener(DTHFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first, so the loader never outlives a failed request.
        progressDialog.dismiss();
        Toast.makeText(fragment.context, "**onRechargeProceed**", Toast.LENGTH_SHORT).show();
    }
}
