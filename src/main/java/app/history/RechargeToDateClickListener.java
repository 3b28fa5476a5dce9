/*
 * Opens the owner's date picker for the To date, preset to the year, month and day this listener
 * was built with.
 */
package app.history;

import android.view.View;

/** Opens the date picker for Recharge History's To date. */
public class RechargeToDateClickListener implements View.OnClickListener {

    public final RechargeHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public RechargeToDateClickListener(RechargeHistoryFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // The picker writes into dotText, which RechargeSearchClickListener later copies into
        // toDate.
        RechargeHistoryFragment.showDatePicker(owner, owner.dotText, year, month, day);
    }
}
