/*
 * Handles a failed operator lookup for the recharge screen: it closes the progress dialog passed
 * in at construction and shows a short toast on the fragment's context.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

public class OperatorLookupErrorListener implements com.android.volley.Response.ErrorListener {
    public final RechargeFragment fragment;
    public final ProgressDialog dialog;

    public OperatorLookupErrorListener(RechargeFragment rechargeFragment, ProgressDialog progressDialog) {
        this.fragment = rechargeFragment;
        this.dialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The dialog comes from the caller rather than the fragment, so this listener closes
        // exactly the dialog opened for its own request.
        this.dialog.dismiss();
        Toast.makeText(this.fragment.context, "**getOprt**", Toast.LENGTH_SHORT).show();
    }
}
