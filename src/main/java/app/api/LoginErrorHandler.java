// Filled by issue 3.
package app.api;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

public class LoginErrorHandler implements Response.ErrorListener {

    public LoginErrorHandler(ProgressDialog dialog, FirstActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
