package app.history;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {

    public final DateReportFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public OptionClickListener(DateReportFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        DateReportFragment.showDatePicker(owner, owner.dateText, year, month, day);
    }
}
