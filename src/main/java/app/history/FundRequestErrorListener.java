package app.history;

import android.widget.Toast;

public class FundRequestErrorListener implements c.b.b.q.a_2 {
    public final FundRequestFragment owner;
    
    public FundRequestErrorListener(FundRequestFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void a(c.b.b.u volleyError) {
        // The progress dialog is dismissed before the toast, so a failed request does not leave it
        // open.
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.m(),
                "**Get_My_Fund_Request_List_Distributer**",
                Toast.LENGTH_SHORT).show();
    }
}
