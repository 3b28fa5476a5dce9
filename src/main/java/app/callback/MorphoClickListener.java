/*
 * Handles choosing the Morpho device on the AEPS screen. It records the choice, shows the layout
 * that matches the activity's aepsStatus, starts the loads that layout needs, then closes the
 * device dialog. When the network is unavailable, the only effect is a toast.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.AEPSActivity;

import app.api.ApiHelper;

public class MorphoClickListener implements View.OnClickListener {
    private final AEPSActivity activity;

    public MorphoClickListener(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ApiHelper.isNetworkAvailable(activity)) {

            // Stored before the status check, so the choice is recorded whatever aepsStatus holds.
            activity.selectedDevice = "Morpho";

            if (activity.aepsStatus.equalsIgnoreCase("Approved")) {
                activity.aepsLayout.setVisibility(View.VISIBLE);
                activity.aepsRegistrationLayout.setVisibility(View.GONE);

                if (ApiHelper.isNetworkAvailable(activity)) {
                    activity.loadAepsData();
                    ApiHelper.loadBankList(activity);
                    ApiHelper.loadAepsMenu(activity);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            } else if (activity.aepsStatus.equalsIgnoreCase("Reject") || activity.aepsStatus.equalsIgnoreCase("New Registration")) {
                activity.aepsLayout.setVisibility(View.GONE);
                activity.aepsRegistrationLayout.setVisibility(View.VISIBLE);
                ApiHelper.loadAepsProfile(activity);
                ApiHelper.loadIfscBankList(activity);
            }

            // The dialog closes on every online path, whatever the status.
            activity.deviceDialog.dismiss();
        } else {
            Toast.makeText(activity, activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
