/*
 * Loads the distributor's members when the view is built and lets it send a token amount to one of
 * them. The member list fills a searchable spinner with "Name (ID)" labels and, in step with it,
 * the memberIds array, so a spinner position maps straight to the ID that is sent. On the button,
 * onClick checks the member, then the amount, then connectivity, and only then submits the member
 * ID and amount to addtoken.aspx through FormResponseListener. Failures of both requests go to
 * AddTokenErrorListener.
 */
package app.history;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/** Add Token: the distributor gives tokens from its own to one of its members; Token Report lists it. */
public class AddTokenFragment extends Fragment implements View.OnClickListener {

    public SearchableSpinner memberSpinner;
    public TextInputLayout amountLayout;
    public TextInputEditText amountEdit;
    /**
     * Starts as {"0"} so index 0 exists before the list arrives; onClick never sends it, because
     * positions below 1 are rejected.
     */
    public String[] memberIds = {"0"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_add_token, container, false);
        memberSpinner = view.findViewById(R.id.sp_select_member_add_token);
        amountLayout = view.findViewById(R.id.til_amount_add_token);
        amountEdit = view.findViewById(R.id.edt_amount_add_token);
        view.findViewById(R.id.btn_add_token).setOnClickListener(this);
        // The phone is put in the URL as stored, while the password is URL-encoded.
        String url = "https://www.portal.example/api/Distributormemberwall.aspx?ClientIDs=25&MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray members = response.getJSONArray("History");
                // Both arrays get one extra slot for the placeholder at index 0; for example, 3
                // members give 4 entries, and spinner position 2 picks memberIds[2], the second
                // member's ID.
                String[] memberNames = new String[members.length() + 1];
                memberIds = new String[members.length() + 1];
                memberNames[0] = "Select Member";
                memberIds[0] = "0";
                for (int i = 0; i < members.length(); i++) {
                    memberNames[i + 1] = members.getJSONObject(i).getString("Member_Name") + " (" + members.getJSONObject(i).getString("Member_ID") + ")";
                    memberIds[i + 1] = members.getJSONObject(i).getString("Member_ID");
                }
                // The adapter is set only after the whole list has parsed; when parsing fails, the
                // toast below shows and no new adapter is set.
                memberSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, memberNames));
                memberSpinner.setTitle("Select Member");
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Get_member_list", Toast.LENGTH_SHORT).show();
            }
        }, new AddTokenErrorListener(this));
        // 60-second timeout with one retry; a backoff multiplier of 1.0 keeps the retry at the
        // same 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(getContext()).add(request);
        return view;
    }

    @Override
    public void onClick(View view) {
        String amount = amountEdit.getText().toString();
        // Catches both the placeholder at position 0 and -1, which means nothing is selected.
        if (memberSpinner.getSelectedItemPosition() < 1) {
            ApiHelper.showWaitingDialog(getActivity(), "Select Member");
        } else if (amount.equalsIgnoreCase("")) {
            amountLayout.setError("Please Enter Token Amount");
            amountEdit.requestFocus();
        } else if (ApiHelper.isNetworkAvailable(getActivity())) {
            // Clears the error that an earlier press with an empty amount left on the field.
            amountLayout.setErrorEnabled(false);
            // No loader is passed, and the callback empties the amount field when
            // FormResponseListener runs it.
            FormResponseListener listener = new FormResponseListener(this, null, () -> amountEdit.setText(""));
            // The selected position indexes memberIds, so the ID sent matches the label shown at
            // that position.
            FormResponseListener.submit(this, "https://www.portal.example/api/addtoken.aspx?Memberid=" + memberIds[memberSpinner.getSelectedItemPosition()]
                    + "&Amount=" + Uri.encode(amount) + "&", listener, new AddTokenErrorListener(this));
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
