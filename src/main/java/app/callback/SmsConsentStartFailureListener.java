package app.callback;

import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds no state, and a call to onFailure has no effect.
 */
public class SmsConsentStartFailureListener implements OnFailureListener {

    public SmsConsentStartFailureListener(BeneficiaryListActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {

    }
}
