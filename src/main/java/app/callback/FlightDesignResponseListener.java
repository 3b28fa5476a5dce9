/*
 * Handles the flight design response from the first object of a JSON array. Unlike the
 * change-password, Dth and electricity listeners, it writes no ApiHelper field, only
 * activity.status. The True branch's only effect is therefore that every listed key must exist; a
 * missing one throws JSONException, which is caught and printed. Any other Status shows a toast
 * built from the server message or the generic string resource.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightDesignResponseListener implements Response.Listener {
    private final FirstActivity activity;

    public FlightDesignResponseListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        // A non-JSONArray response throws ClassCastException, which is outside the JSONException
        // catch.
        final JSONArray responseArray = (JSONArray) response;

        try {
            // An empty array throws JSONException here, before activity.status is touched.
            final JSONObject object = responseArray.getJSONObject(0);

            // Status is stored on the activity before any check, so it stays set even if a later
            // key is missing.
            activity.status = object.getString("Status");
            // The comparison ignores case, so "true" or "TRUE" also takes this branch.
            if (activity.status.equalsIgnoreCase("True")) {
                // The design values are read but not applied anywhere.
                if (!object.getString("Flight_mainbg1").equalsIgnoreCase("")) {
                    // Each key is read twice, once for the emptiness test and once in the body,
                    // and both results are discarded.
                    object.getString("Flight_mainbg1");
                }
                if (!object.getString("Flight_headerbottom_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_headerbottom_txt");
                }
                if (!object.getString("Flight_headerbottom_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_headerbottom_txtcolor");
                }
                // The one-way, round-trip, submit, date, travel, trip-details and preferred groups
                // each read a text, a text colour and a background colour in this order.
                if (!object.getString("Flight_oneway_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_oneway_txt");
                }
                if (!object.getString("Flight_oneway_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_oneway_txtcolor");
                }
                if (!object.getString("Flight_oneway_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_oneway_bgcolor");
                }
                if (!object.getString("Flight_roundtrip_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_roundtrip_txt");
                }
                if (!object.getString("Flight_roundtrip_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_roundtrip_txtcolor");

                }
                if (!object.getString("Flight_roundtrip_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_roundtrip_bgcolor");
                }
                if (!object.getString("Flight_submitbutton_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_submitbutton_txt");
                }
                if (!object.getString("Flight_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_submitbutton_txtcolor");
                }
                if (!object.getString("Flight_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_submitbutton_bgcolor");

                }
                // JSONObject key names are case-sensitive, so a differently cased name such as
                // flight_datetxt counts as missing and throws here.
                if (!object.getString("Flight_datetxt").equalsIgnoreCase("")) {
                    object.getString("Flight_datetxt");

                }
                if (!object.getString("Flight_datetxtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_datetxtcolor");

                }
                if (!object.getString("Flight_datebgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_datebgcolor");

                }
                if (!object.getString("Flight_travel_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_travel_txt");

                }
                if (!object.getString("Flight_travel_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_travel_txtcolor");

                }
                if (!object.getString("Flight_travel_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_travel_bgcolor");
                }
                if (!object.getString("Flight_tripdetails_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_tripdetails_txt");
                }
                if (!object.getString("Flight_tripdetails_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_tripdetails_txtcolor");
                }
                if (!object.getString("Flight_tripdetails_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_tripdetails_bgcolor");
                }
                if (!object.getString("Flight_preferred_txt").equalsIgnoreCase("")) {
                    object.getString("Flight_preferred_txt");
                }
                if (!object.getString("Flight_preferred_txtcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_preferred_txtcolor");

                }
                if (!object.getString("Flight_preferred_bgcolor").equalsIgnoreCase("")) {
                    object.getString("Flight_preferred_bgcolor");

                }
            } else {
                // Status "False" with Message "No data" gives "No dataFlight Design"; Status
                // "False" with an empty Message gives "Flight Design"; any other Status gives the
                // generic string resource followed by "Flight Design".
                final String message = activity.status.equalsIgnoreCase("False")
                        ? (object.getString("Message").equalsIgnoreCase("") ? ""
                        : object.getString("Message")) + "Flight Design"
                        : activity.getString(R.string.somethingwentwrong) + "Flight Design";
                // The toast appears only on this branch; a True response or a caught exception
                // shows nothing.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
