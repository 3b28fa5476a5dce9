/*
 * Volley error callback for a BankTransferFragment: any failed request ignores the error details
 * and shows a short toast using the fragment's context.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BankListErrorListener implements Response.ErrorListener
{
    public final BankTransferFragment fragment;

    public BankListErrorListener(BankTransferFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(fragment.getContext(),"**Get_To_bank_list**",Toast.LENGTH_SHORT).show();
    }
}
