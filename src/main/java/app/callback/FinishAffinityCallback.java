/*
 * Closes the app's screens when the update prompt's button is clicked.
 */
package app.callback;

import com.dralatro.deshsolutionservices.activity.FirstActivity.UpdatePrompt;

import app.alert.DialogListener;

public class FinishAffinityCallback implements DialogListener {
    private final UpdatePrompt owner;

    public FinishAffinityCallback(UpdatePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        owner.firstActivity.finishAffinity();
    }
}
