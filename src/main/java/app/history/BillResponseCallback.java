/*
 * Handles the server's reply to a bill payment by reading "Status" and "Message" from the first
 * object of a JSON array. A status of "True" refreshes the wallet balance, collapses and clears
 * the owning fragment's bill form, and shows the message in a success dialog. Any other status
 * shows the message in an error dialog. The progress dialog passed in is dismissed on every path,
 * including a JSON parse failure.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.api.ApiHelper;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener tied to one fragment and to the progress dialog opened for the same request.
 */
public  class BillResponseCallback implements Response.Listener {
    public final BillPaymentFragment owner;
    public final ProgressDialog dialog;

    public BillResponseCallback(BillPaymentFragment owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }



    @Override
    public void onResponse(Object response) {
        JSONArray JArray = null;
        // The cast assumes the request yields a JSONArray, and only element 0 is read.
        JArray = (JSONArray) response;
        String strStatus, strMessage;
        try {
            JSONObject JO = JArray.getJSONObject(0);

            strStatus = "";
            // An empty or absent-looking status leaves strStatus as "", which is not "True" and so
            // falls through to the error dialog.
            if (!JO.getString("Status").equalsIgnoreCase(""))
                strStatus = JO.getString("Status");



            strMessage = "";
            if (!JO.getString("Message").equalsIgnoreCase(""))
                strMessage = JO.getString("Message");


            // The check ignores case, so "true" and "TRUE" also count as success.
            if (strStatus.equalsIgnoreCase("True")) {

                dialog.dismiss();

                // The balance reloads only when the device is online. Otherwise a short offline
                // toast appears, but the form reset and the success dialog still run.
                if(ApiHelper.isOnline(owner.getActivity()))
                    ApiHelper.loadWalletBalance(owner.getActivity());
                else
                    Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

                // Hides the submit button and every detail, date and spinner row so that only the
                // initial bill-type choice remains.
                owner.btnSubmitBill.setVisibility(View.GONE);
                owner.llBillCustomerDetail.setVisibility(View.GONE);
                owner.llBillStartDate.setVisibility(View.GONE);
                owner.llBillEndDate.setVisibility(View.GONE);
                owner.llBillTypeSpinner.setVisibility(View.GONE);
                owner.llBillVendorTypeSpinner.setVisibility(View.GONE);
                // Resets the spinner to position 0 and blanks the text fields, and the fetch
                // button's label returns to "Get Bill".
                owner.s_BillType.setSelection(0);
                owner.txt_mob_customer_empty.setText("");
                owner.ll_bill_type.setText("");
                owner.ll_vender_type.setText("");
                owner.txt_bill_detail.setText("");
                owner.txt_bill_get.setText("Get Bill");

                owner.ds_bill_type_path = "";

                ApiHelper.showSuccessDialog(owner.getActivity(), strMessage);

            } else {
                dialog.dismiss();
                ApiHelper.showErrorDialog(owner.getActivity(), strMessage);
            }

        } catch (JSONException e) {
            // A missing "Status" or "Message" key lands here. getString throws for absent keys, so
            // the dialog closes without showing any message.
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
