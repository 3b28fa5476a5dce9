/*
 * Parses a string reply for the PAN fragment as a JSON array and takes its first object. Status
 * and Message are copied into the owner's fields when non-empty, and the status then picks the
 * outcome. True either calls the owner's proceed method or shows a success dialog, depending on
 * the owner's proceed flag; Pending shows a pending dialog; anything else shows an error dialog
 * with the message.
 */
package app.history;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class VerificationResponseListener implements com.android.volley.Response.Listener {
    public final PanUtiFragment owner;

    public VerificationResponseListener(PanUtiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // The progress dialog closes before parsing, so a JSON error, which is only logged, leaves
        // no dialog open.
        owner.progressDialog.dismiss();
        try {
            JSONArray mJsonArray = new JSONArray(result);
            JSONObject mJsonObject = mJsonArray.getJSONObject(0);
            // A blank Status or Message keeps the owner's earlier value, so a status from an
            // earlier reply can decide the branch below.
            if (!mJsonObject.getString("Status").equalsIgnoreCase("")) {
                owner.status = mJsonObject.getString("Status");
            }
            if (!mJsonObject.getString("Message").equalsIgnoreCase("")) {
                owner.message = mJsonObject.getString("Message");
            }
            if (owner.status.equalsIgnoreCase("True")) {
                // The owner's proceed flag, not the reply, decides whether a True status continues
                // the flow or just reports success.
                if (owner.proceedFlag.equalsIgnoreCase("True")) {
                    owner.proceed();
                } else {
                    ApiHelper.showSuccessDialog(owner.getActivity(), owner.message);
                }
            } else if (owner.status.equalsIgnoreCase("Pending")) {
                ApiHelper.showPendingDialog(owner.getActivity(), owner.message);
            } else {
                ApiHelper.showErrorDialog(owner.getActivity(), owner.message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
