/*
 * Volley error handler for the water design request. Any failure shows a short toast with fixed
 * text, and the error itself is not inspected.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

public class WaterDesignErrorListener implements com.android.volley.Response.ErrorListener {

    public final FirstActivity activity;

    public WaterDesignErrorListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "**Water_Design**", Toast.LENGTH_SHORT).show();
    }
}
