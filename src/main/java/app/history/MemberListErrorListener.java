/*
 * Volley error callback for the member list request of DistributerMemberFragment; on any failure
 * it only shows a short toast with the step name "**Get_member_list**" in the owner's context.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MemberListErrorListener implements Response.ErrorListener {

    public final DistributerMemberFragment owner;

    public MemberListErrorListener(DistributerMemberFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(owner.getContext(), "**Get_member_list**", Toast.LENGTH_SHORT).show();
    }
}
