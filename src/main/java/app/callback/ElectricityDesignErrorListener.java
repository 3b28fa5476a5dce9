/*
 * When the electricity design request fails, shows a fixed short toast on the given activity and
 * changes nothing else, so ApiHelper's electricity fields keep their earlier values.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ElectricityDesignErrorListener implements Response.ErrorListener {

    private final FirstActivity activity;

    public ElectricityDesignErrorListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Electricity_Design**", Toast.LENGTH_SHORT).show();
    }
}
