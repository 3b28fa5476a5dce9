/*
 * Consent callback for SmsBroadcastReceiver that ignores timeouts and launches the consent intent
 * from LoginFragment with request code 200. The fragment's result handling must match that code.
 */
package app.history;

import android.content.Intent;

import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;

public class SmsReceiverCallback implements SmsBroadcastReceiver.ConsentListener {

    public final LoginFragment owner;

    public SmsReceiverCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void startConsent(Intent intent) {
        owner.startActivityForResult(intent, 200, null);
    }
}
