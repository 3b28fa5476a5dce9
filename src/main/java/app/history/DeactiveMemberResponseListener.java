/*
 * Renders the deactivated-member list reply through the shared RecordListResponseListener.show. It
 * passes the fragment's list, adapter, loader, refresh and empty-state views, with member as the
 * per-row parser.
 */
package app.history;

import com.android.volley.Response;

/** Lists the distributor's deactivated members. */
public class DeactiveMemberResponseListener implements Response.Listener<String> {

    public final DeactiveMemberFragment owner;

    public DeactiveMemberResponseListener(DeactiveMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        RecordListResponseListener.show(response, owner.members, owner.adapter, owner.progressDialog, owner.refreshLayout,
                owner.errorLayout, owner.recordText, RecordListResponseListener::member);
    }
}
