/*
 * Parses a plan-history response string for a PlanFragment. It appends one HistoryItem for each
 * "Topup" entry to the fragment's historyItems, then shows the history layout and notifies the
 * adapter. Entries in other categories are passed over, and an entry that fails to parse is
 * skipped without stopping the loop. The progress dialog is dismissed on every path, and a
 * top-level parse failure also shows a toast.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;
import com.android.volley.Response;

public class PlanHistoryListener implements Response.Listener
{
    public final PlanFragment owner;
    public final ProgressDialog progressDialog;

    public PlanHistoryListener(PlanFragment owner, ProgressDialog progressDialog)
    {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast requires the request to deliver the body as a String.
        String responseText = (String) response;
        String msg1;
        try
        {
            // An empty response, or a Status other than "True", returns without touching the list
            // and only dismisses the dialog.
            if (responseText.length() > 0)
            {
                JSONObject jsonObject = new JSONObject(responseText);
                msg1 = jsonObject.getString("Status");
                if (msg1.equalsIgnoreCase("")) {
                    msg1 = "";
                } else if (msg1.equalsIgnoreCase("True")) {
                    JSONArray mJsonArray = jsonObject.getJSONArray("History");
                    JSONObject jObj = null;

                    HistoryItem item;

                    // Items are appended to the list already held by the fragment, not swapped in.
                    // A second successful response therefore adds its Topup entries after those
                    // already shown.
                    for (int i = 0; i < mJsonArray.length(); i++)
                    {
                        try {
                            jObj = mJsonArray.getJSONObject(i);

                            String planType = jObj.getString("Category_Name");

                            // The category match ignores case, so "topup" and "TOPUP" qualify too.
                            if (planType.equalsIgnoreCase("Topup"))
                            {
                                item = new HistoryItem();
                                item.description = (jObj.getString("Description"));
                                // getString throws JSONException for any missing key, so an entry
                                // lacking Talktime or any other key read here is skipped whole by
                                // the inner catch, and the loop goes on to the next entry.
                                jObj.getString("Talktime");
                                item.validity = (jObj.getString("Validity"));
                                item.plan = (jObj.getString("Plan"));
                                jObj.getString("Category_Name");

                                owner.historyItems.add(item);
                            }


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    // The layout is shown and the adapter notified even when no entry matched and
                    // nothing was added.
                    owner.historyLayout.setVisibility(View.VISIBLE);
                    owner.planAdapter.notifyDataSetChanged();

                    progressDialog.dismiss();
                }
            }
            progressDialog.dismiss();


        }
        catch (JSONException e1) {
            progressDialog.dismiss();
            Toast.makeText(owner.context, "GetPlan", Toast.LENGTH_SHORT).show();
            e1.printStackTrace();
        }
    }
}
