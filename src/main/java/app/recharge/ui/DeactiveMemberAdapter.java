/*
 * Passes the context and rows to RecordAdapter unchanged and adds no behaviour of its own.
 */
package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** The rows of the deactivated members. */
public class DeactiveMemberAdapter extends RecordAdapter {

    public DeactiveMemberAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
