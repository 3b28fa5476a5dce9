package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** BBPS History's rows, shown as every history report shows them. */
public class BbpsHistoryAdapter extends RechargeHistoryAdapter {

    public BbpsHistoryAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
