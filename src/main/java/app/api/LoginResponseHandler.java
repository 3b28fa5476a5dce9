/*
 * Parses the login reply, stores the member's session in SharedPreferences on success and hands
 * over to ApiHelper.reLogin. Refusals and unreadable replies both go through refused, which
 * subclasses extend.
 */
package app.api;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loginapi.aspx's reply, [{"Status","Message","Member_ID","Member_Name","Email_Id","Member_Type"}].
 * "True" saves the session in the prefs (isLogged, name, id, email, phone, password, role) and
 * resumes it, which opens the member's home; otherwise the server's Message shows.
 */
public class LoginResponseHandler implements Response.Listener<JSONArray> {

    public final ProgressDialog dialog;
    public final String mobile, password;
    public final SharedPreferences prefs;
    public final FirstActivity activity;

    public LoginResponseHandler(ProgressDialog dialog, String mobile, SharedPreferences prefs, FirstActivity activity, String password) {
        this.dialog = dialog;
        this.mobile = mobile;
        this.prefs = prefs;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(JSONArray response) {
        // No loader exists when CredentialResponseHandler calls the constructor with null.
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject member = response.getJSONObject(0);
            if (member.getString("Status").equalsIgnoreCase("True")) {
                // Each getString runs before apply, so a reply lacking any of these keys throws
                // first and nothing from the partial editor is saved. Phone and password are the
                // locally held values, not fields of the reply.
                prefs.edit().putBoolean("isLogged", true)
                        .putString("name", member.getString("Member_Name"))
                        .putString("id", member.getString("Member_ID"))
                        .putString("email", member.getString("Email_Id"))
                        .putString("phone", mobile)
                        .putString("password", password)
                        .putString("role", member.getString("Member_Type"))
                        .apply();
                // apply writes to disk later but updates the in-memory prefs at once, so reLogin
                // already sees the new values.
                ApiHelper.reLogin(prefs, activity);
            } else {
                refused(member.getString("Message"));
            }
        } catch (JSONException e) {
            // An empty array or malformed object also ends here, shown with the generic failure
            // text and, for a credential login, re-enabling the mobile input.
            refused(activity.getString(R.string.somethingwentwrong));
        }
    }

    /** The login was refused: its message shows. */
    public void refused(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
