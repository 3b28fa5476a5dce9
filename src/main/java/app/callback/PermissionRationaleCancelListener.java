/*
 * When the permission rationale dialog's button is pressed, continues startup either to the splash
 * or straight to the main UI.
 */
package app.callback;

import android.content.DialogInterface;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import app.api.ApiHelper;

public class PermissionRationaleCancelListener implements DialogInterface.OnClickListener {
    private final FirstActivity activity;

    public PermissionRationaleCancelListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static flag ApiHelper.skipSplash decides, and the which argument is ignored.
        if (!ApiHelper.skipSplash)
            activity.showSplash();
        else
            activity.showMainUi();
    }

}
