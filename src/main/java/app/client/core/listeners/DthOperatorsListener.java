/*
 * Volley listener that builds three parallel arrays from the DTH provider list. It installs them
 * on the fragment, together with a fresh adapter over the names for the provider spinner.
 */
package app.client.core.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.fragment.DTHFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DTH providers (dthoprator.aspx) for the provider spinner: "Select Provider *" first, then
 * each provider, with its code and type at the same position.
 */
public class DthOperatorsListener implements Response.Listener<JSONObject> {
    public final DTHFragment fragment;

    public DthOperatorsListener(DTHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Status").equalsIgnoreCase("True")) {
                JSONArray providers = response.getJSONArray("History");
                // One slot longer than the list for the placeholder at index 0; with three
                // providers the arrays hold four entries and provider i sits at i + 1, so a
                // spinner position indexes all three arrays.
                String[] names = new String[providers.length() + 1];
                String[] codes = new String[names.length];
                String[] types = new String[names.length];
                names[0] = "Select Provider *";
                codes[0] = "";
                types[0] = "";
                for (int i = 0; i < providers.length(); i++) {
                    JSONObject provider = providers.getJSONObject(i);
                    names[i + 1] = provider.getString("Operator_Name");
                    codes[i + 1] = provider.getString("Operator_Code");
                    types[i + 1] = provider.getString("Type");
                }
                // Assigned only after the whole loop succeeds, so a parse error keeps the previous
                // lists.
                fragment.providerNames = names;
                fragment.providerCodes = codes;
                fragment.providerTypes = types;
                fragment.providerSpinner.setAdapter(new ArrayAdapter<>(fragment.context, android.R.layout.simple_spinner_dropdown_item, names));
                fragment.providerSpinner.setTitle("Select Provider");
            }
        } catch (JSONException e) {
            // A missing key in any provider, or a missing History, ends here with a toast; a
            // Status other than "True" does nothing at all.
            Toast.makeText(fragment.context, "**Operator_list**", Toast.LENGTH_SHORT).show();
        }
    }
}
