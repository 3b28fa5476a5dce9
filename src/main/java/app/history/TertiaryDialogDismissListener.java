package app.history;

import android.view.View;

public class TertiaryDialogDismissListener implements View.OnClickListener {

    public final TertiaryDialogFragment owner;

    public TertiaryDialogDismissListener(TertiaryDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
