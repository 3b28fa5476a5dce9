/*
 * Handles the reply to an add-token-amount request by reading the first object of the returned
 * JSON array. On a "True" status it shows the message, clears the owner's amount text and input,
 * and reloads the distributor wallet. On "False" it shows the message as an error. The loader is
 * dismissed on each status branch and on a JSON error.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.api.ApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTokenAmountListener implements com.android.volley.Response.Listener {

    public final AddTokenAmountFragment owner;
    public final ProgressDialog progressDialog;

    public AddTokenAmountListener(AddTokenAmountFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray result = (JSONArray) o;
        try {
            // An empty array or a missing Status or Message key throws JSONException, which lands
            // in the catch below.
            JSONObject test = result.getJSONObject(0);
            String str_result_code = test.getString("Status");
            String str_result_message = test.getString("Message");

            if (str_result_code.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                ApiHelper.showSuccessDialog(owner.getActivity(), str_result_message);
                owner.amount = "";
                owner.amountInput.setText("");
                ApiHelper.loadDistributorWallet(owner.getActivity());
            } else if (str_result_code.equalsIgnoreCase("False")) {
                progressDialog.dismiss();
                ApiHelper.showErrorDialog(owner.getActivity(), str_result_message);
            } else {
                // Any other status only closes the loader, with no message.
                progressDialog.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(owner.getContext(), "Add_self_token_amount_method", Toast.LENGTH_SHORT).show();
        }
    }
}
