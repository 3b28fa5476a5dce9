package app.history;

import android.view.View;

public class PaymentDialogDismissListener implements View.OnClickListener {

    public final PaymentDialogFragment owner;

    public PaymentDialogDismissListener(PaymentDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
