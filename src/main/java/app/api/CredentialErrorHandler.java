// Filled by issue 3.
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

public class CredentialErrorHandler implements Response.ErrorListener {

    public CredentialErrorHandler(FirstActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
