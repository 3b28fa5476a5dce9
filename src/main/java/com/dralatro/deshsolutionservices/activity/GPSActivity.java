/*
 * Sets up a Google Play services location client, gets fine-location permission, and asks the
 * platform whether the device's location settings can meet a high-accuracy request, showing the
 * system resolution dialog when they cannot. onCreate builds and connects the static apiClient,
 * then either requests permission (request code 3) or goes straight to checkLocationSettings.
 * onRequestPermissionsResult continues on the same path once permission is granted. The settings
 * check starts the resolution with request code 1, and onActivityResult closes the screen when the
 * user accepts or runs the check again when the user cancels, so the dialog keeps coming back
 * until location is switched on.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.SettingsApi;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;

public class GPSActivity extends AppCompatActivity {
    /**
     * Static so the inner callbacks and runnable can reach it, but it is shared across instances,
     * so each onCreate replaces whatever client an earlier instance stored.
     */
    public static GoogleApiClient apiClient;

    public GPSActivity() {
        // Receiver for GPS provider changes; it is never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only provider-change broadcasts are handled; when GPS turns out to be off,
                // gpsStatusRunnable re-runs the settings check after 10 ms on a Handler.
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    String message;
                    // "location" and "gps" are the string values of Context.LOCATION_SERVICE and
                    // LocationManager.GPS_PROVIDER.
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
        this.getSupportActionBar().hide();
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        apiClient.connect();
        // Runtime permissions exist only from API 23; on older versions permission is granted at
        // install, so the settings check runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int locationPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission has
            // not been granted yet.
            if (locationPermission != 0) {
                // The rationale result is discarded, so the permission request below is made
                // whatever it returns.
                ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION");
                // Request code 3 must match the check in onRequestPermissionsResult, or the grant
                // is never followed by a settings check.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 3);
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
            // An empty grantResults array (an interrupted request) or a denial falls through, so
            // nothing further happens and the settings check is not run.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                // The client is rebuilt only when it was never set; normally onCreate has already
                // built and connected it.
                if (apiClient == null) {
                    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                    builder.addApi(LocationServices.API);
                    apiClient = builder.build();
                    apiClient.connect();
                }

                this.checkLocationSettings();
            }
        }

    }

    /**
     * Builds one high-accuracy request (priority 100, 30 s interval, 5 s fastest interval) and
     * asks the Settings API whether the current device settings can meet it; the answer arrives
     * asynchronously in the callback.
     */
    public final void checkLocationSettings() {
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        mLocationRequestHighAccuracy.setPriority(100);
        mLocationRequestHighAccuracy.setInterval(30000L);
        mLocationRequestHighAccuracy.setFastestInterval(5000L);
        ArrayList<LocationRequest> locationRequests = new ArrayList();
        locationRequests.add(mLocationRequestHighAccuracy);
        SettingsApi settingsApi = LocationServices.SettingsApi;
        GoogleApiClient client = apiClient;
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();
        settingsApi.getClass();
        settingsApi.checkLocationSettings(client, settingsRequest).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                Status status = ((LocationSettingsResult) result).getStatus();
                // Status code 6 is RESOLUTION_REQUIRED, meaning the user can fix the settings
                // through a system dialog; every other code, success included, is ignored here.
                switch(status.getStatusCode()) {
                    case 6:
                        try {
                            // Request code 1 routes the dialog's outcome to onActivityResult.
                            status.startResolutionForResult(GPSActivity.this, 1);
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
        apiClient.disconnect();
    }

    /**
     * Posted by the provider-change receiver so the settings check runs again after GPS is
     * switched off.
     */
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
                    // -1 is RESULT_OK: the user enabled location, so the screen finishes. 0 is
                    // RESULT_CANCELED, and the check is repeated, which brings the dialog back
                    // again.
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
