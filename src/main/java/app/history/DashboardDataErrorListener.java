/*
 * Reacts to a failed dashboard-data request by showing a short toast with fixed text; the home
 * fragment is kept only for its context.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardDataErrorListener implements Response.ErrorListener {

    public final HomeFragment owner;

    public DashboardDataErrorListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getContext(), "**Deshboard_Data_Get**", Toast.LENGTH_SHORT).show();
    }
}
