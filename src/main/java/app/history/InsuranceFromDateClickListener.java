/*
 * Holds the report and the day captured when the filter sheet was built. Each click calls the
 * report's static showDatePicker on its dofText, with that day preselected.
 */
package app.history;

import android.view.View;

/** Opens the date picker for Insurance History's From date. */
public class InsuranceFromDateClickListener implements View.OnClickListener {

    public final InsuranceHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public InsuranceFromDateClickListener(InsuranceHistoryFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        InsuranceHistoryFragment.showDatePicker(owner, owner.dofText, year, month, day);
    }
}
