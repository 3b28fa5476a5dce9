package app.history;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

/** Retailer Fund Request and All Wallet Request: the fund requests of the distributor's members. */
public class WalletRequestFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutorretailerfundrequest.aspx?";
    }

    @Override
    public HistoryItem item(JSONObject row) throws JSONException {
        return RecordListResponseListener.fundRequest(row);
    }

    @Override
    public Response.ErrorListener errorListener() {
        return new RetailerFundErrorListener(this);
    }
}
