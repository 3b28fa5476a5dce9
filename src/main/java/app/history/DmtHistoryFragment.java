/*
 * Sets up the shared history report for money transfers: the endpoint, which ends in "?" for a
 * query string to follow, the filter sheet's close and date listeners, and the error listener.
 */
package app.history;

import android.view.View;
import app.recharge.ui.DmtHistoryToDateClickListener;
import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

/** DMT History: the money transfers. */
public class DmtHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/dmthistory.aspx?";
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // The base sheet setup runs first; the three listeners are then attached, with the given
        // date as the pickers' starting date.
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new DmtHistoryCloseSheetListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new DmtHistoryFromDateClickListener(this, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(new DmtHistoryToDateClickListener(this, year, month, day));
    }

    @Override
    public Response.ErrorListener errorListener() {
        return new DmtHistoryErrorListener(this);
    }
}
