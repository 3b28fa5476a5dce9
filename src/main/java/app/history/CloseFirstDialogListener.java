/*
 * Closes the bottom sheet of the BBPS history fragment when the attached view is clicked.
 */
package app.history;

import android.view.View;

public class CloseFirstDialogListener
        implements View.OnClickListener {
    public final BbpsHistoryFragment owner;

    public CloseFirstDialogListener(BbpsHistoryFragment bbpsHistoryFragment) {
        this.owner = bbpsHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.bottomSheetDialog.dismiss();
    }
}
