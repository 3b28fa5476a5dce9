/*
 * Builds the member filter for the distributor's member screen as two parallel arrays on the
 * fragment: values for requests and labels for display. The labels are installed as the spinner's
 * adapter.
 */
package app.history;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills My Member's filter from the distributor's members, {"History":[{"Member_Name","Member_ID"}]}:
 * first "All Member" (value "all"), then each member.
 */
public class DistributerMemberResponseListener implements Response.Listener<JSONObject> {

    public final DistributerMemberFragment owner;

    public DistributerMemberResponseListener(DistributerMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray members = response.getJSONArray("History");
            // One extra slot holds the all-members entry, so spinner position i maps to
            // spinnerValues[i]; with 3 members both arrays have length 4.
            owner.spinnerValues = new String[members.length() + 1];
            owner.spinnerLabels = new String[members.length() + 1];
            owner.spinnerValues[0] = "all";
            owner.spinnerLabels[0] = "All Member";
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                owner.spinnerValues[i + 1] = member.getString("Member_ID");
                // The label pairs name and id: a member with id 12 gets the value "12" and a label
                // ending in " (12)".
                owner.spinnerLabels[i + 1] = member.getString("Member_Name") + " (" + member.getString("Member_ID") + ")";
            }
            owner.memberSpinner.setAdapter(new ArrayAdapter<>(owner.memberSpinner.getContext(), android.R.layout.simple_spinner_dropdown_item, owner.spinnerLabels));
            owner.memberSpinner.setTitle("Select Member");
        } catch (JSONException e) {
            // A bad entry leaves the arrays partly filled and the spinner on its previous adapter.
            e.printStackTrace();
            Toast.makeText(owner.getContext(), "Get_member_list", Toast.LENGTH_SHORT).show();
        }
    }
}
