package app.history;

import com.android.volley.Response;

/** Lists the distributor's members that My Member's filter selects. */
public class DistributerMemberLoadResponseListener implements Response.Listener<String> {

    public final DistributerMemberFragment owner;

    public DistributerMemberLoadResponseListener(DistributerMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        RecordListResponseListener.show(response, owner.members, owner.adapter, owner.progressDialog, owner.refreshLayout,
                owner.errorLayout, owner.recordText, RecordListResponseListener::member);
    }
}
