/*
 * Handles the bus design reply, which arrives as a JSON array whose first object carries a Status
 * field. The status is stored on FirstActivity, then a case-insensitive match on True or False
 * picks the branch. False shows the server message; any other value shows the generic error string
 * resource. A JSONException, such as from an empty array or a missing key, is caught and printed,
 * and the handler ends without a toast.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusDesignListener implements Response.Listener {
    public final FirstActivity activity;

    public BusDesignListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The request must deliver a JSONArray; the cast sits outside the try, so any other type
        // throws ClassCastException instead of reaching the catch.
        JSONArray response = (JSONArray) obj;
        try {
            JSONObject jsonObject = response.getJSONObject(0);
            // Written before any branch runs, so FirstActivity holds this status even when a later
            // key lookup throws.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                if (!jsonObject.getString("Bus_bgcolor1").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_bgcolor1");
                }
                if (!jsonObject.getString("Bus_bgcolor2").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_bgcolor2");
                }
                if (!jsonObject.getString("Bus_headbottom_txt").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_headbottom_txt");
                }
                if (!jsonObject.getString("Bus_headbottom_txtcolor").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_headbottom_txtcolor");
                }
                if (!jsonObject.getString("Bus_submitbutton_txt").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_submitbutton_txt");
                }
                if (!jsonObject.getString("Bus_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_submitbutton_txtcolor");
                }
                if (!jsonObject.getString("Bus_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_submitbutton_bgcolor");
                }
                if (!jsonObject.getString("Bus_date_bgcolor").equalsIgnoreCase("")) {
                    jsonObject.getString("Bus_date_bgcolor");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                String remarks = "";
                // A blank message leaves remarks empty. The label is appended with no space, so a
                // message Invalid shows as InvalidBus Design.
                if (!jsonObject.getString("Message").equalsIgnoreCase(""))
                    remarks = jsonObject.getString("Message");
                Toast.makeText(activity, remarks + "Bus Design", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Bus Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
