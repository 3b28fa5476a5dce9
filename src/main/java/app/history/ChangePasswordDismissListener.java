/*
 * Click handler that closes the dialog held in the owner's dialog field; the owner must have set
 * that field before the click.
 */
package app.history;

import android.view.View;

public class ChangePasswordDismissListener implements View.OnClickListener {

    public final ChangePasswordFragment owner;

    public ChangePasswordDismissListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
