package app.recharge.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.model.HistoryItem;

/**
 * The rows of the history reports (record_list_single_item): the service or operator with the
 * number, then the customer, transaction id, narration and Aadhaar number that the row gives, its
 * amount, status and date; what a row does not give is left out.
 */
public class RechargeHistoryAdapter extends RecordAdapter {

    public RechargeHistoryAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        HistoryItem item = items.get(position);
        show(holder.nameText, join(item.operatorName.isEmpty() ? item.type : item.operatorName, item.number));
        show(holder.detailText, join(item.service, item.transactionId.isEmpty() ? "" : "Txn Id : " + item.transactionId,
                item.narration, item.aadharNumber.isEmpty() ? "" : "Aadhaar : " + item.aadharNumber));
        show(holder.amountText, item.amount.isEmpty() ? "" : "\u20B9 " + item.amount);
        show(holder.statusText, item.status.isEmpty() && item.success ? "Success" : item.status);
        show(holder.dateText, item.date);
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "  |  ").append(part);
            }
        }
        return text.toString();
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
