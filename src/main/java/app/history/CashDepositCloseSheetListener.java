/*
 * Closes the dialog held by the owning cash deposit report fragment whenever the view it is
 * attached to is clicked.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.CashDepositReportFragment;

public class CashDepositCloseSheetListener implements View.OnClickListener {

    public final CashDepositReportFragment owner;

    public CashDepositCloseSheetListener(CashDepositReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
