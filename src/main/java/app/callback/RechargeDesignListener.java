/*
 * Applies the recharge screen design reply. The first object of the returned JSON array supplies
 * Status, which is stored on FirstActivity.status. A case-insensitive True copies each non-blank
 * text and color string into static ApiHelper fields: the header line, the postpaid and prepaid
 * buttons, the submit buttons and two main backgrounds. ApiHelper.rechargeDesignStatus records
 * True or False. False or any other status shows a toast, and JSON errors are only printed.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDesignListener implements Response.Listener {
    public final FirstActivity activity;

    public RechargeDesignListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The response must be a JSONArray; this cast runs before the try, so a different type
        // throws ClassCastException out of the listener.
        JSONArray response = (JSONArray) obj;
        try {
            // An empty array throws here, leaving activity.status and rechargeDesignStatus
            // unchanged and showing no toast.
            JSONObject jsonObject = response.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // This is set before any key is read. If, for example, Recharge_mainbg1 is
                // missing, the flag stays True, every earlier field is already updated, and both
                // main backgrounds keep their old values.
                ApiHelper.rechargeDesignStatus = "True";
                // Every key must exist, or the JSONException ends the handler. A blank value is
                // skipped, so the field keeps its previous content.
                if (!jsonObject.getString("Recharge_headerbottomtxt").equalsIgnoreCase("")) {
                    ApiHelper.rechargeHeaderBottomText = jsonObject.getString("Recharge_headerbottomtxt");
                }
                if (!jsonObject.getString("Recharge_headerbottomtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeHeaderBottomTextColor = jsonObject.getString("Recharge_headerbottomtxtcolor");
                }
                if (!jsonObject.getString("Recharge_button_postpaidtxt").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPostpaidText = jsonObject.getString("Recharge_button_postpaidtxt");
                }
                if (!jsonObject.getString("Recharge_button_postpaidtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPostpaidTextColor = jsonObject.getString("Recharge_button_postpaidtxtcolor");
                }

                // Background colors for both button types are read here, between the postpaid text
                // pair and the submit groups; the prepaid button text pair comes later, after the
                // submit groups.
                if (!jsonObject.getString("Recharge_button_postpaidbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPostpaidBgColor = jsonObject.getString("Recharge_button_postpaidbgcolor");
                }
                if (!jsonObject.getString("Recharge_button_prepaidbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPrepaidBgColor = jsonObject.getString("Recharge_button_prepaidbgcolor");
                }

                // Submit button text, text color and background are read as triples, prepaid
                // first, then postpaid. Each value is stored exactly as received.
                if (!jsonObject.getString("Recharge_Submit_prepaidtxt").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPrepaidText = jsonObject.getString("Recharge_Submit_prepaidtxt");
                }
                if (!jsonObject.getString("Recharge_Submit_prepaidtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPrepaidTextColor = jsonObject.getString("Recharge_Submit_prepaidtxtcolor");
                }
                if (!jsonObject.getString("Recharge_Submit_prepaidbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPrepaidBgColor = jsonObject.getString("Recharge_Submit_prepaidbgcolor");
                }
                if (!jsonObject.getString("Recharge_Submit_postpaidtxt").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPostpaidText = jsonObject.getString("Recharge_Submit_postpaidtxt");
                }
                if (!jsonObject.getString("Recharge_Submit_postpaidtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPostpaidTextColor = jsonObject.getString("Recharge_Submit_postpaidtxtcolor");
                }
                if (!jsonObject.getString("Recharge_Submit_postpaidbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeSubmitPostpaidBgColor = jsonObject.getString("Recharge_Submit_postpaidbgcolor");
                }

                if (!jsonObject.getString("Recharge_button_prepaidtxt").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPrepaidText = jsonObject.getString("Recharge_button_prepaidtxt");
                }
                if (!jsonObject.getString("Recharge_button_prepaidtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.rechargeButtonPrepaidTextColor = jsonObject.getString("Recharge_button_prepaidtxtcolor");
                }
                // Recharge_mainbg1 and Recharge_mainbg2 are the last keys, so they are updated
                // only when every earlier key is present.
                if (!jsonObject.getString("Recharge_mainbg1").equalsIgnoreCase("")) {
                    ApiHelper.rechargeMainBg1 = jsonObject.getString("Recharge_mainbg1");
                }
                if (!jsonObject.getString("Recharge_mainbg2").equalsIgnoreCase("")) {
                    ApiHelper.rechargeMainBg2 = jsonObject.getString("Recharge_mainbg2");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                // A False status sets the flag to False and shows the server Message. With a blank
                // Message the toast is only Recharge Design.
                ApiHelper.rechargeDesignStatus = "False";
                String remarks = "";
                if (!jsonObject.getString("Message").equalsIgnoreCase(""))
                    remarks = jsonObject.getString("Message");
                Toast.makeText(activity, remarks + "Recharge Design", Toast.LENGTH_SHORT).show();
            } else {
                // A status that is neither True nor False, ignoring case, also counts as failure
                // and shows the somethingwentwrong resource followed by the label.
                ApiHelper.rechargeDesignStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Recharge Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Only a stack trace is printed. rechargeDesignStatus keeps the value set before the
            // failing key, which can be True.
            e.printStackTrace();
        }
    }
}
