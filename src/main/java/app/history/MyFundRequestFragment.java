/*
 * A RecordListFragment for the distributor's own fund requests. It supplies the request URL,
 * reuses RecordListResponseListener's fund-request row mapping and reports failures through
 * FundRequestErrorListener.
 */
package app.history;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HistoryItem;

/** My Fund Request: the distributor's own fund requests (made on Fund Request). */
public class MyFundRequestFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutormyfundrequest.aspx?";
    }

    @Override
    public HistoryItem item(JSONObject row) throws JSONException {
        // The same row mapping as the other fund-request lists, so both show the same fields.
        return RecordListResponseListener.fundRequest(row);
    }

    @Override
    public Response.ErrorListener errorListener() {
        return new FundRequestErrorListener(this);
    }
}
