package app.callback;

import android.view.View;

import app.model.DashboardItem;
import app.recharge.ui.DashboardAdapter;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the distributor dashboard shortcuts from the "DeshboardDetail" array of the response.
 */
public class DashboardResponseListener implements com.android.volley.Response.Listener {

        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final MainDistributerActivity activity;

        public DashboardResponseListener(MainDistributerActivity activity) {
            /**
             * @wordbegin
             *
             *        APP_activity
             *        متغیر اپلیکیشن رو پر کن
             * @wordend
             *
             */
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            JSONObject json = (JSONObject) response;
            try {
                // A missing key throws JSONException and leaves the recycler as it was.
                JSONArray jArray = json.getJSONArray("DeshboardDetail");
                if(jArray.length() != 0)
                {
                    activity.shortcutRecycler.setVisibility(View.VISIBLE);
                    // The array is filled in the order of the active entries only, so an index
                    // is the adapter position of the same entry.
                    activity.shortcutNames = new String[jArray.length()];
                    int active = 0;
                    for(int i = 0; i < jArray.length(); i++)
                    {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        // Only entries whose Isactive is "true", in any case, become items.
                        if(jsonObject.getString("Isactive").equalsIgnoreCase("true"))
                        {
                            DashboardItem item = new DashboardItem(jsonObject.getString("Name"), jsonObject.getString("Icon"));
                            // shortcutItems is appended to and never cleared here, so a repeated
                            // response adds the same items again.
                            activity.shortcutItems.add(item);
                            activity.shortcutNames[active++] = jsonObject.getString("Name");
                        }
                    }

                    // A new adapter is built on every non-empty response.
                    activity.shortcutAdapter = new DashboardAdapter(activity, activity.shortcutItems);
                    activity.shortcutRecycler.setAdapter(activity.shortcutAdapter);
                    activity.shortcutAdapter.notifyDataSetChanged();
                }
                else if(jArray.length() == 0)
                {
                    activity.shortcutRecycler.setVisibility(View.GONE);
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
