package app.callback;

import android.view.View;
import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.AEPSActivity;

/**
 * Selects the Mantra device, then shows the layout for aepsStatus and starts the loads it needs.
 */
public class MantraClickListener implements View.OnClickListener {

    public final AEPSActivity activity;

    public MantraClickListener(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ApiHelper.isNetworkAvailable(activity)) {

            activity.selectedDevice = "Mantra";
            // aepsStatus must be non-null. The checks ignore case, and any other status changes no
            // layout.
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
            // Reached for every aepsStatus value once the device is online.
            activity.deviceDialog.dismiss();

        } else {
            // Offline: selectedDevice stays unchanged and deviceDialog is left open.
            Toast.makeText(activity, activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
