package app.history;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener whose body is empty, so a failed task produces no feedback.
 */
public class NoOpErrorListener implements OnFailureListener {

    public NoOpErrorListener(TaskFragment fragment){}

    // Failures are ignored.
    @Override
    public void onFailure(Exception e) {

    }
}
