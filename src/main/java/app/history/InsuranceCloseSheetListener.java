package app.history;

import android.view.View;

/** The filter sheet's close icon on Insurance History. */
public class InsuranceCloseSheetListener implements View.OnClickListener {

    public final InsuranceHistoryFragment owner;

    public InsuranceCloseSheetListener(InsuranceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.sheetDialog.dismiss();
    }
}
