/*
 * Volley error handler for the QR code request. Any failure shows a short toast with fixed text,
 * and the error details are ignored.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.ScanActivity;

public class QrCodeErrorListener implements com.android.volley.Response.ErrorListener {

    public final ScanActivity activity;

    public QrCodeErrorListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "**qr_code_dialog**", Toast.LENGTH_SHORT).show();
    }
}
