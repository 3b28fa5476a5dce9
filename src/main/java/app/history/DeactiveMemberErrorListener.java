package app.history;

import android.widget.Toast;

public class DeactiveMemberErrorListener implements c.b.b.q.a_2 {
    public final DeactiveMemberFragment owner;
    public DeactiveMemberErrorListener(DeactiveMemberFragment OwnerFragment) {
        owner = OwnerFragment;
    }
    @Override
    public void a(c.b.b.u volleyError) {
        owner.progressDialog.dismiss();
        Toast.makeText(owner.m(), "**Get_Deactive_Member_List_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
