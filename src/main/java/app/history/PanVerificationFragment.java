/*
 * Checks the typed PAN against a pattern of five capitals, four digits and one capital, then asks
 * panverification.aspx for the holder. The first element of the reply array either names the
 * holder under the field or gives the message for an error dialog.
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

/** PAN Card Verification: asks for a PAN's holder and shows the name, or the refusal. */
public class PanVerificationFragment extends Fragment implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public EditText panEdit;
    public TextView holderText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pan_verification, container, false);
        panEdit = view.findViewById(R.id.edt_pan_number);
        holderText = view.findViewById(R.id.txt_pan_holder);
        view.findViewById(R.id.btn_verify_pan).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String pan = panEdit.getText().toString().trim();
        // Clears the previous holder name first, so a failed check or a refusal does not leave an
        // old name on screen.
        holderText.setText("");
        if (pan.isEmpty()) {
            panEdit.setError("Enter PAN Number");
        } else if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            panEdit.setError("Enter a valid PAN Number");
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, "Please wait...", true);
            // The pattern admits only capitals and digits, so the PAN goes into the URL without
            // Uri.encode, unlike the password.
            String url = "https://www.portal.example/api/panverification.aspx?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password) + "&Pan_No=" + pan;
            StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
                progressDialog.dismiss();
                try {
                    // The reply is a JSON array whose first object carries Status, Name and
                    // Message.
                    JSONObject reply = new JSONArray(response).getJSONObject(0);
                    if (reply.getString("Status").equalsIgnoreCase("True")) {
                        holderText.setText("Name : " + reply.getString("Name"));
                    } else {
                        ApiHelper.showErrorDialog(getActivity(), reply.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, new PanVerifyErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
