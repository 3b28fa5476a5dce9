/*
 * Parses a details lookup response into the owning fragment: it reads the first object of a JSON
 * array, copies its non-empty fields onto the owner, then asks the owner to display them. A status
 * other than "True" shows the response's Message in an error dialog instead.
 */
package app.history;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class PsaDetailsResponseListener implements com.android.volley.Response.Listener {

    public final PanUtiFragment owner;

    public PsaDetailsResponseListener(PanUtiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object ro) {
        // The request must deliver its body as a String for this cast to succeed.
        String response = (String) ro;
        // Dismissed before parsing so the dialog closes even when parsing fails.
        owner.progressDialog.dismiss();
        try {
            JSONObject j;
            JSONArray ja = new JSONArray(response);
            j = ja.getJSONObject(0);
            // An empty Status leaves the owner's earlier status in place.
            if (!j.getString("Status").equalsIgnoreCase("")) {
                owner.status = (j.getString("Status"));
            }
            // The comparison ignores case, so "true" also passes.
            if (owner.status.equalsIgnoreCase("True")) {
                if (!j.getString("Customer_Name").equalsIgnoreCase(""))
                    owner.customerName =j.getString("Customer_Name");
                if (!j.getString("Address").equalsIgnoreCase(""))
                    owner.address = (j.getString("Address"));
                if (!j.getString("Contact_Person_Name").equalsIgnoreCase(""))
                    owner.contactPersonName = (j.getString("Contact_Person_Name"));
                if (!j.getString("Pin_Code").equalsIgnoreCase(""))
                    owner.pinCode = (j.getString("Pin_Code"));
                if (!j.getString("State").equalsIgnoreCase(""))
                    owner.state = (j.getString("State"));
                if (!j.getString("Email_Id").equalsIgnoreCase(""))
                    owner.email = (j.getString("Email_Id"));
                if (!j.getString("Mobile_No").equalsIgnoreCase(""))
                    owner.mobile = (j.getString("Mobile_No"));
                owner.showDetails();
            } else ApiHelper.showErrorDialog(owner.getActivity(), j.getString("Message"));
        } catch (JSONException e) {
            // A missing key or an empty array ends here, so neither details nor a dialog appear.
            e.printStackTrace();
        }
    }
}
