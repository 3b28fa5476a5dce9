/*
 * Handles the registration reply. It closes the loader, shows the Message of the array's first
 * element, and on a "True" Status goes back from the registration screen.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * registration.aspx's reply, [{"Status","Message"}]: the Message shows; "True" goes back to the
 * mobile check, where the new member is now found.
 */
public class RegisterResponseListener implements Response.Listener<JSONArray> {

    public final RegistrationFragment fragment;
    public final ProgressDialog progressDialog;

    public RegisterResponseListener(RegistrationFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Dismissed before parsing, so the loader closes even when the reply is malformed.
        progressDialog.dismiss();
        try {
            JSONObject result = response.getJSONObject(0);
            Toast.makeText(fragment.getActivity(), result.getString("Message"), Toast.LENGTH_SHORT).show();
            if (result.getString("Status").equalsIgnoreCase("True")) {
                // On any other Status the form stays open for another try.
                fragment.requireActivity().onBackPressed();
            }
        } catch (JSONException e) {
            // An empty array or a missing key ends here with no message; the loader is already
            // closed.
            e.printStackTrace();
        }
    }
}
