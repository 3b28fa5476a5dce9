package app.history;

import android.widget.Toast;

public class MemberListErrorListener2 implements c.b.b.q.a_2 {
    public final MemberListFragment owner;

    public MemberListErrorListener2(MemberListFragment OwnerFragment) {
        owner = OwnerFragment;
    }
    @Override
    public void a(c.b.b.u volleyError) {
        Toast.makeText(owner.m(), "**Get_member_list**", Toast.LENGTH_SHORT).show();

    }
}
