/*
 * Handles the bill-fetch reply for the bill payment screen. On a "True" status it moves the owner
 * to its "Second_time" state, reveals the header, details and action layouts, and copies the bill
 * fields into the owner. Any other status shows the server message as an error. The loader is
 * dismissed on each branch and on a JSON parse failure.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class BillDetailsResponseListener implements Response.Listener {

    public final BillPaymentFragment owner;
    public final ProgressDialog progressDialog;

    public BillDetailsResponseListener(BillPaymentFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray result = (JSONArray) o;
        try {
            JSONObject test = result.getJSONObject(0);
            // A missing Status key throws here. An empty one falls to the error branch, because
            // only "True" in any letter case counts as success.
            String str_result_code = !test.getString("Status").equalsIgnoreCase("") ? test.getString("Status") : "";

            if (str_result_code.equalsIgnoreCase("True")) {
                // The fields below are set only when non-empty, so an empty value keeps whatever
                // the owner already showed or held.
                owner.payState = "Second_time";
                owner.payButton.setText("Proceed to Pay Bill");
                owner.headerLayout.setVisibility(View.VISIBLE);
                owner.detailsLayout.setVisibility(View.VISIBLE);
                owner.actionLayout.setVisibility(View.VISIBLE);

                if (!test.getString("Name").equalsIgnoreCase("")) {
                    owner.nameText.setText(test.getString("Name"));
                }

                if (!test.getString("Bill_Due_Date").equalsIgnoreCase("")) {
                    owner.dueDateText.setText(test.getString("Bill_Due_Date"));
                }

                if (!test.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.amountText.setText(test.getString("Bill_Amount"));
                }

                if (!test.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.billAmount = test.getString("Bill_Amount");
                }

                if (!test.getString("Request_id").equalsIgnoreCase("")) {
                    owner.requestId = test.getString("Request_id");
                }
                // The loader closes only after every field is copied; a missing key above skips to
                // the catch instead.
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                String str_result_message = !test.getString("Message").equalsIgnoreCase("") ? test.getString("Message") : "";
                ApiHelper.showErrorDialog(owner.getActivity(), str_result_message);
            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
