/*
 * Reports a failed fingerprint design request with a short toast that shows a fixed tag.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class FingerPrintDesignErrorHandler implements Response.ErrorListener {

    private final FirstActivity activity;

    public FingerPrintDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error object is not read, and no field or dialog is touched.
        Toast.makeText(activity, "**FingerPrint_Design**", Toast.LENGTH_SHORT).show();
    }
}
