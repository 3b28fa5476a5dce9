/*
 * Opens the shared date picker for the DMT history's from-date field, starting at the year, month
 * and day captured when the sheet was set up.
 */
package app.history;

import android.view.View;

public class DmtHistoryFromDateClickListener implements View.OnClickListener {
    public final DmtHistoryFragment owner;
    public final int month, year,day;

    public DmtHistoryFromDateClickListener(DmtHistoryFragment OwnerFragment,int year, int month,int day) {
        owner = OwnerFragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DmtHistoryFragment.showDatePicker(owner,owner.fromDateInput, year, month, day);
    }
}
