package app.history;

import android.widget.TextView;

/** Writes the date picked for RechargeHistoryFragment into its field, as day/month/year. */
public class RechargeDatePickerCallback extends DmyDateSetListener {

    public RechargeDatePickerCallback(RechargeHistoryFragment owner, TextView dateText) {
        super(owner, dateText);
    }
}
