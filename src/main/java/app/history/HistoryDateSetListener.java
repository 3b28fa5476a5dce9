package app.history;

import android.widget.TextView;

/** Writes the date picked for BalanceHistoryFragment into its field, as year-month-day. */
public class HistoryDateSetListener extends YmdDateSetListener {

    public HistoryDateSetListener(BalanceHistoryFragment owner, TextView dateText) {
        super(owner, dateText);
    }
}
