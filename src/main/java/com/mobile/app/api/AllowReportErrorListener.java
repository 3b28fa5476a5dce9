package com.mobile.app.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.HistoryActivity;

/** Without the report list the grid stays empty: the loader closes and a toast says so. */
public class AllowReportErrorListener implements Response.ErrorListener {

    public final ProgressDialog dialog;
    public final HistoryActivity activity;

    public AllowReportErrorListener(ProgressDialog dialog, HistoryActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(activity, R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
    }
}
