/*
 * Closes the owner fragment's dialog when the attached view is clicked.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.MiniStatementHistoryFragment;

public class MiniStatementCloseSheetListener implements View.OnClickListener {

    public final MiniStatementHistoryFragment owner;

    public MiniStatementCloseSheetListener(MiniStatementHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
