package app.history;

import com.android.volley.Response;

/** The "Roaming" tab of the plan browser (a Fragment, whatever its name says). */
public class PlanActivity extends PlanTabFragment {

    public PlanActivity() {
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
