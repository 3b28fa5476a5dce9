package app.recharge.ui;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

/** The Cash Withdrawal Report's rows, shown as every history report shows them. */
public class CashWithdrawalAdapter extends RechargeHistoryAdapter {

    public CashWithdrawalAdapter(Context context, List<HistoryItem> items) {
        super(context, items);
    }
}
