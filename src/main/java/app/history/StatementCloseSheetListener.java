package app.history;

import android.view.View;

public class StatementCloseSheetListener
        implements View.OnClickListener {
    public final StatementFragment owner;

    public StatementCloseSheetListener(StatementFragment statementFragment) {
        this.owner = statementFragment;
    }

    /**
     * Closes the owner's dialog as it is at click time, not at construction.
     */
    @Override
    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
