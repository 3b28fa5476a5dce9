/*
 * Handles the server reply that carries the About Us screen styling, as a Volley success callback
 * bound to a FirstActivity. It reads the first JSON object of the reply and writes its Status into
 * the activity's status field. On success, each non-empty styling value is copied into static
 * ApiHelper fields that other screens can read. A False or unrecognised status marks
 * ApiHelper.aboutUsStatus as False and shows a short toast instead.
 */
package app.callback;

import android.widget.Toast;

import app.api.ApiHelper;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsDesignListener implements com.android.volley.Response.Listener {

        /**
         * Serves as the toast context and holds the status string that the data card, gas and
         * navigation listeners also overwrite, so it reflects whichever reply came last.
         */
        public final FirstActivity activity;

        public AboutUsDesignListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            // The reply must be a JSONArray; this cast sits outside the try block, so a reply of
            // another type is not caught here.
            JSONArray jArray = (JSONArray) response;
            try {
                // An empty array makes this throw JSONException, which skips every update below,
                // including aboutUsStatus.
                JSONObject json = jArray.getJSONObject(0);

                activity.status = json.getString("Status");
                if(activity.status.equalsIgnoreCase("True"))
                {
                    ApiHelper.aboutUsStatus = "True";
                    // An empty value keeps whatever ApiHelper already holds. A missing key throws
                    // and stops the copying, but the fields above it stay set.
                    if(!json.getString("About_Us_mainbg_1").equalsIgnoreCase(""))
                        ApiHelper.aboutUsMainBg1 = json.getString("About_Us_mainbg_1");

                    if(!json.getString("About_Us_mainbg_2").equalsIgnoreCase(""))
                        ApiHelper.aboutUsMainBg2 = json.getString("About_Us_mainbg_2");

                    if(!json.getString("About_Us_header_bottom_text").equalsIgnoreCase(""))
                        ApiHelper.aboutUsHeaderBottomText = json.getString("About_Us_header_bottom_text");

                    if(!json.getString("About_Us_header_bottom_text_color").equalsIgnoreCase(""))
                        ApiHelper.aboutUsHeaderBottomTextColor = json.getString("About_Us_header_bottom_text_color");

                    if(!json.getString("About_Us_image").equalsIgnoreCase(""))
                        ApiHelper.aboutUsImage = json.getString("About_Us_image");

                    if(!json.getString("About_Us_details_text").equalsIgnoreCase(""))
                        ApiHelper.aboutUsDetailsText = json.getString("About_Us_details_text");

                    if(!json.getString("About_Us_details_text_color").equalsIgnoreCase(""))
                        ApiHelper.aboutUsDetailsTextColor = json.getString("About_Us_details_text_color");

                }
                else if(activity.status.equalsIgnoreCase("False"))
                {
                    ApiHelper.aboutUsStatus = "False";
                    String Msg = (!json.getString("Message").equalsIgnoreCase(""))? json.getString("Message"): "";
                    // The label is appended with no separator, so a Message of "No data" becomes
                    // "No dataAbout us Design".
                    Msg+="About us Design";
                    Toast.makeText(activity, Msg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ApiHelper.aboutUsStatus = "False";
                    Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "About us Design", Toast.LENGTH_SHORT).show();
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
