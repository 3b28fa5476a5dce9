/*
 * Dismisses the DMT history fragment's dialog when the attached view is clicked.
 */
package app.history;

import android.view.View;

public class DmtHistoryCloseSheetListener
        implements View.OnClickListener {
    public final DmtHistoryFragment owner;

    public DmtHistoryCloseSheetListener(DmtHistoryFragment dmtHistoryFragment) {
        this.owner = dmtHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
