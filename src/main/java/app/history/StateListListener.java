/*
 * Volley success callback that turns a JSON array of states into the parallel stateNames and
 * stateIds arrays on RegistrationFragment and binds stateNames to its state spinner.
 */
package app.history;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListListener implements Response.Listener<JSONArray> {

    public final RegistrationFragment owner;

    public StateListListener(RegistrationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // Both arrays get one extra slot for the "Select State *" placeholder with ID "0"; a
            // reply of 2 states yields arrays of length 3, with the states at indexes 1 and 2.
            owner.stateNames = new String[jsonArray.length() + 1];
            owner.stateIds = new String[jsonArray.length() + 1];
            owner.stateNames[0] = "Select State *";
            owner.stateIds[0] = "0";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                owner.stateNames[i + 1] = object.getString("state");
                owner.stateIds[i + 1] = object.getString("stateid");
            }
            // The adapter is set even for an empty reply, which shows just the placeholder.
            owner.stateSpinner.setAdapter(new ArrayAdapter<String>(owner.getContext(), android.R.layout.simple_spinner_dropdown_item, owner.stateNames));
            owner.stateSpinner.setTitle("Select State");
        } catch (JSONException e) {
            // A parse error leaves the arrays partly filled and the spinner without a new adapter.
            e.printStackTrace();
            Toast.makeText(owner.getContext(), "State_list_method", Toast.LENGTH_SHORT).show();
        }
    }
}
