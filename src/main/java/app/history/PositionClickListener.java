package app.history;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final DateFilterFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public PositionClickListener(DateFilterFragment owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        DateFilterFragment.showDatePicker(owner, owner.dateText, year, month, day);
    }
}
