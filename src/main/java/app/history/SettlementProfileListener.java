/*
 * Reads the signed-in member's profile reply and stores it on the settlement fragment as both the
 * remitter and the recipient, so the transfer's sender and receiver are the same member.
 */
package app.history;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The member's profile for Move To Bank: the member is both the remitter and the recipient. */
public class SettlementProfileListener implements Response.Listener<JSONArray> {

    public final AepsSettlementFragment owner;

    public SettlementProfileListener(AepsSettlementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject profile = response.getJSONObject(0);
            if (profile.getString("Status").equalsIgnoreCase("True")) {
                // Mobile_No fills both remitterMobile and recipientMobile; Member_Name fills only
                // the recipient name.
                owner.remitterId = profile.getString("Member_ID");
                owner.remitterMobile = profile.getString("Mobile_No");
                owner.recipientName = profile.getString("Member_Name");
                owner.recipientMobile = profile.getString("Mobile_No");
            } else {
                Toast.makeText(owner.getContext(), profile.getString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // An empty array or a missing key ends here with no message.
            e.printStackTrace();
        }
    }
}
