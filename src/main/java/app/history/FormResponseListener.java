package app.history;

import android.net.Uri;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * The reply of a distributor form, [{"Status","Message"}]: True shows the message as a success,
 * clears the form (onSuccess) and reloads the home's wallet; otherwise the message shows as an
 * error. The loader, when the form shows one, closes either way.
 */
public class FormResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {

    public final Fragment owner;
    public final ProgressDialog dialog;
    public final Runnable onSuccess;

    public FormResponseListener(Fragment owner, ProgressDialog dialog, Runnable onSuccess) {
        this.owner = owner;
        this.dialog = dialog;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject result = response.getJSONObject(0);
            if (result.getString("Status").equalsIgnoreCase("True")) {
                ApiHelper.showSuccessDialog(owner.getActivity(), result.getString("Message"));
                onSuccess.run();
                ApiHelper.loadDistributorWallet(owner.getActivity());
            } else {
                ApiHelper.showErrorDialog(owner.getActivity(), result.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(owner.getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
    }

    /** Sends a form's request (GET, answered with [{"Status","Message"}]) for the signed-in distributor. */
    public static void submit(Fragment owner, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url + "MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password),
                null, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(owner.getContext()).add(request);
    }
}
