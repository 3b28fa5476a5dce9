/*
 * Volley error callback for the broadband design request: on any network or server failure it
 * shows a short toast with fixed marker text and leaves the stored broadband design values
 * untouched.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class BroadbandDesignErrorHandler implements Response.ErrorListener {
    public final FirstActivity activity;

    public BroadbandDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity,
                "**Broadband_Design**",
                Toast.LENGTH_SHORT).show();
    }
}
