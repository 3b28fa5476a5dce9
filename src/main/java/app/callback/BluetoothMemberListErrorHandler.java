/*
 * Ends a failed member list request by closing the activity's loading dialog and showing a short
 * fixed tag as a toast.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.BluetoothMemberListActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class BluetoothMemberListErrorHandler implements Response.ErrorListener {

    private final BluetoothMemberListActivity activity;

    public BluetoothMemberListErrorHandler(BluetoothMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is dismissed so it does not stay up after the failure; the error details are
        // not shown.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "**GetMemberList**", Toast.LENGTH_SHORT).show();
    }
}
