/*
 * A plan tab that passes "Roaming" to PlanTabFragment and supplies its own Roaming reply handler
 * and the shared plan error handler, both given the tab's current progress dialog.
 */
package app.history;

import com.android.volley.Response;

/** The "Roaming" tab of the plan browser. */
public class RoamingPlanFragment extends PlanTabFragment {

    public RoamingPlanFragment() {
        super("Roaming");
    }

    @Override
    protected Response.Listener responseListener() {
        return new RoamingPlanResponseListener(this, progressDialog);
    }

    @Override
    protected Response.ErrorListener errorListener() {
        return new PlanErrorListener(this, progressDialog);
    }
}
