/*
 * Turns the dashboard data reply into grid items on the home fragment and attaches them to the one
 * grid that matches the signed-in user type. Active entries are appended to owner.shortcutItems,
 * and gridNames is rebuilt from that list so both share positions. A new MenuAdapter over the same
 * list is then set on the chosen grid.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.model.ShortcutItem;
import app.recharge.ui.MenuAdapter;

/**
 * Fills the home screen's utility grid from the Deshboarddata reply, {"DeshboardDetail": [{"Name",
 * "Icon", "Isactive"}]}: each active entry becomes a grid item, and gridNames holds the item's title
 * at its adapter position, as the grid's taps read it.
 */
public class DashboardDataResponseListener implements Response.Listener<JSONObject> {

    public final HomeFragment owner;

    public DashboardDataResponseListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray details = response.getJSONArray("DeshboardDetail");
            for (int i = 0; i < details.length(); i++) {
                JSONObject detail = details.getJSONObject(i);
                // The check is case-insensitive, so "TRUE" also counts; entries flagged True,
                // False, True give two items, at positions 0 and 1.
                if (detail.getString("Isactive").equalsIgnoreCase("True")) {
                    owner.shortcutItems.add(new ShortcutItem(detail.getString("Name"), detail.getString("Icon")));
                }
            }
            // Sized from the whole list, which is appended to here and not cleared, so it also
            // covers any items the list already held.
            owner.gridNames = new String[owner.shortcutItems.size()];
            for (int i = 0; i < owner.gridNames.length; i++) {
                owner.gridNames[i] = owner.shortcutItems.get(i).name;
            }
            RecyclerView grid;
            if (ApiHelper.userType.equalsIgnoreCase("1")) {
                grid = owner.offersList;
            } else if (ApiHelper.userType.equalsIgnoreCase("2")) {
                grid = owner.rechargeList;
            } else if (ApiHelper.userType.equalsIgnoreCase("3")) {
                grid = owner.categoryList;
            } else if (ApiHelper.userType.equalsIgnoreCase("4")) {
                grid = owner.couponList;
            } else if (ApiHelper.userType.equalsIgnoreCase("5")) {
                grid = owner.historyList;
            } else {
                // Any other user type leaves every grid without this adapter, though gridNames is
                // already set.
                return;
            }
            owner.menuAdapter = new MenuAdapter(owner.getActivity(), owner.shortcutItems);
            grid.setAdapter(owner.menuAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
