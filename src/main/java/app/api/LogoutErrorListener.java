// Filled by issue 13.
package app.api;

import com.dralatro.deshsolutionservices.activity.MainActivity;
import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {

    public LogoutErrorListener(MainDistributerActivity activity) {
    }

    public LogoutErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
