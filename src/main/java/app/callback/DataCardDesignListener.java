/*
 * Applies the data card screen's styling reply from the server, as a Volley success callback bound
 * to a FirstActivity. The first object in the reply's array decides the outcome through its
 * Status, which is also stored on the activity. True copies the header text, the prepaid and
 * postpaid button and submit texts and colours, and the two main background values into static
 * ApiHelper fields. False or any other value marks ApiHelper.dataCardStatus as False and shows a
 * toast.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCardDesignListener implements com.android.volley.Response.Listener {

        /**
         * Provides the toast context and the status field that the other design listeners also
         * write.
         */
        public final FirstActivity activity;

        public DataCardDesignListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            // A reply that is not a JSONArray raises ClassCastException here, which the catch
            // below does not handle.
            JSONArray jArray = (JSONArray) response;
            try {
                // Only the first element is read and any further elements are ignored; an empty
                // array throws JSONException, so neither the status nor the styling is updated.
                JSONObject json = jArray.getJSONObject(0);

                activity.status = json.getString("Status");
                // The match is case-insensitive, so "TRUE" or "true" also count as success.
                if(activity.status.equalsIgnoreCase("True"))
                {
                    // The status is set before any field is read, so it stays True even if a later
                    // missing key aborts the copying.
                    ApiHelper.dataCardStatus = "True";
                    // Each value is copied only when it is non-empty, so a blank field leaves the
                    // earlier ApiHelper value in place; each key is looked up twice, once for the
                    // test and once for the copy.
                    if(!json.getString("Datacard_headerbottomtxt").equalsIgnoreCase(""))
                        ApiHelper.dataCardHeaderBottomText = json.getString("Datacard_headerbottomtxt");

                    if(!json.getString("Datacard_headerbottomtxtcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardHeaderBottomTextColor = json.getString("Datacard_headerbottomtxtcolor");

                    if(!json.getString("Datacard_button_prepaidtxt").equalsIgnoreCase(""))
                        ApiHelper.dataCardPrepaidButtonText = json.getString("Datacard_button_prepaidtxt");

                    if(!json.getString("Datacard_button_prepaidtxtcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardPrepaidButtonTextColor = json.getString("Datacard_button_prepaidtxtcolor");

                    if(!json.getString("Datacard_button_prepaidbgcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardPrepaidButtonBgColor = json.getString("Datacard_button_prepaidbgcolor");

                    if(!json.getString("Datacard_button_postpaidtxt").equalsIgnoreCase(""))
                        ApiHelper.dataCardPostpaidButtonText = json.getString("Datacard_button_postpaidtxt");

                    if(!json.getString("Datacard_button_postpaidtxtcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardPostpaidButtonTextColor = json.getString("Datacard_button_postpaidtxtcolor");

                    if(!json.getString("Datacard_button_postpaidbgcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardPostpaidButtonBgColor = json.getString("Datacard_button_postpaidbgcolor");

                    if(!json.getString("Datacard_Submit_prepaidtxt").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPrepaidText = json.getString("Datacard_Submit_prepaidtxt");

                    if(!json.getString("Datacard_Submit_prepaidtxtcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPrepaidTextColor = json.getString("Datacard_Submit_prepaidtxtcolor");

                    if(!json.getString("Datacard_Submit_prepaidbgcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPrepaidBgColor = json.getString("Datacard_Submit_prepaidbgcolor");

                    if(!json.getString("Datacard_Submit_postpaidtxt").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPostpaidText = json.getString("Datacard_Submit_postpaidtxt");

                    if(!json.getString("Datacard_Submit_postpaidtxtcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPostpaidTextColor = json.getString("Datacard_Submit_postpaidtxtcolor");

                    if(!json.getString("Datacard_Submit_postpaidbgcolor").equalsIgnoreCase(""))
                        ApiHelper.dataCardSubmitPostpaidBgColor = json.getString("Datacard_Submit_postpaidbgcolor");

                    if(!json.getString("Datacard_mainbg1").equalsIgnoreCase(""))
                        ApiHelper.dataCardMainBg1 = json.getString("Datacard_mainbg1");

                    if(!json.getString("Datacard_mainbg2").equalsIgnoreCase(""))
                        ApiHelper.dataCardMainBg2 = json.getString("Datacard_mainbg2");
                }
                else if(activity.status.equalsIgnoreCase("False"))
                {
                    ApiHelper.dataCardStatus = "False";
                    // An empty Message yields just the label, since the suffix below is added
                    // either way.
                    String Msg = (!json.getString("Message").equalsIgnoreCase(""))? json.getString("Message"): "";
                    Msg+="DataCard Design";
                    Toast.makeText(activity, Msg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Any status other than True or False, such as an empty one, takes this path
                    // and shows the generic error text followed by the label.
                    ApiHelper.dataCardStatus = "False";
                    Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "DataCard Design", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                /**
                 * @wordbegin
                 *        خطا !
                 * @wordend
                 *
                 */
                e.printStackTrace();
            }

        }

    }
