/*
 * Reads the insurance screen design from the first object of the server's response array into
 * ApiHelper static fields, and records the outcome in ApiHelper.insuranceDesignStatus. With Status
 * True the flag becomes "True" and each non-empty value replaces its field. With False or any
 * other Status the flag becomes "False" and a toast is shown. Empty values leave the earlier field
 * contents in place.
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

public class InsuranceDesignResponseHandler implements Response.Listener {

    private final FirstActivity activity;

    public InsuranceDesignResponseHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        JSONObject jasonObject = null;
        try {
            // An empty array throws JSONException here, before the flag is touched, so
            // insuranceDesignStatus keeps its previous value.
            jasonObject = jsonArray.getJSONObject(0);
            activity.status = jasonObject.getString("Status");

            if (activity.status.equalsIgnoreCase("True")) {

                // The flag is set before the values are read, so it stays "True" even if a missing
                // key stops the copy partway.
                ApiHelper.insuranceDesignStatus = "True";

                // Insurance_bgcolor1
                if (!jasonObject.getString("Insurance_bgcolor1").equalsIgnoreCase("")) {
                    ApiHelper.insuranceBgColor1 = jasonObject.getString("Insurance_bgcolor1");
                }

                // Insurance_bgcolor2
                if (!jasonObject.getString("Insurance_bgcolor2").equalsIgnoreCase("")) {
                    ApiHelper.insuranceBgColor2 = jasonObject.getString("Insurance_bgcolor2");
                }

                // Insurance_txt_headbottom
                if (!jasonObject.getString("Insurance_headbottom_txt").equalsIgnoreCase("")) {
                    ApiHelper.insuranceHeadBottomText = jasonObject.getString("Insurance_headbottom_txt");
                }

                // Insurance_txt_headbottomcolor
                if (!jasonObject.getString("Insurance_headbottom_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.insuranceHeadBottomTextColor = jasonObject.getString("Insurance_headbottom_txtcolor");
                }

                // Insurance_submitbutton_txt
                if (!jasonObject.getString("Insurance_submitbutton_txt").equalsIgnoreCase("")) {
                    ApiHelper.insuranceSubmitButtonText = jasonObject.getString("Insurance_submitbutton_txt");
                }

                // Insurance_submitbutton_txtcolor
                if (!jasonObject.getString("Insurance_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    ApiHelper.insuranceSubmitButtonTextColor = jasonObject.getString("Insurance_submitbutton_txtcolor");
                }

                // Insurance_submitbutton_bgcolor
                if (!jasonObject.getString("Insurance_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.insuranceSubmitButtonBgColor = jasonObject.getString("Insurance_submitbutton_bgcolor");
                }

            } else if (activity.status.equalsIgnoreCase("False")) {
                ApiHelper.insuranceDesignStatus = "False";
                if (jasonObject.getString("Message").equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Insurance Design", Toast.LENGTH_SHORT).show();
                } else {
                    // No separator is placed between the server message and the label.
                    Toast.makeText(activity, jasonObject.getString("Message") + "Insurance Design", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A Status that is neither True nor False, ignoring case, is also treated as a
                // failure.
                ApiHelper.insuranceDesignStatus = "False";
                Toast.makeText(activity, activity.getResources().getString(R.string.please_try_again) + "Insurance Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Only logged, and no toast is shown for a parse error.
            e.printStackTrace();
        }
    }
}
