/*
 * Opens the owner's date picker on fromDateInput. option1, option2 and option3 sit in the same
 * argument positions where MiniStatementToDateClickListener passes year, month and day.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.MiniStatementHistoryFragment;

public class MiniStatementFromDateClickListener implements View.OnClickListener {

    public final MiniStatementHistoryFragment owner;
    public final int option1;
    public final int option2;
    public final int option3;

    public MiniStatementFromDateClickListener(MiniStatementHistoryFragment owner, int option1, int option2, int option3) {
        this.owner = owner;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    public void onClick(View view) {
        MiniStatementHistoryFragment.showDatePicker(owner, owner.fromDateInput, option1, option2, option3);
    }
}
