// Filled by issue 13.
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginHistoryErrorListener implements Response.ErrorListener {

    public LoginHistoryErrorListener(DistributorLoginHistoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
