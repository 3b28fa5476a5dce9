/*
 * Handles the registration design response. It reads the first object of the JSON array, records
 * its Status on FirstActivity, and on True walks through the header, button, background and
 * section text and color keys. A False Status toasts the server message with a suffix. Any other
 * Status toasts a generic error with the same suffix.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationDesignHandler implements com.android.volley.Response.Listener {

    public final FirstActivity activity;

    public RegistrationDesignHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The response must be a JSONArray. Other types throw ClassCastException, which is not
        // caught here.
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array, or a missing Status key, raises JSONException and ends in the catch
            // with activity.status left unchanged.
            JSONObject arrayJSONObject = jsonArray.getJSONObject(0);

            // Compared case-insensitively below, so "TRUE" or "false" also match.
            activity.status=arrayJSONObject.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {

                // Each of these twelve keys is required, because getString throws JSONException
                // when one is absent. A response missing any of them ends in the catch.
                if (!arrayJSONObject.getString("Header_Text").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Header_Text");
                }

                if (!arrayJSONObject.getString("Header_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Header_Color");
                }

                if (!arrayJSONObject.getString("Background_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Background_Color");
                }

                if (!arrayJSONObject.getString("Button_Text").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Button_Text");
                }

                if (!arrayJSONObject.getString("Button_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Button_Color");
                }

                if (!arrayJSONObject.getString("ButtonText_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("ButtonText_Color");
                }

                if (!arrayJSONObject.getString("Personal_Info_Text").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Personal_Info_Text");
                }

                if (!arrayJSONObject.getString("Personal_Info_Text_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Personal_Info_Text_Color");
                }

                if (!arrayJSONObject.getString("Contact_Info_Text").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Contact_Info_Text");
                }

                if (!arrayJSONObject.getString("Contact_Info_Text_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Contact_Info_Text_Color");
                }

                if (!arrayJSONObject.getString("Login_Info_Text").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Login_Info_Text");
                }

                if (!arrayJSONObject.getString("Login_Info_Text_Color").equalsIgnoreCase("")) {
                    arrayJSONObject.getString("Login_Info_Text_Color");
                }


            } else if (activity.status.equalsIgnoreCase("False")) {

                String prim = "";

                if (!arrayJSONObject.getString("Message").equalsIgnoreCase("")) {
                    prim = arrayJSONObject.getString("Message");
                }

                // Message "Closed" gives the toast "ClosedRegistration Design", and a blank
                // Message shows only "Registration Design".
                Toast.makeText(activity, prim + "Registration Design", Toast.LENGTH_SHORT).show();

            } else {
                // Any other Status, including an empty one, uses the localized somethingwentwrong
                // string plus the suffix.
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Registration Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
