/*
 * When the plan request fails, closes the loader first so it doesn't stay on screen, then shows a
 * short toast with fixed text using the fragment's stored context.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FullTalktimeErrorListener implements Response.ErrorListener {

    public final FullTalktimeFragment owner;
    public final ProgressDialog progressDialog;

    public FullTalktimeErrorListener(FullTalktimeFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(owner.context, "**GetPlan**", Toast.LENGTH_SHORT).show();
    }
}
