package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.deshsolutionservices.R;

/** The Balance Enquiry Report without a reply: the loader and the refresh stop, and a toast says so. */
public class HistoryErrorListener implements Response.ErrorListener {

    public final BalanceHistoryFragment owner;

    public HistoryErrorListener(BalanceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.swipeRefresh.setRefreshing(false);
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        Toast.makeText(owner.getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
    }
}
