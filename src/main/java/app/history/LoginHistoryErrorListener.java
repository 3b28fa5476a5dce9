/*
 * On a failed login-history request, it stops the swipe-refresh spinner, closes the loader if one
 * exists and shows a toast.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginHistoryErrorListener implements Response.ErrorListener {

    public final DistributorLoginHistoryFragment owner;

    public LoginHistoryErrorListener(DistributorLoginHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.swipeRefreshLayout.setRefreshing(false);
        // The null check allows for a fragment that has no loader open.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.getContext(), "**Get_Login_History_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
