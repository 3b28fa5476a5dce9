/*
 * Writes a picked date into a text view as year-month-day, with the month and day padded to two
 * digits.
 */
package app.history;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YmdDateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final TextView textView;


    public YmdDateSetListener(Fragment fragment, TextView fromDateText) {

        this.textView = fromDateText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; for example, index 0 and day 9 give the year
        // followed by "-01-09".
        String mon = "" + (monthOfYear+1);
        String da = "" + dayOfMonth;
        if ((monthOfYear+1) < 10) {
            mon = "0" + (monthOfYear+1);
        }
        if (dayOfMonth < 10) {
            da = "0" + dayOfMonth;
        }
        textView.setText(year + "-" +  mon  + "-" + da);
    }
}
