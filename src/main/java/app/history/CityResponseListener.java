/*
 * Builds the registration form's city choices from a JSON array reply and installs them as the
 * city spinner's adapter. Names and ids go into two parallel arrays on the fragment, so spinner
 * position i maps to districtIds[i].
 */
package app.history;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** citybind.aspx's reply, [{"city","cityid"}]: the chosen state's cities fill the city spinner after "Select City *". */
public class CityResponseListener implements Response.Listener<JSONArray> {

    public final RegistrationFragment fragment;

    public CityResponseListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // One extra slot holds the placeholder: a reply with 2 cities gives arrays of length 3
            // with the cities at 1 and 2, and id "0" marks no choice.
            fragment.districtNames = new String[jsonArray.length() + 1];
            fragment.districtIds = new String[jsonArray.length() + 1];
            fragment.districtNames[0] = "Select City *";
            fragment.districtIds[0] = "0";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                fragment.districtNames[i + 1] = object.getString("city");
                fragment.districtIds[i + 1] = object.getString("cityid");
            }
            fragment.districtSpinner.setAdapter(new ArrayAdapter<String>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.districtNames));
            fragment.districtSpinner.setTitle("Select City");
        } catch (JSONException e) {
            // A bad entry leaves both arrays partly filled and the spinner on its previous
            // adapter.
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "City_list_method", Toast.LENGTH_SHORT).show();
        }
    }
}
