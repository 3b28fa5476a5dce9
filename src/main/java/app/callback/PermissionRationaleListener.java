/*
 * Click handler for the rationale dialog's positive button: it repeats the runtime request for
 * storage, location and contacts access through ActivityCompat.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * OK on the permission rationale dialog: asks for the six permissions again (request code 123).
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    private final FirstActivity activity;

    public PermissionRationaleListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; the outcome reaches the activity's
        // onRequestPermissionsResult under request code 123, which that method must match.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
