/*
 * Handles the server's reply to a request made from PanUtiFragment with a dialog open. It closes
 * the fragment's progress dialog first, then reads the first object of the JSON array reply into
 * the fragment's status and message fields. A status of "True" shows a success dialog and closes
 * the passed dialog; any other status shows an error dialog and leaves it open. A malformed reply
 * or an empty array throws JSONException, which is only printed.
 */
package app.history;

import android.app.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class DialogResponseListener implements com.android.volley.Response.Listener {


    public final PanUtiFragment owner;
    public final Dialog dialog;


    public DialogResponseListener(PanUtiFragment OwnerFragment, Dialog OwnerDialog) {
        owner = OwnerFragment;
        dialog = OwnerDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject;
        String responseStr = (String) response;
        JSONArray jsonArray;
        owner.progressDialog.dismiss();
        try {
            jsonArray = new JSONArray(responseStr);

            jsonObject = jsonArray.getJSONObject(0);
            // Empty Status or Message values do not overwrite the fragment's field, so the value
            // from an earlier reply, or the initial one, stays.
            if (!(jsonObject.getString("Status").equalsIgnoreCase(""))) {
                owner.status = jsonObject.getString("Status");
            }
            if (!(jsonObject.getString("Message").equalsIgnoreCase(""))) {
                owner.message = jsonObject.getString("Message");
            }
            // The comparison ignores case, so "true" or "TRUE" also count as success.
            if (owner.status.equalsIgnoreCase("True")) {
                ApiHelper.showSuccessDialog(owner.getActivity(), owner.message);
                dialog.dismiss();
            } else {
                ApiHelper.showErrorDialog(owner.getActivity(), owner.message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
