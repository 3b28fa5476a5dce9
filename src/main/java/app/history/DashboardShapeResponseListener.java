/*
 * Stores the server-chosen icon shape in shared ApiHelper state and makes the home fragment's two
 * adapters redraw, so their rows pick up the shape.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/**
 * Reads the DeshboardShape reply, [{"Status","Shape"}]: the shape ("Circle" or "Square") that the
 * home menus draw behind their icons.
 */
public class DashboardShapeResponseListener implements Response.Listener<JSONArray> {

    public final HomeFragment owner;

    public DashboardShapeResponseListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject shape = response.getJSONObject(0);
            if (shape.getString("Status").equalsIgnoreCase("True")) {
                ApiHelper.dashboardShape = shape.getString("Shape");
                // Either adapter is null until its grid is built; notifyDataSetChanged makes the
                // existing rows rebind with the new ApiHelper.dashboardShape.
                if (owner.servicesAdapter != null) {
                    owner.servicesAdapter.notifyDataSetChanged();
                }
                if (owner.menuAdapter != null) {
                    owner.menuAdapter.notifyDataSetChanged();
                }
            } else {
                // A status other than True keeps the earlier shape and only shows the generic
                // error text with this suffix.
                Toast.makeText(owner.getActivity(), owner.getString(R.string.somethingwentwrong) + "Deshboard Shape", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
