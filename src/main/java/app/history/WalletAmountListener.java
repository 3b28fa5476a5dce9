/*
 * Fills the fund transfer screen's balance field from the first element of the wallet lookup
 * reply, after closing the loader.
 */
package app.history;

import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/** Shows the selected member's wallet balance, [{"Status","Wallet_Balance"}]; none for no member. */
public class WalletAmountListener implements Response.Listener<JSONArray> {

    public final FundTransferFragment fragment;
    public final ProgressDialog dialog;

    public WalletAmountListener(FundTransferFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject wallet = response.getJSONObject(0);
            // Any Status other than "True" empties the field, so an earlier member's balance does
            // not stay on screen.
            fragment.balanceEdit.setText(wallet.getString("Status").equalsIgnoreCase("True") ? wallet.getString("Wallet_Balance") : "");
        } catch (JSONException e) {
            // An empty array or a missing key leaves the field unchanged.
            e.printStackTrace();
        }
    }
}
