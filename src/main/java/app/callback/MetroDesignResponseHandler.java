/*
 * Stores the metro screen design from the first object of the response array in ApiHelper static
 * fields, and sets ApiHelper.metroDesignStatus to "True" or "False" by the response's Status. On
 * True, each non-empty value replaces its field and an empty one keeps the old value. On False, or
 * on any other Status, a toast is shown instead.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import com.android.volley.Response;

public class MetroDesignResponseHandler implements Response.Listener {

    private final FirstActivity activity;

    public MetroDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        JSONObject jasonObject = null;
        try {
            // With an empty array this throws before any state changes, so metroDesignStatus and
            // the activity's status stay as they were.
            jasonObject = jsonArray.getJSONObject(0);
            activity.status = jasonObject.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {

                // Written before the values are copied, so it reads "True" even when a missing key
                // stops the copy early.
                ApiHelper.metroDesignStatus = "True";

                // Metro_bgcolor1
                if (!jasonObject.getString("Metro_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.metroBgColor1 = jasonObject.getString("Metro_bgcolor1");
                }

                // Metro_bgcolor2
                if (!jasonObject.getString("Metro_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.metroBgColor2 = jasonObject.getString("Metro_bgcolor2");
                }

                // Metro_txt_headbottom
                if (!jasonObject.getString("Metro_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.metroHeadBottomText = jasonObject.getString("Metro_headbottom_txt");
                }

                // Metro_txt_headbottom_color
                if (!jasonObject.getString("Metro_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.metroHeadBottomTextColor = jasonObject.getString("Metro_headbottom_txtcolor");
                }

                // Metro_submitbutton_txt
                if (!jasonObject.getString("Metro_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.metroSubmitButtonText = jasonObject.getString("Metro_submitbutton_txt");
                }

                // Metro_submitbutton_txtcolor
                if (!jasonObject.getString("Metro_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.metroSubmitButtonTextColor = jasonObject.getString("Metro_submitbutton_txtcolor");
                }

                // Metro_submitbutton_bgcolor
                if (!jasonObject.getString("Metro_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.metroSubmitButtonBgColor = jasonObject.getString("Metro_submitbutton_bgcolor");
                }

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.metroDesignStatus = "False";
                if (jasonObject.getString("Message").equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Metro Design", Toast.LENGTH_SHORT).show();
                } else {
                    // The label follows the server message directly, with no space.
                    Toast.makeText(activity, jasonObject.getString("Message") + "Metro Design", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Unknown Status values, compared ignoring case, count as failures and set the
                // flag to "False".
                ApiHelper.metroDesignStatus = "False";
                Toast.makeText(activity, activity.getResources().getString(R.string.please_try_again) + "Metro Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // The parse error is only logged, and no message reaches the user.
            e.printStackTrace();
        }
    }
}
