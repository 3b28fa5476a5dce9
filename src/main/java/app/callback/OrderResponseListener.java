/*
 * Receives the order-creation reply for PaymentActivity. It closes the progress dialog, then, when
 * code is 200 and orderId is non-blank, passes the order id and the amount captured at
 * construction to activity.startPayment. Any other code shows the server message as a toast.
 */
package app.callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.PaymentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseListener implements Response.Listener {
    public final PaymentActivity activity;
    public final String amount;
    public final ProgressDialog progressDialog;

    public OrderResponseListener(final PaymentActivity activity, ProgressDialog progressDialog, String amount) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.amount = amount;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The dialog is dismissed before parsing, so it closes even when the reply lacks a key and
        // the catch runs.
        progressDialog.dismiss();
        try {
            if (response.getString("code").equalsIgnoreCase("200")) {
                // A 200 with a blank orderId does nothing further and shows no toast.
                if (!response.getString("orderId").equalsIgnoreCase("")) {
                    activity.startPayment(response.getString("orderId"), amount);
                }
            } else {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
