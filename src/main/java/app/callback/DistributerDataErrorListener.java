package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a fixed toast on any Volley error for the dashboard request. The recycler, its adapter and
 * serviceItems are left as they were.
 */
public class DistributerDataErrorListener implements Response.ErrorListener {

    private final MainDistributerActivity distributerActivity;

    public DistributerDataErrorListener(final MainDistributerActivity distributerActivity) {
        this.distributerActivity = distributerActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(distributerActivity, "**Deshboard_Data_Distributer_Get**", Toast.LENGTH_SHORT).show();

    }
}
