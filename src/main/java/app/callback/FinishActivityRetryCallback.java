/*
 * Closes the first activity when the close prompt's retry action is clicked.
 */
package app.callback;

import com.dralatro.deshsolutionservices.activity.FirstActivity.ClosePrompt;

import app.alert.DialogListener;

public class FinishActivityRetryCallback implements DialogListener {
    private final ClosePrompt owner;

    public FinishActivityRetryCallback(ClosePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // Only this activity finishes; nothing is retried here.
        owner.firstActivity.finish();
    }
}
