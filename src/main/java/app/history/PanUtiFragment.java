/*
 * Runs a three-step flow against the portal's UTI PSA pages: a verification started by either
 * button, an optional details fetch through proceed(), and a registration submitted from a dialog
 * form. Each step goes through send(), which shows a loader, adds the member id and encoded
 * password to the URL and queues the request; the response listeners take over after that. The
 * detail fields must be filled before showDetails() builds the dialog from them.
 */
package app.history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Pan Card (UTI): the member's registration as a PAN service agent (PSA). Register and Check
 * Status send the verification with proceedFlag "True" and "False"; a register that may go on
 * (proceed) fetches the member's details into a form whose submit sends the registration.
 */
public class PanUtiFragment extends Fragment implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public Dialog dialog;
    /**
     * proceedFlag records which button started the current verification: "True" for register and
     * "False" otherwise.
     */
    public String status = "", message = "", proceedFlag = "";
    public String customerName = "", contactPersonName = "", address = "", email = "", mobile = "", pinCode = "", state = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pan_uti, container, false);
        view.findViewById(R.id.btn_psa_register).setOnClickListener(this);
        view.findViewById(R.id.btn_psa_status).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the register button yields "True"; the status button, or any other view wired to
        // this listener, yields "False".
        proceedFlag = view.getId() == R.id.btn_psa_register ? "True" : "False";
        send("utipsaverify.aspx", "&Proceed=" + proceedFlag, new VerificationResponseListener(this));
    }

    public void proceed() {
        send("utipsadetails.aspx", "", new PsaDetailsResponseListener(this));
    }

    /** The registration form, filled with the member's details. */
    public void showDetails() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_pan_uti_details);
        // ids, keys and values are parallel arrays of seven: position i ties a form field to its
        // query key and to its prefilled value.
        final int[] ids = {R.id.edt_customer_name, R.id.edt_contact_person, R.id.edt_address, R.id.edt_email,
                R.id.edt_mobile, R.id.edt_pin_code, R.id.edt_state};
        final String[] keys = {"Customer_Name", "Contact_Person_Name", "Address", "Email_Id", "Mobile_No", "Pin_Code", "State"};
        // The values are read from the fields when the dialog is built, so the fields must be set
        // before showDetails() runs.
        String[] values = {customerName, contactPersonName, address, email, mobile, pinCode, state};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        }
        dialog.findViewById(R.id.btn_close_details).setOnClickListener(new DismissClickListener(this));
        dialog.findViewById(R.id.btn_submit_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder query = new StringBuilder();
                for (int i = 0; i < ids.length; i++) {
                    // Builds "&Key=value" pairs from the edited text, trimmed and encoded; for
                    // example, a Customer_Name of " A B " becomes "&Customer_Name=A%20B".
                    query.append('&').append(keys[i]).append('=').append(Uri.encode(((EditText) dialog.findViewById(ids[i])).getText().toString().trim()));
                }
                send("utipsaregistration.aspx", query.toString(), new DialogResponseListener(PanUtiFragment.this, dialog));
            }
        });
        dialog.show();
    }

    private void send(String page, String query, Response.Listener listener) {
        // Each call to send replaces progressDialog, and the error listener below dismisses
        // whichever dialog the field holds at that moment.
        progressDialog = ProgressDialog.show(getContext(), null, "Please wait...", true);
        // query must begin with '&', or be empty, because it is appended straight after the Tpass
        // parameter.
        String url = "https://www.portal.example/api/" + page + "?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password) + query;
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getContext(), "**PanCardUti**", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley waits 60 seconds and retries once; with a multiplier of 1.0 the retry also waits
        // 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(getContext()).add(request);
    }
}
