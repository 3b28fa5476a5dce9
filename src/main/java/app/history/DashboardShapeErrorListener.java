/*
 * Shows a short toast with fixed text when the dashboard shape request fails; nothing else
 * changes, so the stored shape keeps its previous value.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardShapeErrorListener implements Response.ErrorListener {

    public final HomeFragment owner;

    public DashboardShapeErrorListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getContext(), "**Deshboard_Shape_Get**", Toast.LENGTH_SHORT).show();
    }
}
