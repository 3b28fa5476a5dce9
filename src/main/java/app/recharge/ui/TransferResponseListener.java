/*
 * Volley success callback for a string reply, holding the beneficiary list adapter, the OTP dialog
 * and the progress dialog. The progress dialog is dismissed before parsing, so every path clears
 * it. The reply is read as a JSON array whose first object carries Status and Message.
 */
package app.recharge.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/** The settlement's result: done closes the OTP dialog; a refusal (such as a wrong OTP) leaves it open. */
public class TransferResponseListener implements Response.Listener<String> {

    public final AEPSBanificiaryList_Adapter adapter;
    public final AlertDialog otpDialog;
    public final ProgressDialog progressDialog;

    public TransferResponseListener(AEPSBanificiaryList_Adapter adapter, AlertDialog otpDialog, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.otpDialog = otpDialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            // Throws JSONException, and so falls to the toast, when the reply is not a JSON array,
            // is empty, or its first element is not an object.
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                otpDialog.dismiss();
                // Result dialogs go to adapter.activity, while toasts use adapter.context.
                ApiHelper.showSuccessDialog(adapter.activity, reply.getString("Message"));
            } else {
                ApiHelper.showErrorDialog(adapter.activity, reply.getString("Message"));
            }
        } catch (JSONException e) {
            Toast.makeText(adapter.context, "**paytm_transfer**", Toast.LENGTH_SHORT).show();
        }
    }
}
