/*
 * Provides a Play services OnFailureListener whose callback does nothing with the exception it
 * receives.
 */
package app.history;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;

public class NoOpErrorListener implements OnFailureListener {

    public NoOpErrorListener(Fragment fragment){}

    // Failures are ignored.
    @Override
    public void onFailure(Exception e) {

    }
}
