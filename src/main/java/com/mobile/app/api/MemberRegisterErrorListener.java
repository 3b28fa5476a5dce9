/*
 * Handles a Volley error for Member_Register_Money_Transfer_Activity's sender registration
 * request: it closes the loader and shows a short toast, leaving the registration form open for
 * another attempt.
 */
package com.mobile.app.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.activity.Member_Register_Money_Transfer_Activity;

/** The sender's registration did not reach the server: the loader closes. */
public class MemberRegisterErrorListener implements Response.ErrorListener {

    public final ProgressDialog dialog;
    public final Member_Register_Money_Transfer_Activity activity;

    public MemberRegisterErrorListener(ProgressDialog dialog, Member_Register_Money_Transfer_Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closed first, so the form can be used again whatever the error was.
        dialog.dismiss();
        Toast.makeText(activity, "**Money_Registration**", Toast.LENGTH_SHORT).show();
    }
}
