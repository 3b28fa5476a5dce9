// Filled by issue 13.
package app.history;

import android.app.ProgressDialog;

import org.json.JSONArray;

import com.android.volley.Response;

public class FundTransferListener implements Response.Listener<JSONArray> {

    public FundTransferListener(FundTransferFragment fragment, ProgressDialog dialog) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
