// Filled by issue 3.
package app.api;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;

public class CredentialResponseHandler implements Response.Listener<JSONArray> {

    public CredentialResponseHandler(String mobile, SharedPreferences prefs, FirstActivity activity, String password) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
