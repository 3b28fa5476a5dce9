/*
 * Reports a failed Google Play design request with a short toast that shows a fixed tag.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class GooglePlayDesignErrorHandler implements Response.ErrorListener {

    private final FirstActivity activity;

    public GooglePlayDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The cause in volleyError is dropped, and nothing else is updated.
        Toast.makeText(activity, "**Google_Play_Design**", Toast.LENGTH_SHORT).show();
    }
}
