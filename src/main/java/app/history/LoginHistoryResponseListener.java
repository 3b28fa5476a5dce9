/*
 * Parses the login-history reply through RecordListResponseListener.show. That call fills
 * owner.items and the adapter, closes the loader and refresh spinner, and handles the empty case
 * with errorLayout and emptyText. The lambda here only maps one row to a HistoryItem.
 */
package app.history;

import com.android.volley.Response;

import app.model.HistoryItem;

/** Lists the distributor's logins, {"History":[{"Login_Date","IP","Device"}]}. */
public class LoginHistoryResponseListener implements Response.Listener<String> {

    public final DistributorLoginHistoryFragment owner;

    public LoginHistoryResponseListener(DistributorLoginHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        RecordListResponseListener.show(response, owner.items, owner.adapter, owner.progressDialog, owner.swipeRefreshLayout,
                owner.errorLayout, owner.emptyText, row -> {
                    // The shared HistoryItem fields are reused: Device goes in name, IP in number
                    // and Login_Date in date.
                    HistoryItem item = new HistoryItem();
                    item.name = row.getString("Device");
                    item.number = row.getString("IP");
                    item.date = row.getString("Login_Date");
                    return item;
                });
    }
}
