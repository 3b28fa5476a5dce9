/*
 * Click handler that dismisses the dialog stored in ProfileFragment's dialog field, which must be
 * set beforehand.
 */
package app.history;

import android.view.View;

public class ReportDialogDismissListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public ReportDialogDismissListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
