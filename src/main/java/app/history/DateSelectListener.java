/*
 * Click handler for the date filter in BalanceHistoryFragment. It resets the owner's load mode to
 * "first" and copies the two date fields into the owner. Only when both are filled does it reload
 * the history and close the bottom sheet; otherwise it shows a toast naming the missing date.
 */
package app.history;

import android.view.View;

import app.api.ApiHelper;

public class DateSelectListener implements View.OnClickListener {

    public final BalanceHistoryFragment owner;

    public DateSelectListener(BalanceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadMode = "first";
        owner.toDate = owner.fromDateText.getText().toString();
        owner.fromDate = owner.toDateText.getText().toString();

        if (owner.toDate.equalsIgnoreCase("")) {
            ApiHelper.showErrorToast(owner.getActivity(), "Select From Date");
        } else if (owner.fromDate.equalsIgnoreCase("")) {
            ApiHelper.showErrorToast(owner.getActivity(), "Select To Date");
        } else {
            owner.loadHistory();
            owner.bottomSheetDialog.dismiss();
        }
    }
}
