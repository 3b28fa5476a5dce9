/*
 * Closes the dialog held by the owning AEPS settlement history fragment whenever the view it is
 * attached to is clicked.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.AepsSettlementHistoryFragment;

public class AepsSettlementCloseSheetListener implements View.OnClickListener {

    public final AepsSettlementHistoryFragment owner;

    public AepsSettlementCloseSheetListener(AepsSettlementHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
