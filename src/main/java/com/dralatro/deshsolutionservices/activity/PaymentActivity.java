package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.callback.OrderIdErrorListener;
import app.callback.OrderResponseListener;
import app.network.VolleySingleton;
import paymentgateway.PaymentGateway;

/**
 * A home that tops up the wallet (MainActivity, MainDistributerActivity): Add Money orders through
 * requestOrder (OrderResponseListener, OrderIdErrorListener) and pays through startPayment.
 */
public abstract class PaymentActivity extends AppCompatActivity {

    /** Asks the server for an order id for adding amount to the wallet, then pays it (startPayment). */
    public void requestOrder(String amount) {
        if (!ApiHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait...", true);
        String url = "https://www.payments.example/api/addmoneyorder.aspx?Member_Id=" + ApiHelper.memberId
                + "&Amount=" + Uri.encode(amount);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new OrderResponseListener(this, progressDialog, amount), new OrderIdErrorListener(this, progressDialog));
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
        VolleySingleton.getRequestQueue(this).add(request);
    }

    /** Hands the order to the payment gateway, for the amount it was ordered for. */
    public void startPayment(String orderId, String amount) {
        PaymentGateway.pay(orderId, amount, new PaymentGateway.ResultListener() {
            @Override
            public void onPaymentResult(boolean paid, String message) {
                if (paid) {
                    Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                    ApiHelper.loadWalletBalance(PaymentActivity.this);
                } else {
                    ApiHelper.showErrorDialog(PaymentActivity.this, message);
                }
            }
        });
    }
}
