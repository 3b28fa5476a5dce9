/*
 * When the member list request fails, shows a short toast with fixed text; the fragment is held
 * only to supply the toast's context.
 */
package app.history;

import android.widget.Toast;

public class DistributerMemberLoadErrorListener implements com.android.volley.Response.ErrorListener {
    public final DistributerMemberFragment owner;

    public DistributerMemberLoadErrorListener(DistributerMemberFragment OwnerFragment) {
        owner = OwnerFragment;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(owner.getContext(), "**Get_member_list**", Toast.LENGTH_SHORT).show();

    }
}
