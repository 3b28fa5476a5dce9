/*
 * Validates four bank fields in order. When all are filled, the IFSC is long enough and the device
 * is online, it sends them as URL-encoded query parameters through FormResponseListener.submit.
 * One listener serves as both success and error handler and carries a step that empties all four
 * inputs.
 */
package app.history;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;

/** Add Self Bank: the distributor adds one of its own bank accounts (holder, bank, account number, IFSC). */
public class AddSelfBankFragment extends Fragment implements View.OnClickListener {

    public TextInputLayout holderLayout, bankLayout, accountLayout, ifscLayout;
    public TextInputEditText holderEdit, bankEdit, accountEdit, ifscEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_add_self_bank, container, false);
        holderLayout = view.findViewById(R.id.til_account_holder_name);
        holderEdit = view.findViewById(R.id.edt_account_holder_name);
        bankLayout = view.findViewById(R.id.til_bank_name);
        bankEdit = view.findViewById(R.id.edt_bank_name);
        accountLayout = view.findViewById(R.id.til_account_number);
        accountEdit = view.findViewById(R.id.edt_account_number);
        ifscLayout = view.findViewById(R.id.til_ifse_code);
        ifscEdit = view.findViewById(R.id.edt_ifse_code);
        view.findViewById(R.id.btn_add_self_bank).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        TextInputLayout[] layouts = {holderLayout, bankLayout, accountLayout, ifscLayout};
        TextInputEditText[] edits = {holderEdit, bankEdit, accountEdit, ifscEdit};
        String[] errors = {"Please Enter Account Holder Name", "Please Enter Bank Name", "Please Enter Account Number", "Please Enter IFSC Code"};
        // All errors are cleared before the checks, so only the field that fails this time shows a
        // message.
        for (TextInputLayout layout : layouts) {
            layout.setErrorEnabled(false);
        }
        // The arrays share order, so index i pairs a field with its layout and message; the first
        // empty one gets the error and focus and the method returns. The check is on raw text, so
        // spaces alone count as filled.
        for (int i = 0; i < edits.length; i++) {
            if (edits[i].getText().toString().equalsIgnoreCase("")) {
                layouts[i].setError(errors[i]);
                edits[i].requestFocus();
                return;
            }
        }
        // Only a length under 11 is refused; e.g. a 10-character code shows "Not Valid IFSC Code"
        // while 11 characters pass.
        if (ifscEdit.getText().length() < 11) {
            ifscLayout.setError("Not Valid IFSC Code");
            ifscEdit.requestFocus();
        } else if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The lambda clears the four inputs; when it runs is left to FormResponseListener.
            FormResponseListener listener = new FormResponseListener(this, RecordListFragment.showLoader(this), () -> {
                for (TextInputEditText edit : edits) {
                    edit.setText("");
                }
            });
            // Each value goes through Uri.encode, so spaces or '&' in a name stay inside their own
            // parameter.
            FormResponseListener.submit(this, "https://www.portal.example/api/addselfbank.aspx?Account_Holder=" + Uri.encode(holderEdit.getText().toString())
                    + "&Bank_Name=" + Uri.encode(bankEdit.getText().toString()) + "&Account_No=" + Uri.encode(accountEdit.getText().toString())
                    + "&IFSC_Code=" + Uri.encode(ifscEdit.getText().toString()) + "&", listener, listener);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
