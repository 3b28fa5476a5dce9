/*
 * Reports a failed credit card design request with a short toast that shows a fixed tag.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class CreditCardDesignErrorHandler implements Response.ErrorListener {

    private final FirstActivity activity;

    public CreditCardDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is ignored, so the toast gives no cause and no other state changes.
        Toast.makeText(activity, "**Credit_Card_Design**", Toast.LENGTH_SHORT).show();
    }
}
