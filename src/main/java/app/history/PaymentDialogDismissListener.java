package app.history;

import android.view.View;
import com.mobile.app.fragment.AepsSettlementHistoryFragment;

public class PaymentDialogDismissListener implements View.OnClickListener {

    public final AepsSettlementHistoryFragment owner;

    public PaymentDialogDismissListener(AepsSettlementHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
