// Filled by issue 13.
package app.api;

import org.json.JSONObject;

import com.android.volley.Response;

public class LogoutResponseListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
    }
}
