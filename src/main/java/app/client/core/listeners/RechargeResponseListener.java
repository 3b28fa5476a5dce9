/*
 * Closes the loader and delegates the raw reply to the static showResult of
 * app.history.RechargeResponseListener, the same-named class in another package.
 */
package app.client.core.listeners;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.fragment.DTHFragment;

/** The DTH recharge's reply (recharge.aspx), shown as the mobile recharge's is. */
public class RechargeResponseListener implements Response.Listener<String> {
    public final DTHFragment fragment;
    public final ProgressDialog progressDialog;

    public RechargeResponseListener(DTHFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        // The cast requires fragment.context to be an Activity; any other context would throw
        // ClassCastException here.
        app.history.RechargeResponseListener.showResult((Activity) fragment.context, response);
    }
}
