/*
 * Handles the confirm click of an update prompt by sending the user to the update source that the
 * owning activity's updateType names.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import com.dralatro.deshsolutionservices.activity.FirstActivity.UpdatePrompt;

import app.alert.DialogListener;

public class AppUpdateCallback implements DialogListener {
    private final UpdatePrompt owner;

    public AppUpdateCallback(UpdatePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // The match ignores case, and any value other than the two handled ones makes the click do
        // nothing.
        if (owner.firstActivity.updateType.equalsIgnoreCase("Play Store")) {
            String appPackageName = owner.firstActivity.getApplicationContext().getPackageName();
            // The market scheme URI carries this app's own package name, so the store opens on
            // this app's details page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            owner.firstActivity.startActivity(intent);
        } else if (owner.firstActivity.updateType.equalsIgnoreCase("Server")) {
            // ApkDownloadTask is an inner class, so it must be created through the activity
            // instance.
            owner.firstActivity.new ApkDownloadTask().execute(new String[0]);
        }
    }
}
