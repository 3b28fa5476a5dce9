/*
 * Builds the distributor dashboard from the DeshboardDetail array. Each active entry is appended
 * to the activity's serviceItems and written into the parallel name and icon arrays, then a new
 * adapter over serviceItems replaces the recycler's adapter. A JSON error shows a fixed toast
 * instead.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import app.recharge.ui.DistributorServicesAdapter;

import app.model.DistributorServiceItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardDataResponseListener implements Response.Listener{
    private final MainDistributerActivity distributerActivity;

    public DashboardDataResponseListener(final MainDistributerActivity distributerActivity) {
        this.distributerActivity = distributerActivity;
    }

    @Override
    public void onResponse(final Object response) {
        final JSONObject jsonObject = (JSONObject) response;
        try {
            final JSONArray jsonArray = jsonObject.getJSONArray("DeshboardDetail");
            // The arrays are filled in the order of the active entries only, so an index is the
            // adapter position of the same entry.
            distributerActivity.serviceNames = new java.lang.String[jsonArray.length()];
            distributerActivity.serviceIcons = new java.lang.String[jsonArray.length()];
            // Both arrays are sized to every entry, so slots past the last active one stay null: 5
            // entries with 3 active fill indices 0 to 2 and leave 3 and 4 null.
            int active = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject object = jsonArray.getJSONObject(i);
                // A missing Isactive, Name or Icon key throws and ends the loop, keeping the items
                // added so far but skipping the adapter update.
                if (object.getString("Isactive").equalsIgnoreCase("True")) {
                    // serviceItems is only appended to here, so a second response adds to the
                    // earlier entries.
                    distributerActivity.serviceItems.add(new DistributorServiceItem(object.getString("Name"), object.getString("Icon")));
                    distributerActivity.serviceNames[active] = object.getString("Name");
                    distributerActivity.serviceIcons[active++] = "" + object.getString("Icon");
                }
            }
            distributerActivity.servicesAdapter = new DistributorServicesAdapter(distributerActivity, distributerActivity.serviceItems);
            distributerActivity.servicesRecycler.setAdapter(distributerActivity.servicesAdapter);
            distributerActivity.servicesAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(distributerActivity, "Deshboard_Data_Distributer_Get", 0).show();
        }
    }
}
