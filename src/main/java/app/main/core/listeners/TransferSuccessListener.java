package app.main.core.listeners;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/**
 * The transfer's reply, [{"Status","Message","Txn_Id"}]: done, the OTP dialog closes and the result
 * shows; refused (a wrong OTP, too little balance), the reason shows over the OTP dialog.
 */
public class TransferSuccessListener implements Response.Listener<String> {

    public final BanificiaryList_Adapter adapter;

    public TransferSuccessListener(BanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        adapter.waitingDialog.dismiss();
        try {
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("False")) {
                ApiHelper.showErrorDialog(adapter.activity, reply.getString("Message"));
            } else {
                adapter.otpDialog.dismiss();
                ApiHelper.showSuccessDialog(adapter.activity, reply.getString("Message") + "\nTxn Id : " + reply.getString("Txn_Id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
