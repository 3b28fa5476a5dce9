package app.history;

import android.view.View;

public class StatementFromDateClickListener implements View.OnClickListener {
    public final StatementFragment owner;
    public final int month, year,day;

    public StatementFromDateClickListener(StatementFragment OwnerFragment,int year, int month,int day) {
        owner = OwnerFragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        StatementFragment.showDatePicker(owner,owner.fromDateInput, year, month, day);
    }
}
