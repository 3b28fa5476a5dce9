package app.history;

import android.view.View;

/** The filter sheet's search: keeps the dates as the sheet shows them and loads the history again. */
public class RechargeSearchClickListener implements View.OnClickListener {

    public final RechargeHistoryFragment owner;

    public RechargeSearchClickListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromDate = owner.dofText.getText().toString();
        owner.toDate = owner.dotText.getText().toString();
        owner.loadMode = "first";
        owner.loadHistory();
        owner.sheetDialog.dismiss();
    }
}
