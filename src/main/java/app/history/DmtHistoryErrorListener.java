/*
 * On a failed DMT history request, shows the Volley error's own message in a short toast over the
 * owning fragment's activity.
 */
package app.history;

import android.widget.Toast;

public class DmtHistoryErrorListener implements com.android.volley.Response.ErrorListener {

    public final DmtHistoryFragment owner;

    public DmtHistoryErrorListener(DmtHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(owner.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
