// Filled by issue 3.
package app.history;

import com.android.volley.Response;

import org.json.JSONArray;

public class MemberTypeResponseListener implements Response.Listener<JSONArray> {

    public MemberTypeResponseListener(RegistrationFragment fragment) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
