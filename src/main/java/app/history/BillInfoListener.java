/*
 * Handles a bill-lookup response for a BillFragment by reading the first object of a JSON array. A
 * Status of "True", in any case, reveals the three detail layouts, fills in the name, due date and
 * amount, and stores the amount and request id on the fragment. Any other Status shows the
 * server's Message in an error dialog. The progress dialog given at construction is dismissed on
 * each path, including a JSON parse failure.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import com.android.volley.Response;

public class BillInfoListener implements Response.Listener
{
    public final BillFragment owner;
    public final ProgressDialog progressDialog;

    public BillInfoListener(BillFragment owner, ProgressDialog progressDialog)
    {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast requires the request to deliver a JSONArray. Only index 0 is read, and an empty
        // array throws JSONException into the catch below.
        JSONArray responseArray = (JSONArray) response;
        try
        {
            JSONObject jsonObject = responseArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            if (status.equalsIgnoreCase("")) {
                status = "";
            } else {
                status = jsonObject.getString("Status");
            }
            if (status.equalsIgnoreCase("True")) {
                // Switches the fragment's paymentState to "Second_time" and relabels the button
                // for the payment action; nothing here resets them.
                owner.paymentState = "Second_time";

                owner.proceedButton.setText("Proceed to Pay Bill");

                owner.detailsLayout1.setVisibility(View.VISIBLE);
                owner.detailsLayout2.setVisibility(View.VISIBLE);
                owner.detailsLayout3.setVisibility(View.VISIBLE);

                String billNo;
                // Each field is written only when it is non-empty, so an empty value leaves the
                // view or fragment field holding what it had before. getString throws
                // JSONException when a key is absent, which skips every later field and goes
                // straight to the catch.
                if (jsonObject.getString("Name").equalsIgnoreCase(""))
                {
                    billNo = "";
                }
                else
                {
                    billNo = jsonObject.getString("Name");
                    owner.nameText.setText(billNo);
                }
                String billDueDate1;
                if (jsonObject.getString("Bill_Due_Date").equalsIgnoreCase(""))
                {
                    billDueDate1 = "";
                }
                else
                {
                    billDueDate1 = jsonObject.getString("Bill_Due_Date");
                    owner.dueDateText.setText(billDueDate1);
                }
                String billAmount1;
                if (jsonObject.getString("Bill_Amount").equalsIgnoreCase(""))
                {
                    billAmount1 = "";
                }
                else
                {
                    billAmount1 = jsonObject.getString("Bill_Amount");
                    owner.amountText.setText(billAmount1);
                }
                String billAmount2;
                // Bill_Amount is read again to copy it into owner.billAmount, apart from the
                // displayed text.
                if (jsonObject.getString("Bill_Amount").equalsIgnoreCase("")) {
                    billAmount2 = "";
                } else {
                    billAmount2 = jsonObject.getString("Bill_Amount");
                    owner.billAmount = billAmount2;
                }

                String requestId1;
                if (jsonObject.getString("Request_id").equalsIgnoreCase("")) {
                    requestId1 = "";
                } else {
                    requestId1 = jsonObject.getString("Request_id");
                    owner.requestId = requestId1;
                }
                progressDialog.dismiss();
            } else {
                String billMessage;
                // The dialog is dismissed before Message is read, so the loader is gone whether
                // the error dialog appears or a missing key sends control to the catch.
                progressDialog.dismiss();
                if (jsonObject.getString("Message").equalsIgnoreCase("")) {
                    billMessage = "";
                } else {
                    billMessage = jsonObject.getString("Message");
                }

                ApiHelper.showErrorDialog(owner.getActivity(),billMessage);
            }

        }
        catch (JSONException exception)
        {
            // A parse failure is only logged, so the user sees the loader close and no message.
            progressDialog.dismiss();
            exception.printStackTrace();
        }
    }
}
