/*
 * A Play Services OnSuccessListener that ignores both its owner argument and the success result.
 */
package app.history;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;

public class NoOpSuccessListener implements OnSuccessListener {

    public NoOpSuccessListener(Fragment owner) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
