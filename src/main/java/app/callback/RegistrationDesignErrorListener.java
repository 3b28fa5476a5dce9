/*
 * Volley error handler for the registration design request. Any failure shows a short toast with
 * fixed text and does nothing else.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

public class RegistrationDesignErrorListener implements com.android.volley.Response.ErrorListener {

    public final FirstActivity activity;

    public RegistrationDesignErrorListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "**Registration_Design**", Toast.LENGTH_SHORT).show();
    }
}
