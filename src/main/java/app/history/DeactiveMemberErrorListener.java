/*
 * Closes the deactivated-member fragment's progress dialog when its list request fails, then shows
 * a short fixed toast through the fragment's context.
 */
package app.history;

import android.widget.Toast;

public class DeactiveMemberErrorListener implements com.android.volley.Response.ErrorListener {
    public final DeactiveMemberFragment owner;
    public DeactiveMemberErrorListener(DeactiveMemberFragment OwnerFragment) {
        owner = OwnerFragment;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        owner.progressDialog.dismiss();
        Toast.makeText(owner.getContext(), "**Get_Deactive_Member_List_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
