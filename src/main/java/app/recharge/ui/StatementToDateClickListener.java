package app.recharge.ui;

import android.view.View;
import app.history.StatementFragment;

/**
 * Opens the date picker on the To date, at the date it was built with.
 */
public class StatementToDateClickListener implements View.OnClickListener{
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final StatementFragment owner;

    public StatementToDateClickListener(StatementFragment owner, int valueOne, int valueTwo, int valueThree) {

        this.owner = owner;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public void onClick(View v) {
        StatementFragment.showDatePicker(owner, owner.toDateInput, valueOne,valueTwo,valueThree);

    }
}
