/*
 * Parses a string reply of talktime plans for the full talktime fragment. When Status is True it
 * walks the History array, keeps only entries whose Category_Name is Full Talktime, and appends
 * each as a HistoryItem with description, validity and plan to the owner's list, then shows the
 * recycler view and refreshes its adapter. The progress dialog is closed whatever the outcome; a
 * top-level parse error also shows a toast.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

public class TalktimePlanResponseListener implements com.android.volley.Response.Listener {
    public final FullTalktimeFragment owner;
    public final ProgressDialog dialog;

    public TalktimePlanResponseListener(FullTalktimeFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The Volley request must deliver the body as a String.
        String result = (String) response;
        try {
            // An empty reply, a blank Status or one other than True leaves the list and the view
            // as they were, and only dismisses the dialog.
            if (result.length() > 0) {
                JSONObject response2 = new JSONObject(result);
                String mstatus = response2.getString("Status");
                if (!mstatus.equalsIgnoreCase("")) {
                    if (mstatus.equalsIgnoreCase("True")) {
                        String mplanstatus, mdescription, mplan, mdays="",mrs="";
                        JSONArray mhistoryArray = response2.getJSONArray("History");
                        // Each entry is parsed in its own try, so one bad entry does not stop the
                        // rest of the list.
                        for (int i = 0; i < mhistoryArray.length(); i++) {
                            try {
                                JSONObject testObject2 = mhistoryArray.getJSONObject(i);
                                mplanstatus = testObject2.getString("Category_Name");
                                // Category matching ignores case, so full talktime and FULL
                                // TALKTIME are kept as well.
                                if (mplanstatus.equalsIgnoreCase("Full Talktime")) {
                                    final HistoryItem historyItem = new HistoryItem();
                                    mdescription = testObject2.getString("Description");
                                    // All of these keys must be present; a missing one throws
                                    // before the add below, so that entry is left out.
                                    mrs = testObject2.getString("Talktime");
                                    mdays = testObject2.getString("Validity");

                                    mplan = testObject2.getString("Plan");
                                    mplanstatus = testObject2.getString("Category_Name");
                                    historyItem.description = mdescription;
                                    historyItem.validity = mdays;
                                    historyItem.plan = mplan;
                                    owner.plans.add(historyItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                        // Plans are appended and the list is not cleared here, so a second True
                        // reply adds to the items already shown.
                        owner.recyclerView.setVisibility(View.VISIBLE);
                        owner.adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }
            }
            // Reached on every path that does not throw, so the dialog closes even when nothing
            // was added.
            dialog.dismiss();
        } catch (JSONException e2) {
            dialog.dismiss();
            Toast.makeText(owner.context, "GetPlan", Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
        }
    }
}
