// Filled by issue 13.
package app.api;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BannerErrorListener implements Response.ErrorListener {

    public BannerErrorListener(MainDistributerActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
