/*
 * Reports a failed splash and login design request with a short toast that shows a fixed tag.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class SplashLoginDesignErrorHandler implements Response.ErrorListener {
    private final FirstActivity activity;

    public SplashLoginDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error argument is ignored, so the toast states no cause and nothing else changes.
        Toast.makeText(activity, "**Splesh_Login_Design**", Toast.LENGTH_SHORT).show();
    }
}
