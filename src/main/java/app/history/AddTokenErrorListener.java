/*
 * Handles a failed Volley request for the add-token fragment by showing a short toast on the
 * owning fragment's context; no other state is reset.
 */
package app.history;

import android.widget.Toast;

public class AddTokenErrorListener
        implements com.android.volley.Response.ErrorListener {
    public final AddTokenFragment owner;

    public AddTokenErrorListener(AddTokenFragment addTokenFragment) {
        this.owner = addTokenFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(this.owner.getContext(), "**Add_token_method**", Toast.LENGTH_SHORT).show();
    }
}
