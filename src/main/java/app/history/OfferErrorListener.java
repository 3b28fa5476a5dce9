/*
 * Handles a failed offer request from HomeFragment by showing a short toast with a fixed tag;
 * nothing else on the home screen changes.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfferErrorListener implements Response.ErrorListener {

    public final HomeFragment owner;

    public OfferErrorListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getContext(), "**Offer_Get**", Toast.LENGTH_SHORT).show();
    }
}
