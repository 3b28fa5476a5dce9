/*
 * Closes the dialog on any button press; the prompt passed to the constructor is not kept, so the
 * listener holds no state.
 */
package app.callback;

import android.content.DialogInterface;

import com.dralatro.deshsolutionservices.activity.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(final MainActivity.LogoutPrompt prompt) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
