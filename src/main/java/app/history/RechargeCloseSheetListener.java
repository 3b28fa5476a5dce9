package app.history;

import android.view.View;

/** The filter sheet's close icon on Recharge History. */
public class RechargeCloseSheetListener implements View.OnClickListener {

    public final RechargeHistoryFragment owner;

    public RechargeCloseSheetListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.sheetDialog.dismiss();
    }
}
