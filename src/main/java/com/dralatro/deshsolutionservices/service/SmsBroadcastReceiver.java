// Filled by issue 3.
package com.dralatro.deshsolutionservices.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    public ConsentListener consentListener;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public interface ConsentListener {
        void startConsent(Intent intent);

        void onTimeout();
    }
}
