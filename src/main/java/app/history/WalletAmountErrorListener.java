// Filled by issue 13.
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WalletAmountErrorListener implements Response.ErrorListener {

    public WalletAmountErrorListener(FundTransferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
