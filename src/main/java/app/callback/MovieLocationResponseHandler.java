/*
 * Fills the movie location screen's list from the server response. Each array element gives a city
 * name and a provider id, stored in two parallel arrays on the activity and shown through a new
 * ArrayAdapter.
 */
package app.callback;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import com.dralatro.deshsolutionservices.activity.Movie_Select_LocationActivity;

import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieLocationResponseHandler implements Listener {
    public final Movie_Select_LocationActivity activity;
    public final ProgressDialog dialog;

    public MovieLocationResponseHandler(Movie_Select_LocationActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray arry = (JSONArray) response;
        // The dialog is dismissed before parsing, so it closes even when a JSON error stops the
        // loop.
        dialog.dismiss();
        try {
            // Both arrays take the response length and are filled at the same index, so cityIds[1]
            // belongs to the second row, cityNames[1]. An empty response array gives an empty
            // list.
            activity.cityNames = new String[arry.length()];
            activity.cityIds = new String[arry.length()];
            for (int i = 0; i < arry.length(); i++) {
                JSONObject obj = arry.getJSONObject(i);
                activity.cityNames[i] = obj.getString("City");
                activity.cityIds[i] = obj.getString("ProviderId");
            }
            activity.locationAdapter =
                    new ArrayAdapter<String>(activity,
                            android.R.layout.simple_list_item_1,
                            activity.cityNames);
            activity.locationList.setAdapter(activity.locationAdapter);
            activity.locationAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
