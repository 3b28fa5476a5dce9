/*
 * Handles the reply to a gas bill payment, a JSON array whose first object holds Status and
 * Message. On success it closes the loader, refreshes the wallet when a network is available, and
 * returns GasFragment to its starting state. On failure it closes the loader and shows the
 * server's message.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class GasPayResponseListener implements Response.Listener {

    public final GasFragment owner;
    public final ProgressDialog progressDialog;

    public GasPayResponseListener(GasFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        // Registered as a raw Listener, so the reply arrives as Object; a reply that isn't a
        // JSONArray throws ClassCastException here.
        JSONArray result = (JSONArray) o;
        try {
            JSONObject test = result.getJSONObject(0);
            String str_result_code = !test.getString("Status").equalsIgnoreCase("") ? test.getString("Status") : "";
            String str_result_message = !test.getString("Message").equalsIgnoreCase("") ? test.getString("Message") : "";

            if (str_result_code.equalsIgnoreCase("True")) {

                progressDialog.dismiss();
                // get updated wallet data
                if (ApiHelper.isNetworkAvailable(owner.getActivity())) {
                    ApiHelper.loadWalletBalance(owner.getActivity());
                } else {
                    Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                // Hides every bill-step section and empties the fields, so the screen looks as it
                // did before any bill was fetched.
                owner.billLayout.setVisibility(View.GONE);
                owner.detailsLayout.setVisibility(View.GONE);
                owner.resultLayout.setVisibility(View.GONE);
                owner.buttonLayout.setVisibility(View.GONE);
                owner.submitLayout.setVisibility(View.GONE);
                owner.footerLayout.setVisibility(View.GONE);
                owner.operatorSpinner.setSelection(0);
                owner.resultText.setText("");
                owner.amountText.setText("");
                owner.nameText.setText("");
                owner.dueDateText.setText("");
                owner.getBillButton.setText("Get Bill");
                // With billNumber empty, the next request() fetches a bill instead of paying
                // again.
                owner.billNumber = "";

                ApiHelper.showSuccessDialog(owner.getActivity(), str_result_message);
            } else {
                progressDialog.dismiss();
                ApiHelper.showErrorDialog(owner.getActivity(), str_result_message);
            }

        } catch (JSONException e) {
            // The loader closes on a malformed reply too, but no message is shown.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
