package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.R;

/** Recharge History without a reply: the loader and the refresh stop, and a toast says so. */
public class RechargeHistoryErrorListener implements Response.ErrorListener {

    public final RechargeHistoryFragment owner;

    public RechargeHistoryErrorListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.swipeRefreshLayout.setRefreshing(false);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
    }
}
