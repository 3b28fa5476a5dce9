/*
 * Volley error callback for AepsSettlementFragment that shows the VolleyError's own message in a
 * short toast in the owner's context, with no other handling.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ToastErrorListener implements Response.ErrorListener {

    public final AepsSettlementFragment owner;

    public ToastErrorListener(AepsSettlementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(owner.getContext(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
