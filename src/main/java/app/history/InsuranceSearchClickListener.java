package app.history;

import android.view.View;

/**
 * The filter sheet's search: the From field goes to toDate and the To field to fromDate, as the
 * sheet restores them, and the history loads again.
 */
public class InsuranceSearchClickListener implements View.OnClickListener {

    public final InsuranceHistoryFragment owner;

    public InsuranceSearchClickListener(InsuranceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toDate = owner.dofText.getText().toString();
        owner.fromDate = owner.dotText.getText().toString();
        owner.loadMode = "first";
        owner.loadHistory();
        owner.sheetDialog.dismiss();
    }
}
