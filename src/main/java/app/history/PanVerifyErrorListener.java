/*
 * Volley error callback for PAN verification. It first dismisses the owner's shared progressDialog
 * so the loader does not remain after a failed request, then shows a short toast naming the step.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PanVerifyErrorListener implements Response.ErrorListener {

    public final PanVerificationFragment owner;

    public PanVerifyErrorListener(PanVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.progressDialog.dismiss();
        Toast.makeText(owner.getContext(), "**PanCardVerification**", Toast.LENGTH_SHORT).show();
    }
}
