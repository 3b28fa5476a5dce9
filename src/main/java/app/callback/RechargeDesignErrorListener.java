/*
 * Reports a failed recharge design request with a fixed short toast on FirstActivity. The
 * VolleyError is not examined, so network and server failures look alike.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public class RechargeDesignErrorListener implements Response.ErrorListener {
    public final FirstActivity activity;

    public RechargeDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Recharge_Design**", Toast.LENGTH_SHORT).show();
    }
}
