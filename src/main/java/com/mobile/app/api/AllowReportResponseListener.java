/*
 * Handles the allowed-reports reply for HistoryActivity and writes straight into that activity's
 * fields. It closes the loader, then shows Message if Status is not "True". Otherwise it appends
 * each active report to historyItems, rebuilds historyTitles from the whole list, and sets a new
 * MenuAdapter on gridHistory. A JSON error is logged and leaves the grid's adapter unchanged.
 */
package com.mobile.app.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.HistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShortcutItem;
import app.recharge.ui.MenuAdapter;

/**
 * Fills the report grid from the allowreport reply, {"Status","Message","Report":[{"Name","Icon",
 * "Isactive"}]}: each active report becomes a grid item, and historyTitles holds its name at its
 * adapter position, as the grid's taps read it.
 */
public class AllowReportResponseListener implements Response.Listener<JSONObject> {

    public final ProgressDialog dialog;
    public final HistoryActivity activity;

    public AllowReportResponseListener(ProgressDialog dialog, HistoryActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.dismiss();
        try {
            // Compares without regard to letter case; on failure only the server's message is
            // shown.
            if (!response.getString("Status").equalsIgnoreCase("True")) {
                Toast.makeText(activity, response.getString("Message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray reports = response.getJSONArray("Report");
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                // Inactive reports are skipped, so positions count active ones only. For example,
                // A active, B inactive and C active give items [A, C] and titles ["A", "C"], so
                // grid position 1 is C.
                if (report.getString("Isactive").equalsIgnoreCase("True")) {
                    // Appends to the list as it stands; nothing here clears it first.
                    activity.historyItems.add(new ShortcutItem(report.getString("Name"), report.getString("Icon")));
                }
            }
            // Sized from the full list after appending, so it covers every item in historyItems,
            // including any that were there before this reply.
            activity.historyTitles = new String[activity.historyItems.size()];
            for (int i = 0; i < activity.historyTitles.length; i++) {
                activity.historyTitles[i] = activity.historyItems.get(i).name;
            }
            // A new adapter is created on each successful reply.
            activity.adapter = new MenuAdapter(activity, activity.historyItems);
            activity.gridHistory.setAdapter(activity.adapter);
        } catch (JSONException e) {
            // A missing key stops the loop; reports already appended stay in historyItems, but no
            // adapter is set.
            e.printStackTrace();
        }
    }
}
