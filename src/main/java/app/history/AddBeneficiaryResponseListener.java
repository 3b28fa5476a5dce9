package app.history;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/** The reply to adding a beneficiary: on success the form is cleared and the list reloads. */
public class AddBeneficiaryResponseListener implements Response.Listener<String> {

    public final AepsSettlementFragment owner;
    public final ProgressDialog progressDialog;

    public AddBeneficiaryResponseListener(AepsSettlementFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                // the list button's own path: the form cleared, the list shown and reloaded
                owner.onClick(owner.beneficiaryListButton);
                ApiHelper.showSuccessDialog(owner.getActivity(), reply.getString("Message"));
            } else {
                ApiHelper.showErrorDialog(owner.getActivity(), reply.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
