// Filled by issue 3.
package app.history;

import com.android.volley.Response;

import org.json.JSONArray;

public class CityResponseListener implements Response.Listener<JSONArray> {

    public CityResponseListener(RegistrationFragment fragment) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
