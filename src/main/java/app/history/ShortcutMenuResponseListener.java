/*
 * Handles the shortcut-menu reply for HomeFragment by recording the Status on the owner and
 * collecting each active entry's name and icon into dealData and amountNames. It then builds a
 * ServicesAdapter over dealData and attaches it to one of five lists, chosen by
 * ApiHelper.userType. A status other than "True" gives an error toast, and a JSON parse failure is
 * only printed.
 */
package app.history;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiHelper;
import app.model.DashboardItem;
import app.recharge.ui.ServicesAdapter;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutMenuResponseListener implements Response.Listener {

    public final HomeFragment owner;

    public ShortcutMenuResponseListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            owner.status = jsonObject.getString("Status");
            if (owner.status.equalsIgnoreCase("True")) {
                JSONArray placeEsArray = jsonObject.getJSONArray("Shortcutmenu");
                RecyclerView.Adapter adapter;
                // The array is sized to the full list, so slots for inactive entries stay null.
                // For entries A (active), B (inactive) and C (active), it ends as [A, null, C]
                // while dealData gains only A and C.
                owner.amountNames = new String[placeEsArray.length()];
                for (int i = 0; i < placeEsArray.length(); i++) {
                    JSONObject placeObj = placeEsArray.getJSONObject(i);

                    if (placeObj.getString("Isactive").equalsIgnoreCase("true")) {
                        // dealData is appended to and not cleared here, so entries from an earlier
                        // reply remain.
                        owner.dealData.add(new DashboardItem(placeObj.getString("Name"), placeObj.getString("Icon")));
                        owner.amountNames[i] = placeObj.getString("Name");
                    }
                }
                // A new adapter is built on each successful reply.
                owner.servicesAdapter = new ServicesAdapter(owner.getActivity(), owner.dealData);
                // userType values "1" to "5" each pick one list. Any other value returns before
                // notifyDataSetChanged and leaves the adapter unattached.
                if (ApiHelper.userType.equalsIgnoreCase("1")) {
                    owner.dthList.setAdapter(owner.servicesAdapter);
                    adapter = owner.servicesAdapter;
                } else if (ApiHelper.userType.equalsIgnoreCase("2")) {
                    owner.bannerList.setAdapter(owner.servicesAdapter);
                    adapter = owner.servicesAdapter;
                } else if (ApiHelper.userType.equalsIgnoreCase("3")) {
                    owner.dealList.setAdapter(owner.servicesAdapter);
                    adapter = owner.servicesAdapter;
                } else if (ApiHelper.userType.equalsIgnoreCase("4")) {
                    owner.noticeList.setAdapter(owner.servicesAdapter);
                    adapter = owner.servicesAdapter;
                } else if (ApiHelper.userType.equalsIgnoreCase("5")) {
                    owner.planList.setAdapter(owner.servicesAdapter);
                    adapter = owner.servicesAdapter;
                } else {
                    return;
                }
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(owner.getActivity(), owner.getString(R.string.somethingwentwrong) + "Shortcut Menu", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
