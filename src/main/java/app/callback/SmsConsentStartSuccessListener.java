package app.callback;

import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Keeps no reference to the activity, and onSuccess ignores its argument.
 */
public class SmsConsentStartSuccessListener implements OnSuccessListener {

    public SmsConsentStartSuccessListener(BeneficiaryListActivity activity) {

    }

    @Override
    public void onSuccess(Object state) {

    }
}
