package app.history;

import android.widget.Toast;

public class RetailerFundErrorListener implements c.b.b.q.a_2 {
    public final RetailerFundFragment owner;
    
    public RetailerFundErrorListener(RetailerFundFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void a(c.b.b.u volleyError) {
        // The progress dialog is dismissed before the toast, so a failed request does not leave it
        // open.
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.m(), "**Get_Distributer_Retailer_Fund_Request_List**", Toast.LENGTH_SHORT).show();
    }
}
