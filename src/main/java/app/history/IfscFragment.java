/*
 * Verifies an IFSC code entered by the user. onClick checks its format locally, then sends it with
 * the member's credentials to the verification service. A successful reply shows the bank and
 * branch; otherwise the server's message appears in an error dialog. Request failures go to
 * IfscErrorListener with this fragment.
 */
package app.history;

import android.net.Uri;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/** IFSC Verification: asks for an IFSC's bank and branch and shows them, or the refusal. */
public class IfscFragment extends Fragment implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public EditText ifscEdit;
    public TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ifsc_verification, container, false);
        ifscEdit = view.findViewById(R.id.edt_ifsc_code);
        detailsText = view.findViewById(R.id.txt_ifsc_details);
        view.findViewById(R.id.btn_verify_ifsc).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Trimmed so surrounding spaces do not fail the pattern; the old details are cleared on
        // every tap.
        String ifsc = ifscEdit.getText().toString().trim();
        detailsText.setText("");
        if (ifsc.isEmpty()) {
            ifscEdit.setError("Enter IFSC Code");
        } else if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            ifscEdit.setError("Enter a valid IFSC Code");
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, "Please wait...", true);
            // The code is appended unencoded; the pattern above lets through only capitals and
            // digits.
            String url = "https://www.portal.example/api/ifscverification.aspx?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password) + "&IFSC_Code=" + ifsc;
            StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
                progressDialog.dismiss();
                try {
                    // The reply is read as a JSON array whose first object holds Status. A
                    // malformed reply is only logged, with the loader already dismissed.
                    JSONObject reply = new JSONArray(response).getJSONObject(0);
                    if (reply.getString("Status").equalsIgnoreCase("True")) {
                        detailsText.setText("Bank : " + reply.getString("Bank_Name") + "\nBranch : " + reply.getString("Branch"));
                    } else {
                        ApiHelper.showErrorDialog(getActivity(), reply.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, new IfscErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
