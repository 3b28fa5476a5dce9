/*
 * Handles a failed Volley request for RegistrationFragment by showing a short toast with a fixed
 * message, using the fragment's context at failure time.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ListDataErrorListener implements Response.ErrorListener
{
    public final RegistrationFragment fragment;


    public ListDataErrorListener(RegistrationFragment registrationFragment) {
        fragment = registrationFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "**getListData**", Toast.LENGTH_SHORT).show();
    }
}
