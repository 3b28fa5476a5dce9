/*
 * Volley success callback for a loan bill fetch. It reads the first element of the JSON array
 * reply. When its Status is "True", it moves the owning LoanFragment into its pay step by filling
 * the bill fields and showing its layouts. Otherwise it shows the server's message in an error
 * dialog. The progress dialog passed in is dismissed on each path, including a JSON parse failure.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class BillFetchListener implements Response.Listener<JSONArray> {

    public final LoanFragment owner;
    public final ProgressDialog dialog;

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // Only index 0 is read; an empty array makes getJSONObject throw JSONException, which
            // reaches the catch and just dismisses the dialog.
            JSONObject object = jsonArray.getJSONObject(0);
            String r_status = "";
            if (!object.getString("Status").equalsIgnoreCase("")) {
                r_status = object.getString("Status");
            }
            // The status is compared ignoring case, so "true" or "TRUE" also count as success; a
            // missing Status key throws before this point.
            if (r_status.equalsIgnoreCase("True")) {
                // paymentState is set to "Second_time" and the button is relabelled, recording on
                // the owner that a bill has been fetched.
                owner.paymentState = "Second_time";
                owner.payButton.setText("Proceed to Pay Bill");
                owner.billDetailsLayout.setVisibility(View.VISIBLE);
                owner.payLayout.setVisibility(View.VISIBLE);
                owner.infoLayout.setVisibility(View.VISIBLE);
                if (!object.getString("Name").equalsIgnoreCase("")) {
                    owner.nameText.setText(object.getString("Name"));
                }
                if (!object.getString("Bill_Due_Date").equalsIgnoreCase("")) {
                    owner.dueDateText.setText(object.getString("Bill_Due_Date"));
                }
                if (!object.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.amountText.setText(object.getString("Bill_Amount"));
                }
                // billAmount and requestId are stored on the owner only when non-empty, so an
                // empty value leaves any earlier value in place.
                if (!object.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.billAmount = object.getString("Bill_Amount");
                }
                if (!object.getString("Request_id").equalsIgnoreCase("")) {
                    owner.requestId = object.getString("Request_id");
                }
                dialog.dismiss();
            } else {
                dialog.dismiss();
                String r_message = "";
                if (!object.getString("Message").equalsIgnoreCase("")) {
                    r_message = object.getString("Message");
                }
                ApiHelper.showErrorDialog(owner.getActivity(), r_message);
            }
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    public BillFetchListener(LoanFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
