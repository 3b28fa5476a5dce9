/*
 * Forwards SMS consent events from the broadcast receiver to the beneficiary list screen.
 */
package app.callback;

import android.content.Intent;

import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;
import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;

public class BeneficiaryListSmsListener implements SmsBroadcastReceiver.ConsentListener{

    private final BeneficiaryListActivity activity;

    public BeneficiaryListSmsListener(BeneficiaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startConsent(Intent consentIntent) {
        // The consent screen's result returns to the activity's onActivityResult under request
        // code 200, so that handler must check the same code.
        activity.startActivityForResult(consentIntent, 200);
    }

    /**
     * A timeout is accepted and ignored.
     */
    @Override
    public void onTimeout() {

    }
}
