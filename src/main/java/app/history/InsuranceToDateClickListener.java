/*
 * Opens the owner's date picker on dotText, starting at the year, month and day fixed when the
 * listener was built; InsuranceSearchClickListener later reads dotText into fromDate.
 */
package app.history;

import android.view.View;

public class InsuranceToDateClickListener implements View.OnClickListener {

    public final InsuranceHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public InsuranceToDateClickListener(InsuranceHistoryFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        InsuranceHistoryFragment.showDatePicker(owner, owner.dotText, year, month, day);
    }
}
