/*
 * Volley error handler for AepsSettlementHistoryFragment that only dismisses the owner's
 * progressDialog, with no message shown. That field must hold a dialog by the time an error
 * arrives.
 */
package app.history;

import com.mobile.app.fragment.AepsSettlementHistoryFragment;

public class ErrorDismissListener implements com.android.volley.Response.ErrorListener {

    public final AepsSettlementHistoryFragment owner;

    public ErrorDismissListener(AepsSettlementHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        owner.progressDialog.dismiss();
    }
}
