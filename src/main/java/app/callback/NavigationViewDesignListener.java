/*
 * Receives the navigation drawer styling reply through Volley and keeps its values in static
 * ApiHelper fields. Only the first object of the JSON array is read, and its Status is saved on
 * the FirstActivity, where the About Us, data card and gas listeners write the same field. On
 * True, the background, the name and email text colours, both divider colours and the item text
 * and background colours are copied. Other statuses set navigationViewStatus to False and show a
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

public class NavigationViewDesignListener implements com.android.volley.Response.Listener {

        public final FirstActivity activity;

        public NavigationViewDesignListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            // Casting fails with ClassCastException for a reply that is not an array, and the
            // catch does not cover it.
            JSONArray jArray = (JSONArray) response;
            try {
                JSONObject json = jArray.getJSONObject(0);

                activity.status = json.getString("Status");
                if(activity.status.equalsIgnoreCase("True"))
                {
                    // Set first, so it reads True even if a later missing key throws and leaves
                    // some colours unset.
                    ApiHelper.navigationViewStatus = "True";
                    // An empty string means keep the current ApiHelper value rather than overwrite
                    // it with a blank colour.
                    if(!json.getString("Navigation_View_mainbg_1").equalsIgnoreCase(""))
                        ApiHelper.navigationViewMainBg1 = json.getString("Navigation_View_mainbg_1");

                    if(!json.getString("Navigation_View_name_textColor").equalsIgnoreCase(""))
                        ApiHelper.navigationViewNameTextColor = json.getString("Navigation_View_name_textColor");

                    if(!json.getString("Navigation_View_email_textColor").equalsIgnoreCase(""))
                        ApiHelper.navigationViewEmailTextColor = json.getString("Navigation_View_email_textColor");

                    if(!json.getString("Navigation_View_horizontal_divider_color").equalsIgnoreCase(""))
                        ApiHelper.navigationViewHorizontalDividerColor = json.getString("Navigation_View_horizontal_divider_color");

                    if(!json.getString("Navigation_View_vertical_divider_color").equalsIgnoreCase(""))
                        ApiHelper.navigationViewVerticalDividerColor = json.getString("Navigation_View_vertical_divider_color");

                    if(!json.getString("Navigation_View_item_textcolor").equalsIgnoreCase(""))
                        ApiHelper.navigationViewItemTextColor = json.getString("Navigation_View_item_textcolor");

                    if(!json.getString("Navigation_View_item_bgcolor").equalsIgnoreCase(""))
                        ApiHelper.navigationViewItemBgColor = json.getString("Navigation_View_item_bgcolor");
                }
                else if(activity.status.equalsIgnoreCase("False"))
                {
                    ApiHelper.navigationViewStatus = "False";
                    String Msg = (!json.getString("Message").equalsIgnoreCase(""))? json.getString("Message"): "";
                    // Appended without a space, so a Message of "Denied" shows as
                    // "DeniedNavigation view Design".
                    Msg+="Navigation view Design";
                    Toast.makeText(activity, Msg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ApiHelper.navigationViewStatus = "False";
                    // The generic error string from resources is followed directly by the label.
                    Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Navigation view Design", Toast.LENGTH_SHORT).show();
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
