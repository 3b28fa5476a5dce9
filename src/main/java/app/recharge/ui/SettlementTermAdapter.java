package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** The rows of the settlement terms: the term and its number. */
public class SettlementTermAdapter extends RecordAdapter {

    public SettlementTermAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
