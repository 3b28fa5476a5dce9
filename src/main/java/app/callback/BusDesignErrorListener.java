/*
 * Reports a failed bus design request with a fixed short toast on FirstActivity. The VolleyError
 * is not inspected, so every failure, whatever its cause, shows the same text.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public class BusDesignErrorListener implements Response.ErrorListener {
    public final FirstActivity activity;

    public BusDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Bus_Design**", Toast.LENGTH_SHORT).show();
    }
}
