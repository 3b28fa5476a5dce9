// Filled by issue 13.
package app.history;

import com.android.volley.Response;

public class LoginHistoryResponseListener implements Response.Listener<String> {

    public LoginHistoryResponseListener(DistributorLoginHistoryFragment fragment) {
    }

    @Override
    public void onResponse(String response) {
    }
}
