package app.history;

import android.view.View;

public class HathwayFromDateClickListener implements View.OnClickListener {

    public final DateRangeFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public HathwayFromDateClickListener(DateRangeFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        DateRangeFragment.showDatePicker(owner, owner.fromDateInput, year, month, day);
    }
}
