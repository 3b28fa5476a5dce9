package app.recharge.ui;

import android.view.View;
import app.history.DmtHistoryFragment;

/**
 * Opens the date picker on the To date, at the date it was built with.
 */
public class DmtHistoryToDateClickListener implements View.OnClickListener{
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final DmtHistoryFragment owner;

    public DmtHistoryToDateClickListener(DmtHistoryFragment owner, int valueOne, int valueTwo, int valueThree) {

        this.owner = owner;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public void onClick(View v) {
        DmtHistoryFragment.showDatePicker(owner, owner.toDateInput, valueOne,valueTwo,valueThree);

    }
}
