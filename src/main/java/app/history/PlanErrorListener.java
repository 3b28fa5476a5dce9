/*
 * Handles a failed Volley plan request by closing the supplied progress dialog and showing a short
 * toast in the owning fragment's context.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PlanErrorListener implements Response.ErrorListener {

    public final RoamingPlanFragment owner;
    public final ProgressDialog progressDialog;

    public PlanErrorListener(RoamingPlanFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed on every error response, so the dialog shown while the request ran closes
        // whatever the failure cause.
        progressDialog.dismiss();
        Toast.makeText(owner.context, "**GetPlan**", Toast.LENGTH_SHORT).show();
    }
}
