package app.recharge.ui;

import android.view.View;
import app.history.StatementFragment;

/**
 * Forwards a click to HistoryController.showDetails with three fixed values.
 */
public class ValueClickListener implements View.OnClickListener{
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final StatementFragment owner;

    public ValueClickListener(StatementFragment owner, int valueOne, int valueTwo, int valueThree) {

        this.owner = owner;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public void onClick(View v) {
        // Reads owner.selectedType when tapped, not when built, so a listener made earlier follows
        // the current selection.
        StatementFragment.showDatePicker(owner, owner.toDateInput, valueOne,valueTwo,valueThree);

    }
}
