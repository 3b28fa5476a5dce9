/*
 * Parses the balance enquiry history reply for BalanceHistoryFragment and refreshes its screen. It
 * stops the refresh and the loader, then rebuilds the owner's item list from the data rows and
 * sets the total count text. When nothing was listed, it shows the empty view with the reply's
 * message.
 */
package app.history;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

/**
 * The Balance Enquiry Report's reply, the AEPS history that the Cash Withdrawal Report reads too:
 * {"response":{"status","message","totalcount","totalcountremark","data":[{"transactionid","amount",
 * "name","deviceid","biometricremark","transactionvia","createdon","transactionremark",
 * "customeraadharnumber"}]}}. Status "200" lists the rows with their count; otherwise, or without
 * rows, the empty view shows the reply's message.
 */
public class HistoryResponseListener implements Response.Listener<String> {

    public final BalanceHistoryFragment owner;

    public HistoryResponseListener(BalanceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        owner.swipeRefresh.setRefreshing(false);
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        // Cleared before parsing, so a failed or non-200 reply leaves the list empty instead of
        // showing the previous rows.
        owner.items.clear();
        String message = "";
        try {
            JSONObject reply = new JSONObject(response).getJSONObject("response");
            message = reply.getString("message");
            // getString coerces the value, so a numeric 200 matches as well as the string "200".
            if (reply.getString("status").equalsIgnoreCase("200")) {
                JSONArray rows = reply.getJSONArray("data");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // Each row becomes an item labelled "Balance Enquiry". Amount and name are set
                    // afterwards, and every row is marked successful regardless of its remarks.
                    HistoryItem item = new HistoryItem(row.getString("transactionid"), "Balance Enquiry", row.getString("deviceid"),
                            row.getString("biometricremark"), row.getString("transactionremark"), "", "0", row.getString("createdon"),
                            row.getString("customeraadharnumber"), row.getString("transactionvia"));
                    item.setAmount(row.getString("amount"));
                    item.setService(row.getString("name"));
                    item.setSuccess(true);
                    owner.items.add(item);
                }
                // For example, totalcount 5 with remark "Success" shows "5 (Success)".
                owner.totalCountText.setText(reply.getInt("totalcount") + " (" + reply.getString("totalcountremark") + ")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so a parse error still redraws the list and shows whatever message
        // was read, or an empty one if parsing failed before it.
        owner.adapter.notifyDataSetChanged();
        owner.errorText.setText(message);
        owner.errorLayout.setVisibility(owner.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
