/*
 * Volley error handler for HomeFragment's shortcut menu request that shows a fixed toast and
 * ignores the error's details.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ShortcutErrorListener implements Response.ErrorListener {

    public final HomeFragment owner;

    public ShortcutErrorListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getContext(), "**Deshboard_Shortcut_Data**", Toast.LENGTH_SHORT).show();
    }
}
