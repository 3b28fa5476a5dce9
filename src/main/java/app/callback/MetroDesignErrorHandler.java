/*
 * Reports a failed metro design request with a short toast that shows a fixed tag.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class MetroDesignErrorHandler implements Response.ErrorListener {

    private final FirstActivity activity;

    public MetroDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // ApiHelper.metroDesignStatus keeps its value when the request fails.
        Toast.makeText(activity, "**Metro_Design**", Toast.LENGTH_SHORT).show();
    }
}
