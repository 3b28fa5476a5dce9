// Filled by issue 13.
package app.history;

import com.android.volley.Response;

public class DeactiveMemberResponseListener implements Response.Listener<String> {

    public DeactiveMemberResponseListener(DeactiveMemberFragment fragment) {
    }

    @Override
    public void onResponse(String response) {
    }
}
