package app.history;

import android.view.View;

public class PrimaryDialogDismissListener implements View.OnClickListener {

    public final PrimaryDialogFragment owner;

    public PrimaryDialogDismissListener(PrimaryDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
