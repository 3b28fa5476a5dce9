package app.history;

import android.view.View;
import com.mobile.app.fragment.AadharPayHistoryFragment;

public class PrimaryDialogDismissListener implements View.OnClickListener {

    public final AadharPayHistoryFragment owner;

    public PrimaryDialogDismissListener(AadharPayHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
