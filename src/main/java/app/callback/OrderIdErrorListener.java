/*
 * Handles a failed order-id request on the payment screen by closing the progress dialog passed in
 * and showing a fixed short toast; the error's details are not used.
 */
package app.callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.PaymentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderIdErrorListener implements Response.ErrorListener {

    private final PaymentActivity mainActivity;
    private final ProgressDialog progressDialog;

    public OrderIdErrorListener(final PaymentActivity mainActivity, final ProgressDialog progressDialog) {
        this.mainActivity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismiss comes first, so the progress dialog is closed before the toast appears.
        progressDialog.dismiss();
        Toast.makeText(mainActivity, "**get_order_id**", Toast.LENGTH_SHORT).show();
    }
}
