package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores failed requests.
 */
public class SilentErrorListener implements Response.ErrorListener {

    public SilentErrorListener(BillFragment host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        /* Errors are ignored. */
    }
}
