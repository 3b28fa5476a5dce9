/*
 * Volley error handler for BroadbandFragment that closes the loader passed in at construction and
 * shows a retry toast. The error details are not used.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgressDialogErrorListener implements Response.ErrorListener {

    public final BroadbandFragment owner;
    public final ProgressDialog progressDialog;

    public ProgressDialogErrorListener(BroadbandFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(owner.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
