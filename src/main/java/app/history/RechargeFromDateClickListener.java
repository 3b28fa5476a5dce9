/*
 * Opens the owner's date picker for the From date, preset to the year, month and day this listener
 * was built with.
 */
package app.history;

import android.view.View;

/** Opens the date picker for Recharge History's From date. */
public class RechargeFromDateClickListener implements View.OnClickListener {

    public final RechargeHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public RechargeFromDateClickListener(RechargeHistoryFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // The picker writes into dofText, which RechargeSearchClickListener later copies into
        // fromDate.
        RechargeHistoryFragment.showDatePicker(owner, owner.dofText, year, month, day);
    }
}
