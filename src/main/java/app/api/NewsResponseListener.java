/*
 * Volley listener that writes the "News" text into the given TextView when Status is "True"; other
 * statuses and missing keys leave the view as it was.
 */
package app.api;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/** Shows the news line, {"Status","News"}, on the distributor home. */
public class NewsResponseListener implements Response.Listener<JSONObject> {

    public final TextView newsText;

    public NewsResponseListener(TextView newsText) {
        this.newsText = newsText;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Status").equalsIgnoreCase("True")) {
                newsText.setText(response.getString("News"));
                // Selection is what lets a marquee-ellipsized TextView start scrolling.
                newsText.setSelected(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
