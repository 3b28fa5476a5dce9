/*
 * Handles the reply to a charge lookup for an amount, read as a JSON array whose first object
 * holds Status and, on success, Charge and Total_Amount. On Status True, the charge and total are
 * written into the adapter's fields, their rows and the action buttons appear, and the get-amount
 * buttons hide. Otherwise the server's Message becomes the amount field's error. AmountTextWatcher
 * undoes these visibility changes when the amount is edited.
 */
package app.recharge.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The charge and total for the amount: they show, and the settle row replaces the get-amount row. */
public class AepsAmountResponseListener implements Response.Listener<String> {

    public final AEPSBanificiaryList_Adapter adapter;
    public final ProgressDialog dialog;

    public AepsAmountResponseListener(AEPSBanificiaryList_Adapter adapter, ProgressDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                adapter.commissionEditText.setText(reply.getString("Charge"));
                adapter.totalAmountText.setText(reply.getString("Total_Amount"));
                adapter.commissionLayout.setVisibility(View.VISIBLE);
                adapter.totalAmountLayout.setVisibility(View.VISIBLE);
                adapter.buttonsLayout.setVisibility(View.VISIBLE);
                adapter.buttonsGetAmountLayout.setVisibility(View.GONE);
            } else {
                adapter.amountLayout.setError(reply.getString("Message"));
            }
        } catch (JSONException e) {
            // A reply that is not in this JSON shape shows the same toast as a network failure.
            Toast.makeText(adapter.context, "**aeps_amount**", Toast.LENGTH_SHORT).show();
        }
    }
}
