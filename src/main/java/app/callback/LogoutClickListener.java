/*
 * On a dialog button press, calls logout on the prompt's MainActivity and then removes the id
 * entry from a private preferences file.
 */
package app.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dralatro.deshsolutionservices.activity.MainActivity;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    private final MainActivity.LogoutPrompt dialog;

    public LogoutClickListener(final MainActivity.LogoutPrompt dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // this.dialog means the prompt field, which the DialogInterface parameter shadows; apply
        // writes asynchronously.
        this.dialog.mainActivity.logout();

        final SharedPreferences.Editor editor = this.dialog.mainActivity.getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE).edit();
        editor.remove("id");
        editor.apply();
    }
}
