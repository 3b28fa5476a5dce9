package app.history;

import android.widget.Toast;

public class MemberListErrorListener2 implements com.android.volley.Response.ErrorListener {
    public final DistributerMemberFragment owner;

    public MemberListErrorListener2(DistributerMemberFragment OwnerFragment) {
        owner = OwnerFragment;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(owner.getContext(), "**Get_member_list**", Toast.LENGTH_SHORT).show();

    }
}
