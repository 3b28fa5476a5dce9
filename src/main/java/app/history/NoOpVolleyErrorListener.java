/*
 * A Volley error listener that silently discards the error from every failed request.
 */
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpVolleyErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but never stored.
     */
    public NoOpVolleyErrorListener(BillPaymentFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
