/*
 * Volley failure callback for the train design request; it only shows a short toast with fixed
 * marker text and changes no stored design value.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class TrainDesignErrorHandler implements Response.ErrorListener {
    public final FirstActivity activity;

    public TrainDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity,
                "**Train_Design**",
                Toast.LENGTH_SHORT).show();
    }
}
