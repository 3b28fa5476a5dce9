/*
 * Error handler for the wallet balance lookup on the fund transfer screen; it only shows a fixed
 * toast.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WalletAmountErrorListener implements Response.ErrorListener {

    public final FundTransferFragment fragment;

    public WalletAmountErrorListener(FundTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The balance field keeps whatever it showed before.
        Toast.makeText(fragment.getContext(), "**Get_Wallet_Amount**", Toast.LENGTH_SHORT).show();
    }
}
