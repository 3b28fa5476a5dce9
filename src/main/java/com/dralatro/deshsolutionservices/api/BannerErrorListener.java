/*
 * Handles a Volley error for the money transfer banner request: it closes the loader opened for
 * the request and shows a short toast, leaving the screen's other content as it is.
 */
package com.dralatro.deshsolutionservices.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.activity.MoneyTransferActivity;

/** Without the banner the screen stays usable: the loader closes. */
public class BannerErrorListener implements Response.ErrorListener {

    public final ProgressDialog loader;
    public final MoneyTransferActivity activity;

    public BannerErrorListener(ProgressDialog loader, MoneyTransferActivity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closed first, so the screen is usable again whatever the error was.
        loader.dismiss();
        Toast.makeText(activity, "**Money_Banner**", Toast.LENGTH_SHORT).show();
    }
}
