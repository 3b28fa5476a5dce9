/*
 * Reads a Volley reply for the landline bill screen whose first JSON array element carries a
 * Status flag. On True it advances the owner's request stage, relabels the proceed button, reveals
 * the three bill layouts and copies name, due date, amount and request id into the owner's views
 * and fields. Any other status shows the server Message in an error dialog. The progress dialog is
 * dismissed on each branch, including a JSON parse error.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class BillResponseListener implements Response.Listener {
    public final LandlineFragment owner;
    public final ProgressDialog dialog;

    public BillResponseListener(LandlineFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String mstatus = "", mbillstatus = "";
        // The response must already be a parsed JSON array; only its first object is read.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject testObject = jsonArray.getJSONObject(0);
            mstatus = testObject.getString("Status");
            if (!mstatus.equalsIgnoreCase("")) {
                mstatus = testObject.getString("Status");
            }
            // Only a True status moves the owner on; any other text, including blank, goes to the
            // error branch.
            if (mstatus.equalsIgnoreCase("True")) {
                owner.requestStage = "Second_time";
                owner.proceedButton.setText("Proceed to Pay Bill");
                owner.secondBillLayout.setVisibility(View.VISIBLE);
                owner.thirdBillLayout.setVisibility(View.VISIBLE);
                owner.firstBillLayout.setVisibility(View.VISIBLE);

                // Each value is copied only when non-empty, so a blank one keeps what the view or
                // field held before. A missing key throws and lands in the catch, where the dialog
                // is still dismissed.
                if (!testObject.getString("Name").equalsIgnoreCase("")) {
                    owner.customerNameText.setText(testObject.getString("Name"));
                }
                if (!testObject.getString("Bill_Due_Date").equalsIgnoreCase("")) {
                    owner.dueDateText.setText(testObject.getString("Bill_Due_Date"));
                }
                if (!testObject.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.billAmountText.setText(testObject.getString("Bill_Amount"));
                }
                if (!testObject.getString("Bill_Amount").equalsIgnoreCase("")) {
                    owner.billAmount = testObject.getString("Bill_Amount");
                }
                if (!testObject.getString("Request_id").equalsIgnoreCase("")) {
                    owner.requestId = testObject.getString("Request_id");
                }

                dialog.dismiss();
            } else {
                dialog.dismiss();
                // When Message is blank, mbillstatus stays empty and the error dialog receives an
                // empty string.
                if (!testObject.getString("Message").equalsIgnoreCase("")) {
                    mbillstatus = testObject.getString("Message");
                }
                ApiHelper.showErrorDialog(owner.getActivity(), mbillstatus);
            }
        } catch (JSONException e) {
            // A parse failure closes the dialog and logs the error only, so the user sees no
            // message.
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
