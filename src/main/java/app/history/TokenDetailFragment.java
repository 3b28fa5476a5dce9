package app.history;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

/** Token Detail: the token balance of each of the distributor's members. */
public class TokenDetailFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutortokendetail.aspx?";
    }

    @Override
    public HistoryItem item(JSONObject row) throws JSONException {
        HistoryItem item = RecordListResponseListener.member(row);
        item.amount = row.getString("Token");
        return item;
    }
}
