package app.history;

import android.content.Intent;

import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;

/**
 * Receives SMS broadcast callbacks and hands the received intent to the host fragment.
 */
public class SmsCallbackAdapter implements SmsBroadcastReceiver.ConsentListener {

    private static final int SMS_CONSENT_REQUEST = 200;

    public final AepsSettlementFragment host;

    public SmsCallbackAdapter(AepsSettlementFragment host) {
        this.host = host;
    }

    @Override
    public void startConsent(Intent intent) {
        host.startActivityForResult(intent, SMS_CONSENT_REQUEST, null);
    }

    @Override
    public void onTimeout() {
    }
}
