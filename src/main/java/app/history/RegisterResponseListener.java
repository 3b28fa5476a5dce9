// Filled by issue 3.
package app.history;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;

public class RegisterResponseListener implements Response.Listener<JSONArray> {

    public RegisterResponseListener(RegistrationFragment fragment, ProgressDialog progressDialog) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
