/*
 * Writes a date picked in a DatePickerDialog into a TextView as zero-padded day/month/year text,
 * adding 1 to the picker's zero-based month.
 */
package app.history;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TextDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView textView;

    /**
     * The fragment argument is accepted but not stored.
     */
    public TextDateSetListener(Fragment bhf, TextView tv) {
        this.textView = tv;
    }
    @Override
    public void onDateSet(DatePicker v, int y, int m, int d) {
        m++;
        String monthOfYear = "";
        monthOfYear = monthOfYear + m;
        String dayOfMonth = "";
        dayOfMonth = dayOfMonth + d;
        String mString=monthOfYear,dString=dayOfMonth;
        // Values below 10 get a leading zero, so a month of 7 becomes "07".
        if(m<10){
            mString = "0" + m;
        }
        if(d<10){
            dString="0" + d;
        }

        textView.setText(dString + "/" +mString + "/" + y);
    }


}
