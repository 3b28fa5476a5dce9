/*
 * On a failed Volley request, only dismisses the Hathway report fragment's progress dialog and
 * shows the user nothing.
 */
package app.history;

public class DismissErrorListener
        implements com.android.volley.Response.ErrorListener {
    public final HathwayReportFragment owner;

    public DismissErrorListener(HathwayReportFragment hathwayReportFragment) {
        this.owner = hathwayReportFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.owner.progressDialog.dismiss();
    }
}
