package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.BluetoothMemberListActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Handles a failed member list request for the Bluetooth member screen.
 */
public class BluetoothMemberListErrorHandler implements a_2 {

    private final BluetoothMemberListActivity activity;

    public BluetoothMemberListErrorHandler(BluetoothMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        // The dialog is dismissed first so a failure never leaves it showing. The toast only names
        // the request.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "**GetMemberList**", Toast.LENGTH_SHORT).show();
    }
}
