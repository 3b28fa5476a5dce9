/*
 * On a failed IFSC verification request, closes the fragment's progress dialog and shows a short
 * toast on its context.
 */
package app.history;

import android.widget.Toast;

public class IfscErrorListener implements com.android.volley.Response.ErrorListener {
    public final IfscFragment owner;

    public IfscErrorListener(IfscFragment ifscFragment) {
        this.owner = ifscFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.getContext(), "**IfscVerification**", Toast.LENGTH_SHORT).show();
    }
}
