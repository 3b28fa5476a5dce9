/*
 * Closes the bottom sheet held by the report fragment when the attached view is clicked.
 */
package app.history;

import android.view.View;

public class CloseSecondDialogListener
        implements View.OnClickListener {
    public final ReportFragment owner;

    public CloseSecondDialogListener(ReportFragment reportFragment) {
        this.owner = reportFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.bottomSheetDialog.dismiss();
    }
}
