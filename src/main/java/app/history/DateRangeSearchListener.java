/*
 * Applies the date range typed into the two inputs of an AepsSettlementHistoryFragment when its
 * search control is clicked, writing the values straight into the fragment's public fields.
 */
package app.history;

import android.view.View;

import app.api.ApiHelper;
import com.mobile.app.fragment.AepsSettlementHistoryFragment;

public class DateRangeSearchListener implements View.OnClickListener
{
    public final AepsSettlementHistoryFragment fragment;


    public DateRangeSearchListener(AepsSettlementHistoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadType = "first";
        fragment.fromDate = fragment.fromDateInput.getText().toString();
        fragment.toDate = fragment.toDateInput.getText().toString();
        // The from date is checked first, so with both empty only "Select From Date" appears;
        // loadType is already "first" even when the check fails.
        if (!fragment.fromDate.equalsIgnoreCase("")) {
            if (!fragment.toDate.equalsIgnoreCase(""))
            {
                // Loads before dismissing, with loadType already "first".
                fragment.loadData();
                fragment.dialog.dismiss();
            }
            else
                ApiHelper.showMessage(fragment.getActivity(), "Select To Date");
        }
        else
            ApiHelper.showMessage(fragment.getActivity(), "Select From Date");
    }



}
