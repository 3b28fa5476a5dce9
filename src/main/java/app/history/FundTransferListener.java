/*
 * Completes a distributor fund transfer. The loader is dismissed before parsing, then only the
 * first object of the reply array is read, with Status compared case-insensitively. Only the True
 * branch touches the form.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.api.ApiHelper;

/**
 * The fund transfer's reply, [{"Status","Message","Wallet_Balance"}]: on success the member's new
 * balance shows, the form clears and the home's wallet reloads; otherwise the refusal shows.
 */
public class FundTransferListener implements Response.Listener<JSONArray> {

    public final FundTransferFragment fragment;
    public final ProgressDialog dialog;

    public FundTransferListener(FundTransferFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject result = response.getJSONObject(0);
            if (result.getString("Status").equalsIgnoreCase("True")) {
                ApiHelper.showSuccessDialog(fragment.getActivity(), result.getString("Message"));
                // The field takes the balance the server returns; no local arithmetic is done on
                // it.
                fragment.balanceEdit.setText(result.getString("Wallet_Balance"));
                fragment.amountEdit.setText("");
                fragment.narrationEdit.setText("");
                // Runs after the form is cleared and reloads the shared wallet shown on the home
                // screen.
                ApiHelper.loadDistributorWallet(fragment.getActivity());
            } else {
                ApiHelper.showErrorDialog(fragment.getActivity(), result.getString("Message"));
            }
        } catch (JSONException e) {
            // A malformed or empty reply leaves the form as it was.
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Fund_Transfer_Distributer", Toast.LENGTH_SHORT).show();
        }
    }
}
