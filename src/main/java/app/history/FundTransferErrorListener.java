/*
 * On a failed distributor fund transfer request, shows a short toast with fixed text; the fragment
 * is held only for its context.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FundTransferErrorListener implements Response.ErrorListener {

    public final FundTransferFragment fragment;

    public FundTransferErrorListener(FundTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "**Fund_Transfer_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
