package app.history;

import com.android.volley.Response;

/** Lists the distributor's members that My Member's filter selects; a reply for a filter since changed is dropped. */
public class DistributerMemberLoadResponseListener implements Response.Listener<String> {

    public final DistributerMemberFragment owner;
    public final String filter;

    public DistributerMemberLoadResponseListener(DistributerMemberFragment owner) {
        this.owner = owner;
        this.filter = owner.selectedFilter;
    }

    @Override
    public void onResponse(String response) {
        if (!filter.equals(owner.selectedFilter)) {
            return;
        }
        RecordListResponseListener.show(response, owner.members, owner.adapter, owner.progressDialog, owner.refreshLayout,
                owner.errorLayout, owner.recordText, RecordListResponseListener::member);
    }
}
