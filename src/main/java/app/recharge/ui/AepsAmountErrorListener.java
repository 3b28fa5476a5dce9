/*
 * Volley's failure callback for the AEPS charge lookup: it dismisses the progress dialog passed in
 * and shows a short toast on the adapter's context, leaving the amount fields as they were.
 */
package app.recharge.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

public class AepsAmountErrorListener implements Response.ErrorListener {

    public final AEPSBanificiaryList_Adapter adapter;
    public final ProgressDialog dialog;

    public AepsAmountErrorListener(AEPSBanificiaryList_Adapter adapter, ProgressDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(adapter.context, "**aeps_amount**", Toast.LENGTH_SHORT).show();
    }
}
