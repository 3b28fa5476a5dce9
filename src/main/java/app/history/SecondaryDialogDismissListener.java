package app.history;

import android.view.View;

public class SecondaryDialogDismissListener implements View.OnClickListener {

    public final StatusFilterFragment owner;

    public SecondaryDialogDismissListener(StatusFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
