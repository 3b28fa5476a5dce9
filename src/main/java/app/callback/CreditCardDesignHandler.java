/*
 * Handles a Volley response for the credit-card design request. It takes the first object of the
 * JSON array and stores its Status on FirstActivity. On True it copies each non-empty styling
 * string into an ApiHelper static field. Any other Status sets ApiHelper.creditStatus to False and
 * shows a toast.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardDesignHandler implements com.android.volley.Response.Listener {

    public final FirstActivity activity;

    public CreditCardDesignHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Precondition: the request delivers a JSONArray. Any other type throws
        // ClassCastException, which the JSONException catch does not handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array throws JSONException here and lands in the catch, leaving
            // activity.status and ApiHelper as they were.
            JSONObject arrayJSONObject = jsonArray.getJSONObject(0);

            activity.status=arrayJSONObject.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {

                ApiHelper.creditStatus="True";

                // Empty values are skipped, so an earlier ApiHelper value survives. A missing key
                // throws JSONException and stops the copying, but fields already assigned keep
                // their new values.
                if (!arrayJSONObject.getString("Credit_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.creditBgColor1=arrayJSONObject.getString("Credit_bgcolor1");
                }

                if (!arrayJSONObject.getString("Credit_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.creditBgColor2=arrayJSONObject.getString("Credit_bgcolor2");
                }

                if (!arrayJSONObject.getString("Credit_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.creditHeadBottomText=arrayJSONObject.getString("Credit_headbottom_txt");
                }

                if (!arrayJSONObject.getString("Credit_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.creditHeadBottomTextColor=arrayJSONObject.getString("Credit_headbottom_txtcolor");
                }

                if (!arrayJSONObject.getString("Credit_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.creditSubmitButtonText=arrayJSONObject.getString("Credit_submitbutton_txt");
                }

                if (!arrayJSONObject.getString("Credit_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.creditSubmitButtonTextColor=arrayJSONObject.getString("Credit_submitbutton_txtcolor");
                }

                if (!arrayJSONObject.getString("Credit_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.creditSubmitButtonTextBgColor=arrayJSONObject.getString("Credit_submitbutton_txtbgcolor");
                }


            } else if (activity.status.equalsIgnoreCase("False")) {

                ApiHelper.creditStatus="False";

                String prim = "";

                if (!arrayJSONObject.getString("Message").equalsIgnoreCase("")) {
                    prim = arrayJSONObject.getString("Message");
                }

                // No separator is added: Message "Invalid user" shows "Invalid userCredit Card
                // Design", and a blank Message shows only the suffix.
                Toast.makeText(activity, prim + "Credit Card Design", Toast.LENGTH_SHORT).show();

            } else {
                // Reached for any other Status, such as "error" or an empty string.
                ApiHelper.creditStatus="False";

                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Credit Card Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
