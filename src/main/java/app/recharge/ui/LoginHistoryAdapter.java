package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** The rows of the distributor's logins: device, IP and date. */
public class LoginHistoryAdapter extends RecordAdapter {

    public LoginHistoryAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
