package app.history;

import android.view.View;

import com.android.volley.Response;

import java.util.List;

import app.model.HistoryItem;
import app.recharge.ui.PlanAdapter;

/** The "Topup" tab of the plan browser; PlanHistoryListener knows its list by these names. */
public class PlanFragment extends PlanTabFragment {

    public List<HistoryItem> historyItems;
    public View historyLayout;
    public PlanAdapter planAdapter;

    public PlanFragment() {
        super("Topup");
    }

    @Override
    protected Response.Listener responseListener() {
        historyItems = plans;
        historyLayout = recyclerView;
        planAdapter = adapter;
        return new PlanHistoryListener(this, progressDialog);
    }
}
