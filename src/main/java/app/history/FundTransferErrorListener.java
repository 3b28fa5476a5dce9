// Filled by issue 13.
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FundTransferErrorListener implements Response.ErrorListener {

    public FundTransferErrorListener(FundTransferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
