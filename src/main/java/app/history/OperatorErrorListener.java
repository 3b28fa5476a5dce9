/*
 * Volley error callback for a DTHFragment's operator list request: on any failure it ignores the
 * error details and shows a short toast through the fragment's context field.
 */
package app.history;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.fragment.DTHFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OperatorErrorListener implements Response.ErrorListener
{

    public final DTHFragment fragment;

    public OperatorErrorListener(DTHFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(fragment.context,"**Operator_list**",Toast.LENGTH_SHORT).show();
    }
}
