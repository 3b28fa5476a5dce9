/*
 * On a failed fund request list call, closes the owning fragment's progress dialog and shows a
 * short toast on the fragment's context.
 */
package app.history;

import android.widget.Toast;

public class FundRequestErrorListener implements com.android.volley.Response.ErrorListener {
    public final MyFundRequestFragment owner;
    
    public FundRequestErrorListener(MyFundRequestFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The dialog is dismissed before the toast so the spinner never outlives the failed
        // request.
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.getContext(),
                "**Get_My_Fund_Request_List_Distributer**",
                Toast.LENGTH_SHORT).show();
    }
}
