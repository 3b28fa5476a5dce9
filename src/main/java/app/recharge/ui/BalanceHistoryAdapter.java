package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** The Balance Enquiry Report's rows, shown as every history report shows them. */
public class BalanceHistoryAdapter extends RechargeHistoryAdapter {

    public BalanceHistoryAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
