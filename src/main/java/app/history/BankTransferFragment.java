/*
 * Builds a fund request form for a payment the distributor made into one of its bank accounts.
 * When the view is built, loadBankList fills a searchable spinner with the accounts. The button
 * checks bank, amount and reference number in that order, then submits them through
 * FormResponseListener while a loader shows. bankNames is both the spinner's content and the value
 * sent, so the bank sent is the full "Bank_Name - Account_No" label at the chosen position. A
 * successful submit clears both fields and returns the spinner to its placeholder.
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

/**
 * Fund Request: the distributor asks for the funds it paid into a bank (bank, amount, reference
 * number); the request waits for approval and My Fund Request lists it.
 */
public class BankTransferFragment extends Fragment implements View.OnClickListener {

    public SearchableSpinner bankSpinner;
    public TextInputLayout amountLayout, referenceLayout;
    public TextInputEditText amountEdit, referenceEdit;
    /**
     * Holds only the placeholder until the list arrives, so index 0 is always valid.
     */
    public String[] bankNames = {"Select Bank"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_fund_request, container, false);
        bankSpinner = view.findViewById(R.id.sp_bank_fund_request);
        amountLayout = view.findViewById(R.id.til_amount_fund_request);
        amountEdit = view.findViewById(R.id.edt_amount_fund_request);
        referenceLayout = view.findViewById(R.id.til_reference_fund_request);
        referenceEdit = view.findViewById(R.id.edt_reference_fund_request);
        view.findViewById(R.id.btn_fund_request).setOnClickListener(this);
        loadBankList();
        return view;
    }

    /** The banks to pay into, [{"Bank_Name","Account_No","IFSC_Code"}]; first "Select Bank". */
    public void loadBankList() {
        // The phone goes into the URL unencoded and the password URL-encoded, as in the member
        // list request.
        String url = "https://www.portal.example/api/distibutorbanklist.aspx?MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray banks = response.getJSONArray("History");
                // One slot more than the list for the placeholder; for example, 2 banks give 3
                // labels, and position 1 is the first bank.
                bankNames = new String[banks.length() + 1];
                bankNames[0] = "Select Bank";
                for (int i = 0; i < banks.length(); i++) {
                    // The label joins name and account number with " - ", and onClick sends this
                    // whole label as Bank_Name, not the bare name.
                    bankNames[i + 1] = banks.getJSONObject(i).getString("Bank_Name") + " - " + banks.getJSONObject(i).getString("Account_No");
                }
                bankSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, bankNames));
                bankSpinner.setTitle("Select Bank");
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Get_To_bank_list", Toast.LENGTH_SHORT).show();
            }
        }, new BankListErrorListener(this));
        // 60-second timeout with one retry, with no growth in the wait.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(getContext()).add(request);
    }

    @Override
    public void onClick(View view) {
        String amount = amountEdit.getText().toString();
        String reference = referenceEdit.getText().toString();
        // Position 0 is the placeholder and -1 means nothing is selected; both stop the request.
        if (bankSpinner.getSelectedItemPosition() < 1) {
            ApiHelper.showWaitingDialog(getActivity(), "Select Bank");
        } else if (amount.equalsIgnoreCase("")) {
            amountLayout.setError("Please Enter Amount");
            amountEdit.requestFocus();
        } else if (reference.equalsIgnoreCase("")) {
            referenceLayout.setError("Please Enter Reference Number");
            // The amount has passed by this point, so any error left on it by an earlier press is
            // cleared.
            amountLayout.setErrorEnabled(false);
            referenceEdit.requestFocus();
        } else if (ApiHelper.isNetworkAvailable(getActivity())) {
            amountLayout.setErrorEnabled(false);
            referenceLayout.setErrorEnabled(false);
            // The loader from RecordListFragment.showLoader is handed to the listener, and the
            // callback resets amount, reference and bank selection.
            FormResponseListener listener = new FormResponseListener(this, RecordListFragment.showLoader(this), () -> {
                amountEdit.setText("");
                referenceEdit.setText("");
                bankSpinner.setSelection(0);
            });
            // The same listener serves as both success and error handler, so it can close the
            // loader either way.
            FormResponseListener.submit(this, "https://www.portal.example/api/distibutorfundrequest.aspx?Bank_Name="
                    + Uri.encode(bankNames[bankSpinner.getSelectedItemPosition()]) + "&Amount=" + Uri.encode(amount)
                    + "&Reference_No=" + Uri.encode(reference) + "&", listener, listener);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
