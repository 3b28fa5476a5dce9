package app.history;

import com.android.volley.Response;

/**
 * Insurance History's reply, shaped as Recharge History's: the rows, the empty view when there is
 * none, and the total of the successful payments.
 */
public class InsuranceResponseListener implements Response.Listener<String> {

    public final InsuranceHistoryFragment owner;

    public InsuranceResponseListener(InsuranceHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        RecordListResponseListener.show(response, owner.transactionList, owner.adapter, owner.progressDialog,
                owner.swipeRefreshLayout, owner.errorView, owner.successTransactionText, RechargeHistoryResponseListener::row);
        RechargeHistoryResponseListener.showTotals(owner.transactionList, "success", owner.successTotalText,
                owner.successTransactionText, owner.successProgress);
    }
}
