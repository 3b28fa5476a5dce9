package app.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/**
 * The mobile recharge's reply (recharge.aspx): its Message in a success, pending or error dialog
 * as its Status says; a success clears the form for the next recharge.
 */
public class RechargeResponseListener implements Response.Listener<String> {
    public final RechargeFragment fragment;
    public final ProgressDialog dialog;

    public RechargeResponseListener(RechargeFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        if (showResult((Activity) fragment.context, response)) {
            fragment.resetForm();
        }
    }

    /** Shows a recharge reply and, unless it failed, the wallet it lowered; true on success. */
    public static boolean showResult(Activity activity, String response) {
        try {
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            String status = reply.getString("Status");
            String message = reply.getString("Message");
            if (status.equalsIgnoreCase("True") || status.equalsIgnoreCase("Pending")) {
                ApiHelper.loadWalletBalance(activity);
            }
            if (status.equalsIgnoreCase("True")) {
                ApiHelper.showSuccessDialog(activity, message);
                return true;
            } else if (status.equalsIgnoreCase("Pending")) {
                ApiHelper.showPendingDialog(activity, message);
            } else {
                ApiHelper.showErrorDialog(activity, message);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "**onRechargeProceed**", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
