/*
 * Click handler that opens the fragment's date picker on toDateInput, seeded with the year, month
 * and day captured at construction. Every click starts from those same values, not from the date
 * last picked.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.AepsSettlementHistoryFragment;

public class DatePickerClickListener implements View.OnClickListener {
    public final AepsSettlementHistoryFragment screen;
    public final int year;
    public final int month;
    public final int day;

    public DatePickerClickListener(AepsSettlementHistoryFragment view, int year, int month, int day) {
        this.screen = view;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        AepsSettlementHistoryFragment.showDatePicker(screen, screen.toDateInput, year, month, day);
    }
}
