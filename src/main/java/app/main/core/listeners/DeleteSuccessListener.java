/*
 * Handles the server's reply to a beneficiary deletion, read as a JSON array whose first object
 * carries Status and Message. A Status of True, in any case, shows the message as a toast and
 * calls onRefresh on the adapter's activity, which must be a BeneficiaryListActivity for the cast
 * to pass. Any other Status shows the message in ApiHelper's error dialog.
 */
package app.main.core.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/** The beneficiary's deletion, [{"Status","Message"}]: once deleted, the list is loaded afresh without it. */
public class DeleteSuccessListener implements Response.Listener<String> {

    public final BanificiaryList_Adapter adapter;
    public final ProgressDialog progressDialog;

    public DeleteSuccessListener(BanificiaryList_Adapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // The loader closes before parsing, so it also goes away when the reply cannot be parsed.
        progressDialog.dismiss();
        try {
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                Toast.makeText(adapter.activity, reply.getString("Message"), Toast.LENGTH_SHORT).show();
                ((BeneficiaryListActivity) adapter.activity).onRefresh();
            } else {
                ApiHelper.showErrorDialog(adapter.activity, reply.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
