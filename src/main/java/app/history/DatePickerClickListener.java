package app.history;

import android.view.View;

public class DatePickerClickListener implements View.OnClickListener {
    public final DatePickerScreen screen;
    public final int year;
    public final int month;
    public final int day;

    /**
     * The date is captured once here, so every opening of the picker starts from the same year,
     * month and day.
     */
    public DatePickerClickListener(DatePickerScreen view, int year, int month, int day) {
        this.screen = view;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DatePickerScreen.showDatePicker(screen, screen.dateInput, year, month, day);
    }
}
