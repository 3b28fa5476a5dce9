/*
 * Volley error callback for the beneficiary list adapter: any failure of its request ends in one
 * short fixed toast on the adapter's context, and no dialog is dismissed or reset.
 */
package app.recharge.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

public class PaytmOtpErrorListener implements Response.ErrorListener {

    public final AEPSBanificiaryList_Adapter adapter;

    public PaytmOtpErrorListener(AEPSBanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, "**paytm_otp**", Toast.LENGTH_SHORT).show();
    }
}
