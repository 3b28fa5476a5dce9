/*
 * Handles the add-beneficiary reply as text. It closes the loader and reads the first JSON object
 * of the array. On a "True" status it toasts the server's message and re-runs the list button; any
 * other status shows the message in an error dialog.
 */
package app.api;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A beneficiary added, [{"Status","Message"}]: the form clears and the list, loaded afresh, shows it. */
public class BeneficiaryAddSuccessListener implements Response.Listener<String> {

    public final BeneficiaryListActivity activity;
    public final ProgressDialog progressDialog;

    public BeneficiaryAddSuccessListener(BeneficiaryListActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            // Only the first element is read; an empty array or non-JSON text lands in the catch,
            // which just logs, leaving no message on screen.
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                Toast.makeText(activity, reply.getString("Message"), Toast.LENGTH_SHORT).show();
                activity.beneficiaryListButton.performClick();
            } else {
                ApiHelper.showErrorDialog(activity, reply.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
