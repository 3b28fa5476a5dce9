package com.dralatro.deshsolutionservices.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import b.b.c.j_2;

import c.h.a.a.d.l.d_2;
import c.h.a.a.d.l.i_2;
import c.h.a.a.g.h.a0;
import c.h.a.a.g.h.z;
import c.h.a.a.h.e_2;
import c.h.a.a.h.f_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;

public class GPSActivity extends j_2 {
    public static d_2 apiClient;

    public GPSActivity() {
        // Receiver for GPS provider changes; it is never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    String message;
                    if (((LocationManager)context.getSystemService("location")).isProviderEnabled("gps")) {
                        message = "GPS is Enabled in your device";
                    } else {
                        (new Handler()).postDelayed(GPSActivity.this.gpsStatusRunnable, 10L);
                        message = "GPS is Disabled in your device";
                    }

                    Log.e("About GPS", message);
                }

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        this.D().f();
        d_2.a_2 builder = new d_2.a_2(this);
        builder.a(c.h.a.a.h.d_2.c_4);
        apiClient = builder.d();
        apiClient.c();
        if (Build.VERSION.SDK_INT >= 23) {
            int hasLocation = b.h.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION");
            if (hasLocation != 0) {
                b.h.b.a_2.e(this, "android.permission.ACCESS_FINE_LOCATION");
                b.h.b.a_2.d(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 3);
            } else {
                this.checkLocationSettings();
            }
        } else {
            this.checkLocationSettings();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (apiClient == null) {
                    d_2.a_2 builder = new d_2.a_2(this);
                    builder.a(c.h.a.a.h.d_2.c_4);
                    apiClient = builder.d();
                    apiClient.c();
                }

                this.checkLocationSettings();
            }
        }

    }

    public final void checkLocationSettings() {
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        mLocationRequestHighAccuracy.W(100);
        mLocationRequestHighAccuracy.V(30000L);
        mLocationRequestHighAccuracy.U(5000L);
        ArrayList<LocationRequest> locationRequests = new ArrayList();
        locationRequests.add(mLocationRequestHighAccuracy);
        z settingsApi = c.h.a.a.h.d_2.e;
        d_2 client = apiClient;
        e_2 settingsRequest = new e_2(locationRequests, true, false, null);
        settingsApi.getClass();
        client.g(new a0(client, settingsRequest)).h(new c.h.a.a.d.l.j_2() {
            @Override
            public void a(i_2 result) {
                Status status = ((f_2) result).b;
                switch(status.c_4) {
                    case 6:
                        try {
                            status.W(GPSActivity.this, 1);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    default:
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Runnable gpsStatusRunnable = new Runnable() {
        @Override
        public void run() {
            GPSActivity.this.checkLocationSettings();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 1:
                switch(resultCode) {
                    case -1:
                        Log.e("Settings", "Result OK");
                        this.finish();
                        break;
                    case 0:
                        Log.e("Settings", "Result Cancel");
                        this.checkLocationSettings();
                }
            default:
        }
    }
}
