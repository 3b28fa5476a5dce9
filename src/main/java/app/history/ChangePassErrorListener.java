/*
 * Handles a failed change-password network request by closing the progress dialog passed in at
 * construction and showing a short fixed toast on the owning fragment's activity.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChangePassErrorListener implements Response.ErrorListener {
    public final ChangePasswordFragment owner;
    public final ProgressDialog progressDialog;

    public ChangePassErrorListener(ChangePasswordFragment OwnerFragment,ProgressDialog OwnerProgressDialog) {
        owner = OwnerFragment;
        progressDialog = OwnerProgressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.dismiss();
        Toast.makeText(owner.getActivity(), "**changePass**", Toast.LENGTH_SHORT).show();
    }
}
