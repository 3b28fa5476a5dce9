package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** Insurance History's rows, shown as every history report shows them. */
public class InsuranceHistoryAdapter extends RechargeHistoryAdapter {

    public InsuranceHistoryAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
