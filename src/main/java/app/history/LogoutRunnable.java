/*
 * Logs the user out through the hosting MainActivity, then removes the stored id entry from a
 * private shared preferences file.
 */
package app.history;

import android.content.Context;

import com.dralatro.deshsolutionservices.activity.MainActivity;

public class LogoutRunnable implements Runnable {
    public final AccountFragment owner;

    public LogoutRunnable(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((MainActivity) owner.owner.getActivity()).logout();
        // Only the id key is removed; other entries in that preferences file stay.
        owner.owner.getActivity()
                .getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE)
                .edit()
                .remove("id")
                .apply();
    }
}
