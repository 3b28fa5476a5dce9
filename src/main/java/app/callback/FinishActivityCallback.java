/*
 * Closes the first activity when the close prompt's button is clicked.
 */
package app.callback;

import com.dralatro.deshsolutionservices.activity.FirstActivity.ClosePrompt;

import app.alert.DialogListener;

public class FinishActivityCallback implements DialogListener {
    private final ClosePrompt owner;

    public FinishActivityCallback(ClosePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // finish ends only this activity; others in the task stay.
        owner.firstActivity.finish();
    }
}
