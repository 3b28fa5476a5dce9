package app.history;

import android.widget.TextView;

/** Writes the date picked for InsuranceHistoryFragment into its field, as day/month/year. */
public class DatePickerCallback extends DmyDateSetListener {

    public DatePickerCallback(InsuranceHistoryFragment owner, TextView dateText) {
        super(owner, dateText);
    }
}
