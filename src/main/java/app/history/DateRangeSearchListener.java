package app.history;

import android.view.View;

import app.api.ApiHelper;

/**
 * Runs the report only when both dates are set. Otherwise it names the first missing one, checking
 * the from date first.
 */
public class DateRangeSearchListener implements View.OnClickListener
{
    public final DateRangeReportFragment fragment;


    public DateRangeSearchListener(DateRangeReportFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMode = "first";
        fragment.fromDate = fragment.fromDateText.getText().toString();
        fragment.toDate = fragment.toDateText.getText().toString();
        if (!fragment.fromDate.equalsIgnoreCase("")) {
            if (!fragment.toDate.equalsIgnoreCase(""))
            {
                // Loads before dismissing, with loadMode already "first".
                fragment.loadReport();
                fragment.bottomSheetDialog.dismiss();
            }
            else
                ApiHelper.showMessage(fragment.getActivity(), "Select To Date");
        }
        else
            ApiHelper.showMessage(fragment.getActivity(), "Select From Date");
    }



}
