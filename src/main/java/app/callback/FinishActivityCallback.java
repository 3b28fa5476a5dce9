package app.callback;

import com.dralatro.deshsolutionservices.activity.FirstActivity.ClosePrompt;

import app.alert.c_2;

/**
 * Closes only the FirstActivity that the close prompt holds.
 */
public class FinishActivityCallback implements c_2 {
    private final ClosePrompt owner;

    public FinishActivityCallback(ClosePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.firstActivity.finish();
    }
}
