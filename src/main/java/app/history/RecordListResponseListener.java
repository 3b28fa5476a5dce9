/*
 * Turns a report reply into list rows. onResponse passes the owner's views and its item() reader
 * to show(), which Recharge History also calls with its own views and reader. member, transaction
 * and fundRequest read the three row shapes the reports use. Whatever the reply holds, show() ends
 * by refreshing the adapter, the count and the empty view.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.model.HistoryItem;

/**
 * The reply of a distributor list, {"Status","History":[rows]}: the rows become the list's items,
 * the count shows, the empty view shows when there is none, and the loader and the refresh stop.
 */
public class RecordListResponseListener implements Response.Listener<String> {

    /** Reads one row of a list's reply into an item. */
    public interface RowReader {
        /**
         * A JSONException from any row stops the whole parse; rows read before it stay in the
         * list.
         */
        HistoryItem read(JSONObject row) throws JSONException;
    }

    public final RecordListFragment owner;

    public RecordListResponseListener(RecordListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // owner::item uses the subclass's override, so each report reads its own row shape.
        show(response, owner.items, owner.adapter, owner.progressDialog, owner.refreshLayout, owner.errorLayout,
                owner.recordText, owner::item);
    }

    public static void show(String response, List<HistoryItem> items, RecyclerView.Adapter<?> adapter, ProgressDialog dialog,
                            SwipeRefreshLayout refreshLayout, View errorLayout, TextView recordText, RowReader reader) {
        // Stopped before parsing, so a malformed reply still ends the spinner and the loader.
        refreshLayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared here as well as before the request, so only this reply's rows are shown.
        items.clear();
        try {
            JSONObject reply = new JSONObject(response);
            // Any other Status shows the reply's Message and leaves the list empty.
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                JSONArray rows = reply.getJSONArray("History");
                for (int i = 0; i < rows.length(); i++) {
                    // Example: with three rows where the second lacks a key, the first row is
                    // added, then the catch runs, and the count reads 1.
                    items.add(reader.read(rows.getJSONObject(i)));
                }
            } else {
                Toast.makeText(recordText.getContext(), reply.getString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(recordText.getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, failure included, so the adapter never shows rows that were cleared.
        adapter.notifyDataSetChanged();
        recordText.setText("Total Record : " + items.size());
        // An empty list, for any reason, shows the error layout.
        errorLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A member row: Member_ID, Member_Name, Mobile_No, Member_Type, Wallet_Balance, Status. */
    public static HistoryItem member(JSONObject row) throws JSONException {
        HistoryItem item = new HistoryItem();
        item.id = row.getString("Member_ID");
        item.name = row.getString("Member_Name");
        item.number = row.getString("Mobile_No");
        item.description = row.getString("Member_Type");
        item.amount = row.getString("Wallet_Balance");
        item.status = row.getString("Status");
        return item;
    }

    /** A wallet or token move: Txn_Id, Narration, Type (Credit or Debit), Amount, Balance, Status, Date. */
    public static HistoryItem transaction(JSONObject row) throws JSONException {
        HistoryItem item = new HistoryItem();
        item.id = row.getString("Txn_Id");
        item.name = row.getString("Narration");
        // Example: Type "Credit" and Balance "250" give "Credit | Balance ₹ 250".
        item.description = row.getString("Type") + " | Balance \u20B9 " + row.getString("Balance");
        item.amount = row.getString("Amount");
        item.status = row.getString("Status");
        item.date = row.getString("Date");
        return item;
    }

    /** A fund request: Request_Id, Member_Name, Bank_Name, Reference_No, Amount, Status, Date. */
    public static HistoryItem fundRequest(JSONObject row) throws JSONException {
        HistoryItem item = new HistoryItem();
        item.id = row.getString("Request_Id");
        item.name = row.getString("Member_Name");
        item.number = row.getString("Bank_Name");
        // The reference goes into description with a prefix, for example "Ref 1234"; the bank name
        // goes into number.
        item.description = "Ref " + row.getString("Reference_No");
        item.amount = row.getString("Amount");
        item.status = row.getString("Status");
        item.date = row.getString("Date");
        return item;
    }
}
