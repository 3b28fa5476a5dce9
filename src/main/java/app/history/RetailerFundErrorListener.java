/*
 * On a failed request for the retailer fund request list, dismisses the owning fragment's progress
 * dialog and shows a short toast.
 */
package app.history;

import android.widget.Toast;

public class RetailerFundErrorListener implements com.android.volley.Response.ErrorListener {
    public final WalletRequestFragment owner;
    
    public RetailerFundErrorListener(WalletRequestFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.getContext(), "**Get_Distributer_Retailer_Fund_Request_List**", Toast.LENGTH_SHORT).show();
    }
}
