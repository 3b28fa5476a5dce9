package app.api;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {

    public final MainDistributerActivity activity;

    public LogoutErrorListener(MainDistributerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "**Logout_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
