package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Without news the news line stays empty. */
public class NewsErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
