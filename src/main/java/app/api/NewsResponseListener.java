// Filled by issue 13.
package app.api;

import android.widget.TextView;

import org.json.JSONObject;

import com.android.volley.Response;

public class NewsResponseListener implements Response.Listener<JSONObject> {

    public NewsResponseListener(TextView newsText) {
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
