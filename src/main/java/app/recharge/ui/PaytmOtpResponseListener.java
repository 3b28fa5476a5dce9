/*
 * Volley success callback for a JSON object reply, tied to the beneficiary list adapter. The
 * constructor keeps the base and total amounts, account number, IFSC code and amount dialog from
 * request time, because the reply arrives later. A Status of "True", in any letter case, hands
 * them unchanged to the adapter's showOtpDialog. Any other Status toasts the server's Message.
 */
package app.recharge.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

import org.json.JSONException;
import org.json.JSONObject;

/** The OTP was sent: the OTP dialog replaces the amount dialog. */
public class PaytmOtpResponseListener implements Response.Listener<JSONObject> {

    public final AEPSBanificiaryList_Adapter adapter;
    public final String baseAmount, totalAmount, accountNumber, ifscCode;
    public final AlertDialog amountDialog;

    public PaytmOtpResponseListener(AEPSBanificiaryList_Adapter adapter, String baseAmount, String totalAmount,
                                    String accountNumber, String ifscCode, AlertDialog amountDialog) {
        this.adapter = adapter;
        this.baseAmount = baseAmount;
        this.totalAmount = totalAmount;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.amountDialog = amountDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Status").equalsIgnoreCase("True")) {
                adapter.showOtpDialog(baseAmount, totalAmount, accountNumber, ifscCode, amountDialog);
            } else {
                Toast.makeText(adapter.context, response.getString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Reached when Status is absent, or Message is absent on a refusal, because getString
            // throws; nothing here dismisses the amount dialog.
            Toast.makeText(adapter.context, "**paytm_otp**", Toast.LENGTH_SHORT).show();
        }
    }
}
