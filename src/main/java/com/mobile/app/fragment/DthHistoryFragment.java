package com.mobile.app.fragment;

import androidx.recyclerview.widget.RecyclerView;
import app.history.HistoryReportFragment;
import app.history.RecordListResponseListener;
import app.model.HistoryItem;
import app.recharge.ui.DthRechargeAdapter;
import org.json.JSONException;
import org.json.JSONObject;

/** DTH History: the DTH recharges, shown by DthRechargeAdapter. */
public class DthHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/dthhistory.aspx?";
    }

    @Override
    public RecyclerView.Adapter<?> adapter() {
        return new DthRechargeAdapter(getContext(), items);
    }

    /** A DTH row: card number, operator and its type, with the day and time apart. */
    @Override
    public HistoryItem item(JSONObject row) throws JSONException {
        HistoryItem item = RecordListResponseListener.transaction(row);
        item.transactionId = item.id;
        item.cardNumber = row.getString("Number");
        item.operatorName = row.getString("Operator_Name");
        item.operatorType = row.getString("Operator_Type");
        item.time = row.getString("Time");
        item.date = item.date.split(" ")[0];
        return item;
    }
}
