/*
 * Stores the gas screen's styling, received as a Volley reply, in static ApiHelper fields for the
 * UI to use. The first object of the reply's array supplies a Status that is saved on the
 * FirstActivity. True copies the two background colours, the text under the header and the submit
 * button's text and colours. Any other value sets ApiHelper.gasStatus to False and shows a toast.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GasDesignListener implements com.android.volley.Response.Listener {

        public final FirstActivity activity;

        public GasDesignListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            JSONArray jArray = (JSONArray) response;
            try {
                // Throws JSONException on an empty array, which is caught below, so gasStatus is
                // left as it was.
                JSONObject json = jArray.getJSONObject(0);

                activity.status = json.getString("Status");
                if(activity.status.equalsIgnoreCase("True"))
                {
                    ApiHelper.gasStatus = "True";
                    // Blank values are skipped so the previous ApiHelper value survives; for
                    // example, an empty Gas_bgcolor2 keeps the earlier gasBgColor2.
                    if(!json.getString("Gas_bgcolor1").equalsIgnoreCase(""))
                        ApiHelper.gasBgColor1 = json.getString("Gas_bgcolor1");

                    if(!json.getString("Gas_bgcolor2").equalsIgnoreCase(""))
                        ApiHelper.gasBgColor2 = json.getString("Gas_bgcolor2");

                    if(!json.getString("Gas_headbottom_txt").equalsIgnoreCase(""))
                        ApiHelper.gasHeadBottomText = json.getString("Gas_headbottom_txt");

                    if(!json.getString("Gas_headbottom_txtcolor").equalsIgnoreCase(""))
                        ApiHelper.gasHeadBottomTextColor = json.getString("Gas_headbottom_txtcolor");

                    if(!json.getString("Gas_submitbutton_txt").equalsIgnoreCase(""))
                        ApiHelper.gasSubmitButtonText = json.getString("Gas_submitbutton_txt");

                    if(!json.getString("Gas_submitbutton_txtcolor").equalsIgnoreCase(""))
                        ApiHelper.gasSubmitButtonTextColor = json.getString("Gas_submitbutton_txtcolor");

                    if(!json.getString("Gas_submitbutton_txtbgcolor").equalsIgnoreCase(""))
                        ApiHelper.gasSubmitButtonBgColor = json.getString("Gas_submitbutton_txtbgcolor");
                }
                else if(activity.status.equalsIgnoreCase("False"))
                {
                    ApiHelper.gasStatus = "False";
                    // Falls back to an empty string when Message is blank; the label is then
                    // appended directly, so the toast shows "Gas Design" alone in that case.
                    String Msg = (!json.getString("Message").equalsIgnoreCase(""))? json.getString("Message"): "";
                    Msg+="Gas Design";
                    Toast.makeText(activity, Msg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ApiHelper.gasStatus = "False";
                    // Reached for a status that is neither True nor False in any letter case.
                    Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Gas Design", Toast.LENGTH_SHORT).show();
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
