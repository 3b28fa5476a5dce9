/*
 * Opens the Hathway report's date picker on its from-date field, starting at the year, month and
 * day captured when the filter sheet was opened.
 */
package app.history;

import android.view.View;

public class HathwayFromDateClickListener implements View.OnClickListener {

    public final HathwayReportFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public HathwayFromDateClickListener(HathwayReportFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        HathwayReportFragment.showDatePicker(owner, owner.fromDateInput, year, month, day);
    }
}
