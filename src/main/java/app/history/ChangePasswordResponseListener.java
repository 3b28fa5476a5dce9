/*
 * Reads only the first object of the reply array, comparing Status case-insensitively. The new
 * password comes from owner.newPassword, so the fragment must set it before sending the request.
 * It is stored in ApiHelper and in the shared preferences before the three inputs are emptied.
 * owner.showResult shows the Message whatever the outcome.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/**
 * The changepasswodapi.aspx reply, [{"Status","Message"}]: on True the new password becomes the
 * session's and the saved login's, and the form is cleared; either way the Message is shown.
 */
public class ChangePasswordResponseListener implements Response.Listener<String> {

    public final ChangePasswordFragment owner;
    public final ProgressDialog progressDialog;

    public ChangePasswordResponseListener(ChangePasswordFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the loader closes even when the body isn't valid JSON.
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONArray(response).getJSONObject(0);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                ApiHelper.password = owner.newPassword;
                // apply() writes the preference in the background; the saved login then holds
                // owner.newPassword.
                owner.getActivity().getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE)
                        .edit().putString("password", owner.newPassword).apply();
                owner.oldPasswordInput.setText("");
                owner.newPasswordInput.setText("");
                owner.confirmPasswordInput.setText("");
            }
            owner.showResult(object.getString("Message"));
        } catch (JSONException e) {
            // A malformed or empty array ends here with only a stack trace, and no message is
            // shown.
            e.printStackTrace();
        }
    }
}
