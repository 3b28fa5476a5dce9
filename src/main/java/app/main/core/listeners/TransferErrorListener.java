/*
 * Volley's failure callback for the transfer request: it closes the adapter's waiting dialog and
 * shows a short toast, and it does not touch the adapter's OTP dialog.
 */
package app.main.core.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

/** The transfer did not reach the server: the waiting dialog closes. */
public class TransferErrorListener implements Response.ErrorListener {

    public final BanificiaryList_Adapter adapter;

    public TransferErrorListener(BanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the adapter's own waitingDialog rather than a dialog passed in, unlike
        // DeleteErrorListener.
        adapter.waitingDialog.dismiss();
        Toast.makeText(adapter.activity, "**Money_Transfer**", Toast.LENGTH_SHORT).show();
    }
}
