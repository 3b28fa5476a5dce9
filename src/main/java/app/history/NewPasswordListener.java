package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/**
 * Newpassword.aspx's reply, [{"Status","Message"}]: "True" closes the new-password dialog, shows the
 * Message and goes back to the login; otherwise the Message shows in an error dialog.
 */
public class NewPasswordListener implements Response.Listener<JSONArray> {

    public final ForgotPasswordFragment owner;
    public final ProgressDialog progressDialog;

    public NewPasswordListener(ForgotPasswordFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The loader closes first, so it is gone on every path, including a malformed reply.
        progressDialog.dismiss();
        try {
            JSONObject result = response.getJSONObject(0);
            // getString throws on a missing Status or Message, and the catch then only logs it.
            if (result.getString("Status").equalsIgnoreCase("True")) {
                // The OTP dialog is closed before the back press, so it does not stay over the
                // screen being returned to.
                owner.otpDialog.dismiss();
                Toast.makeText(owner.getActivity(), result.getString("Message"), Toast.LENGTH_SHORT).show();
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached to an activity.
                owner.requireActivity().onBackPressed();
            } else {
                ApiHelper.showErrorDialog(owner.getActivity(), result.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
