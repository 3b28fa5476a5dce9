/*
 * Reports a failed logout request with a short fixed-text toast on the given activity; nothing
 * else changes, so a failure neither retries nor undoes anything.
 */
package app.api;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {

    public final Activity activity;

    public LogoutErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Logout_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
