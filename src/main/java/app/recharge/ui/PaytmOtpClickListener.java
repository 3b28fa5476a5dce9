/*
 * Sends a GET JSON request to the paytmotp endpoint for one beneficiary. It gathers the amount
 * stored on the adapter by AepsAmountClickListener, the total shown in the adapter's total field,
 * and the account number and IFSC code this listener was built with. Spaces in each value are
 * escaped first. The escaped values, the adapter and its amount dialog go to
 * PaytmOtpResponseListener, and failures go to PaytmOtpErrorListener.
 */
package app.recharge.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.util.ViewUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

public class PaytmOtpClickListener implements View.OnClickListener {
    public final String accountNumber;
    public final String ifscCode;
    public final AEPSBanificiaryList_Adapter adapter;

    public PaytmOtpClickListener(AEPSBanificiaryList_Adapter adapter, String accountNumber, String ifscCode) {

        this.adapter = adapter;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
    }

    /**
     * This relies on enteredAmount already being set by AepsAmountClickListener. If it is still
     * null, replaceAll throws.
     */
    @Override
    public void onClick(View v) {
        if (ApiHelper.isNetworkAvailable(adapter.activity)) {
            String enteredAmount = adapter.enteredAmount;
            // The total is read from the adapter's on-screen field at tap time, not stored, so it
            // reflects whatever that view shows when tapped.
            String totalAmount = adapter.totalAmountText.getText().toString();
            String accountNumber = this.accountNumber;
            String ifscCode1 = this.ifscCode;
            // The dialog reference is read at tap time, so the response listener gets whichever
            // dialog the adapter holds at that moment.
            AlertDialog alertDialog=adapter.amountDialog;


            if (ApiHelper.isNetworkAvailable(adapter.activity)) {

                String member_id = ApiHelper.memberId;


                // Only spaces are escaped, each becoming %20, so an account number "12 34" is sent
                // as "12%2034".
                final String baseAmount = enteredAmount.replaceAll(" ", "%20");
                String totalAmountDialog = totalAmount.replaceAll(" ", "%20");
                String accountNumber1 = accountNumber.replaceAll(" ", "%20");
                String ifscCode = ifscCode1.replaceAll(" ", "%20");
                System.out.println("sdljfsdhf-https://www.service.example/api/paytmotp.aspx?Member_Id=" + member_id + "&Base_Amount=" + baseAmount + "&Total_Amount=" + totalAmountDialog + "&Account_Number=" + accountNumber1 + "&IFSC_Code=" + ifscCode);
                String JSON_URL = ViewUtils.createBuilder("https://www.service.example/api/paytmotp.aspx?Member_Id=")
                        .append(member_id).append("&Base_Amount=").append(baseAmount).append("&Total_Amount=")
                        .append(totalAmountDialog).append("&Account_Number=").append(accountNumber1).append("&IFSC_Code=")
                        .append(ifscCode) .toString();
                // The response listener receives these escaped values rather than the raw inputs,
                // so any later use sees "%20" where spaces were.
                final String accountNumber2 = accountNumber1;
                final String finalTotalAmount = totalAmountDialog;

                final JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, JSON_URL,null,
                        new PaytmOtpResponseListener(adapter,
                                baseAmount,
                                finalTotalAmount,
                                accountNumber2,
                                ifscCode,
                                alertDialog),
                        new PaytmOtpErrorListener(adapter));
                //Creating request queue
                RequestQueue requestQueue = VolleySingleton.getInstance(adapter.activity);
                //Adding request to the request queue
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // The request gets a 60 second first timeout and one retry with Volley's default
                // backoff multiplier before the error listener is called.
                requestQueue.add(stringRequest);

            } else {
                ViewUtils.showMessage(adapter.activity , R.string.offline_text,  adapter.activity, Toast.LENGTH_SHORT);

            }
        } else {
            // When the outer network check fails, a plain Toast is shown from the adapter's
            // context and no request is built.
            Toast.makeText(adapter.context, adapter.context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
}
