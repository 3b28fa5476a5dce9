package app.history;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import c.b.a.a.a_2;

public class TextDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView textView;

    public TextDateSetListener(DatePickerHost bhf, TextView tv) {
        this.textView = tv;
    }
    @Override
    public void onDateSet(DatePicker v, int y, int m, int d) {
        m++;
        String monthOfYear = "";
        monthOfYear = a_2.h(monthOfYear,m);
        String dayOfMonth = "";
        dayOfMonth = a_2.h(dayOfMonth,d);
        String mString=monthOfYear,dString=dayOfMonth;
        if(m<10){
            mString = a_2.h("0",m);
        }
        if(d<10){
            dString=a_2.h("0",d);
        }

        textView.setText(dString + "/" +mString + "/" + y);
    }


}
