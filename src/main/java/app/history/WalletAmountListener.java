// Filled by issue 13.
package app.history;

import android.app.ProgressDialog;

import org.json.JSONArray;

import com.android.volley.Response;

public class WalletAmountListener implements Response.Listener<JSONArray> {

    public WalletAmountListener(FundTransferFragment fragment, ProgressDialog dialog) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
