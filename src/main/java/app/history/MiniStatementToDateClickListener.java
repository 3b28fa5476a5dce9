/*
 * Opens the owner's date picker on toDateInput, starting at the year, month and day given when the
 * listener was built.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.MiniStatementHistoryFragment;

public class MiniStatementToDateClickListener implements View.OnClickListener {

    public final MiniStatementHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public MiniStatementToDateClickListener(MiniStatementHistoryFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        MiniStatementHistoryFragment.showDatePicker(owner, owner.toDateInput, year, month, day);
    }
}
