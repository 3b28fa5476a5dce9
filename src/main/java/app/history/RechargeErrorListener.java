/*
 * Handles a failed recharge request by closing the progress dialog passed in at construction and
 * showing a short fixed toast through the recharge fragment's context field.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

public
class RechargeErrorListener implements com.android.volley.Response.ErrorListener {
    public final RechargeFragment fragment;
    public final ProgressDialog progressDialog;

    public RechargeErrorListener(RechargeFragment owner,ProgressDialog OwnerProgressDialog) {
        fragment = owner;
        progressDialog = OwnerProgressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        progressDialog.dismiss();

        Toast.makeText(fragment.context, "**onRechargeProceed**", Toast.LENGTH_SHORT).show();
    }
}
