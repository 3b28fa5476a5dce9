package app.history;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;

/**
 * Recharge History's reply, {"Status","Message","History":[{"Txn_Id","Mobile_No","Operator_Name",
 * "Type","Amount","Status","Date","Balance"}]}: the rows, the empty view when there is none, and
 * the totals of the successful and the failed recharges, each with its share of the rows.
 */
public class RechargeHistoryResponseListener implements Response.Listener<String> {

    public final RechargeHistoryFragment owner;

    public RechargeHistoryResponseListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        RecordListResponseListener.show(response, owner.transactionList, owner.adapter, owner.progressDialog,
                owner.swipeRefreshLayout, owner.errorView, owner.successTransactionText, RechargeHistoryResponseListener::row);
        showTotals(owner.transactionList, "success", owner.successTotalText, owner.successTransactionText, owner.successProgress);
        showTotals(owner.transactionList, "fail", owner.failedTotalText, owner.failTransactionText, owner.failedProgress);
    }

    public static HistoryItem row(JSONObject row) throws JSONException {
        HistoryItem item = new HistoryItem();
        item.transactionId = row.getString("Txn_Id");
        item.number = row.getString("Mobile_No");
        item.operatorName = row.getString("Operator_Name");
        item.type = row.getString("Type");
        item.amount = row.getString("Amount");
        item.status = row.getString("Status");
        item.date = row.getString("Date");
        item.balance = row.getString("Balance");
        return item;
    }

    /** The sum and count of the rows whose status starts with status, and their share of all rows. */
    public static void showTotals(List<HistoryItem> items, String status, TextView amountText, TextView countText, ProgressBar share) {
        double amount = 0;
        int count = 0;
        for (HistoryItem item : items) {
            if (item.status.toLowerCase().startsWith(status)) {
                amount += Double.parseDouble(item.amount);
                count++;
            }
        }
        amountText.setText(ApiHelper.formatCurrency(amount));
        countText.setText(String.valueOf(count));
        share.setProgress(items.isEmpty() ? 0 : count * 100 / items.size());
    }
}
