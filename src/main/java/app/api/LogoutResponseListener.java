package app.api;

import org.json.JSONObject;

import com.android.volley.Response;

/** The logout reply needs no handling: the session is already cleared on the device. */
public class LogoutResponseListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
    }
}
