/*
 * Turns the dashboard design reply into app-wide settings. The first object of the returned JSON
 * array is checked for Status; on True, each non-blank string is copied into a static field of
 * ApiHelper. ApiHelper.dashboardDesignStatus records the outcome as True or False, and the raw
 * status is also kept on FirstActivity.status. False and unexpected statuses show a toast. Parse
 * failures are printed and end the handler without a toast.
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

public class DashboardDesignListener implements Response.Listener {
    public final FirstActivity activity;

    public DashboardDesignListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast is outside the try: the request must produce a JSONArray, or a
        // ClassCastException escapes this listener.
        JSONArray response = (JSONArray) obj;
        try {
            // An empty array makes getJSONObject(0) throw, so neither activity.status nor
            // dashboardDesignStatus is touched in that case.
            JSONObject jsonObject = response.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // This is set before the fields are read. If a key is missing partway, say
                // Shortcut_bgtopcolor, the JSONException leaves this at True, while that field and
                // every later one keep their earlier values.
                ApiHelper.dashboardDesignStatus = "True";
                // Each key must be present, but a blank value is skipped, so the ApiHelper field
                // keeps whatever it held before; only non-empty strings overwrite.
                if (!jsonObject.getString("App_name").equalsIgnoreCase("")) {
                    ApiHelper.appName = jsonObject.getString("App_name");
                }
                if (!jsonObject.getString("Desboard_headcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardHeadColor = jsonObject.getString("Desboard_headcolor");
                }
                if (!jsonObject.getString("Deshboard_headtxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardHeadTextColor = jsonObject.getString("Deshboard_headtxtcolor");
                }

                // The shortcut keys are read in a fixed order. That order decides which fields are
                // already updated when a missing key stops the handler.
                if (!jsonObject.getString("Shortcut_bgtopcolor").equalsIgnoreCase("")) {
                    ApiHelper.shortcutBgTopColor = jsonObject.getString("Shortcut_bgtopcolor");
                }
                if (!jsonObject.getString("Shortcut_bgmiddlecolor").equalsIgnoreCase("")) {
                    ApiHelper.shortcutBgMiddleColor = jsonObject.getString("Shortcut_bgmiddlecolor");
                }
                if (!jsonObject.getString("Shortcut_bgbottomcolor").equalsIgnoreCase("")) {
                    ApiHelper.shortcutBgBottomColor = jsonObject.getString("Shortcut_bgbottomcolor");
                }
                if (!jsonObject.getString("Shortcut_iconbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.shortcutIconBgColor = jsonObject.getString("Shortcut_iconbgcolor");
                }
                if (!jsonObject.getString("Shortcut_icontxtcolor").equalsIgnoreCase("")) {
                    ApiHelper.shortcutIconTextColor = jsonObject.getString("Shortcut_icontxtcolor");
                }
                if (!jsonObject.getString("shortcut_icon_color").equalsIgnoreCase("")) {
                    ApiHelper.shortcutIconColor = jsonObject.getString("shortcut_icon_color");
                }
                if (!jsonObject.getString("shortcut_icon_isactive").equalsIgnoreCase("")) {
                    ApiHelper.shortcutIconIsActive = jsonObject.getString("shortcut_icon_isactive");
                }

                if (!jsonObject.getString("Desboardmain_bgcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardMainBgColor = jsonObject.getString("Desboardmain_bgcolor");
                }
                if (!jsonObject.getString("Desboardmain_iconbgcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardMainIconBgColor = jsonObject.getString("Desboardmain_iconbgcolor");
                }
                if (!jsonObject.getString("Desboardmain_iconbordercolor").equalsIgnoreCase("")) {
                    jsonObject.getString("Desboardmain_iconbordercolor");
                }
                if (!jsonObject.getString("Desboardmain_categorytextcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardMainCategoryTextColor = jsonObject.getString("Desboardmain_categorytextcolor");
                }
                if (!jsonObject.getString("Desboardmain_icontextcolor").equalsIgnoreCase("")) {
                    ApiHelper.dashboardMainIconTextColor = jsonObject.getString("Desboardmain_icontextcolor");
                }
                if (!jsonObject.getString("Background_Ripple_Effect_Color").equalsIgnoreCase("")) {
                    jsonObject.getString("Background_Ripple_Effect_Color");
                }
                // Icon_Color and Icon_Isactive are stored as plain strings; no color or flag
                // parsing happens here.
                if (!jsonObject.getString("Icon_Color").equalsIgnoreCase("")) {
                    ApiHelper.iconColor = jsonObject.getString("Icon_Color");
                }
                if (!jsonObject.getString("Icon_Isactive").equalsIgnoreCase("")) {
                    ApiHelper.iconIsActive = jsonObject.getString("Icon_Isactive");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                // A False status sets the flag and shows the server Message. A blank Message
                // yields only the label, just Deshboard Design.
                ApiHelper.dashboardDesignStatus = "False";
                String remarks = "";
                if (!jsonObject.getString("Message").equalsIgnoreCase(""))
                    remarks = jsonObject.getString("Message");
                Toast.makeText(activity, remarks + "Deshboard Design", Toast.LENGTH_SHORT).show();
            } else {
                // Any status other than True or False, compared ignoring case, is treated as
                // failure and shown with the somethingwentwrong resource followed by the label.
                ApiHelper.dashboardDesignStatus = "False";
                Toast.makeText(activity, activity.getString(R.string.somethingwentwrong) + "Deshboard Design", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Printing is the only handling: no toast appears, and the status flag keeps the value
            // it had when the exception was thrown.
            e.printStackTrace();
        }
    }
}
