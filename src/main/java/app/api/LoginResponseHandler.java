// Filled by issue 3.
package app.api;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;

public class LoginResponseHandler implements Response.Listener<JSONArray> {

    public LoginResponseHandler(ProgressDialog dialog, String mobile, SharedPreferences prefs, FirstActivity activity, String password) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
