package app.callback;

import com.dralatro.deshsolutionservices.activity.FirstActivity.ClosePrompt;

import app.alert.c_2;

/**
 * Ends only the FirstActivity held by the close prompt when invoked.
 */
public class FinishActivityRetryCallback implements c_2 {
    private final ClosePrompt owner;

    public FinishActivityRetryCallback(ClosePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.firstActivity.finish();
    }
}
