package app.history;

import android.view.View;
import com.mobile.app.fragment.MiniStatementHistoryFragment;

public class TertiaryDialogDismissListener implements View.OnClickListener {

    public final MiniStatementHistoryFragment owner;

    public TertiaryDialogDismissListener(MiniStatementHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
