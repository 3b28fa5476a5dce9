/*
 * Reports a failed dashboard design request with a fixed short toast on FirstActivity. The
 * VolleyError is ignored, so every kind of failure produces the same message.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public class DashboardDesignErrorListener implements Response.ErrorListener {
    public final FirstActivity activity;

    public DashboardDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Deshboard_Design**", Toast.LENGTH_SHORT).show();
    }
}
