/*
 * Starts a money transfer from the amount dialog. It checks the typed amount and the network, then
 * shows a loader and sends a GET that asks for an OTP for that amount. When the server answers
 * Status True, the name, IFSC code and account number given at construction are passed with the
 * amount to the adapter's showOtpDialog. Any other Status shows the server's Message in an error
 * dialog. Both callbacks share the loader and close it.
 */
package app.main.core.listeners;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.util.ViewUtils;

/**
 * Transfer in the amount dialog: checks the amount, asks the server to send the sender an OTP,
 * [{"Status","Message"}], then shows the OTP dialog.
 */
public class TransferClickListener implements View.OnClickListener {

    public final BanificiaryList_Adapter adapter;
    /**
     * These beneficiary details are carried unchanged to showOtpDialog and are not sent in the OTP
     * request.
     */
    public final String name, ifscCode, accountNumber;

    public TransferClickListener(BanificiaryList_Adapter adapter, String name, String ifscCode, String accountNumber) {
        this.adapter = adapter;
        this.name = name;
        this.ifscCode = ifscCode;
        this.accountNumber = accountNumber;
    }

    @Override
    public void onClick(View v) {
        final String amount = adapter.amountInput.getText().toString().trim();
        // An empty amount, or one of zero or less such as "0" or "-5", marks the field with an
        // error and stops before any request. The empty check comes first, so parseDouble never
        // sees "".
        if (amount.equals("") || Double.parseDouble(amount) <= 0) {
            adapter.amountLayout.setError("Enter Amount");
            adapter.amountInput.requestFocus();
            return;
        }
        // Clears any error left by an earlier invalid attempt.
        adapter.amountLayout.setErrorEnabled(false);
        if (!ApiHelper.isNetworkAvailable(adapter.activity)) {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog loader = ProgressDialog.show(adapter.activity, null, null, true);
        loader.setContentView(R.layout.custom_loader);
        ImageView loaderImage = (ImageView) ViewUtils.findDialogView(0, loader.getWindow(), loader, R.id.gif_img_custom_loader);
        Glide.with(adapter.activity).load(R.drawable.asclate_mini).into(loaderImage);
        // The password, mobile number and amount are URI-encoded, so characters such as & or +
        // cannot split the query; memberId is appended as it is.
        String url = "https://www.transfer-portal.example/api/moneyotp.aspx?memberid=" + ApiHelper.memberId + "&tpass="
                + Uri.encode(ApiHelper.password) + "&Mobile_no=" + Uri.encode(ApiHelper.mobileNo) + "&Amount=" + Uri.encode(amount);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loader.dismiss();
                try {
                    JSONObject reply = new JSONArray(response).getJSONObject(0);
                    if (reply.getString("Status").equalsIgnoreCase("True")) {
                        adapter.showOtpDialog(name, amount, ifscCode, accountNumber, adapter.transferDialog);
                    } else {
                        ApiHelper.showErrorDialog(adapter.activity, reply.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                Toast.makeText(adapter.activity, "**Money_Transfer_OTP**", Toast.LENGTH_SHORT).show();
            }
        });
        // Each try waits up to 60 seconds, with one retry and a backoff multiplier of 1.0, so the
        // timeout does not grow.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(adapter.activity).add(request);
    }
}
