/*
 * Validates the cash deposit report's from and to date inputs. When both are filled, it reloads
 * the report with loadType "first" and closes the date dialog.
 */
package app.history;

import android.view.View;

import app.api.ApiHelper;
import com.mobile.app.fragment.CashDepositReportFragment;

public class DateRangeClickListener implements View.OnClickListener {
    public final CashDepositReportFragment screen;

    public DateRangeClickListener(CashDepositReportFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // loadType and both dates are written to the fragment before the checks, so they change
        // even when an alert is shown.
        screen.loadType = "first";
        screen.fromDate = screen.fromDateInput.getText().toString();
        screen.toDate = screen.toDateInput.getText().toString();

        // The from date is checked first, so two empty fields show only "Select From Date".
        if (screen.fromDate.equalsIgnoreCase("")){
            ApiHelper.showAlert(screen.getActivity(), "Select From Date");
        }
       else if (screen.toDate.equalsIgnoreCase("")){
            ApiHelper.showAlert(screen.getActivity(), "Select To Date");
        }
        else {
            // The dialog closes only after loadData is called; an empty date keeps it open.
            screen.loadData();
            screen.dialog.dismiss();
        }
    }
}
