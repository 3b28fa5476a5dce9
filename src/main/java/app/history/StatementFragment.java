package app.history;

import android.view.View;
import app.recharge.ui.StatementToDateClickListener;
import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

/** DMT History: the money transfers. */
public class StatementFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/dmthistory.aspx?";
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new StatementCloseSheetListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new StatementFromDateClickListener(this, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(new StatementToDateClickListener(this, year, month, day));
    }

    @Override
    public Response.ErrorListener errorListener() {
        return new ToastErrorListener2(this);
    }
}
