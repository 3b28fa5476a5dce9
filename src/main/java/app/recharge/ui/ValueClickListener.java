package app.recharge.ui;

import android.view.View;

/**
 * Forwards a click to HistoryController.showDetails with three fixed values.
 */
public class ValueClickListener implements View.OnClickListener{
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final HistoryController owner;

    public ValueClickListener(HistoryController owner, int valueOne, int valueTwo, int valueThree) {

        this.owner = owner;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public void onClick(View v) {
        // Reads owner.selectedType when tapped, not when built, so a listener made earlier follows
        // the current selection.
        HistoryController.showDetails(owner, owner.selectedType, valueOne,valueTwo,valueThree);

    }
}
