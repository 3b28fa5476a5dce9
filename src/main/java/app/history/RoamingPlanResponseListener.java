/*
 * Turns a browse-plan reply into roaming plan rows for RoamingPlanFragment. The reply is parsed as
 * a JSON object. When Status is "True", each History entry whose Category_Name is "Roaming",
 * ignoring case, becomes a HistoryItem appended to the fragment's plans list. It then shows the
 * RecyclerView and refreshes the adapter. The progress dialog is dismissed on every path.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

public class RoamingPlanResponseListener implements com.android.volley.Response.Listener {

    public final ProgressDialog progressDialog;
    public final RoamingPlanFragment owner;

    public RoamingPlanResponseListener(RoamingPlanFragment flexiPlanFragment, ProgressDialog progressDialog2) {

        owner = flexiPlanFragment;
        progressDialog = progressDialog2;

    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject;
        JSONArray jsonArray;
        String responseStr = (String) response, status = "";
        try {
            // An empty reply skips parsing and falls through to the dismiss below without touching
            // the list.
            if (responseStr.length() > 0) {
                jsonObject = new JSONObject(responseStr);
                status = jsonObject.getString("Status");
                if (!(status.equalsIgnoreCase(""))) {
                    if (status.equalsIgnoreCase("True")) {
                        jsonArray = jsonObject.getJSONArray("History");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Catching per entry means one bad entry is skipped while the rest of
                            // the array is still read.
                            try {
                                HistoryItem item;
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Example: categories "Roaming", "Topup" and "ROAMING" give two
                                // items, because the match ignores case. Items are appended, so
                                // anything already in plans stays.
                                if (obj.getString("Category_Name").equalsIgnoreCase("Roaming")) {
                                    item = new HistoryItem();
                                    item.description = obj.getString("Description");
                                    // getString throws when the key is missing, so an entry
                                    // without Talktime or Category_Name lands in the catch and is
                                    // skipped even though the value is not kept.
                                    obj.getString("Talktime");
                                    item.validity = obj.getString("Validity");
                                    item.plan = obj.getString("Plan");
                                    obj.getString("Category_Name");
                                    owner.plans.add(item);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }

                        owner.recyclerView.setVisibility(View.VISIBLE);
                        owner.adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }
            }
            // Runs after a success, a non-"True" status or an empty reply, so the loader never
            // stays open. Dismissing an already dismissed dialog has no effect.
            progressDialog.dismiss();
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(owner.context, "GetPlan", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
