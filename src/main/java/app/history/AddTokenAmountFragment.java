/*
 * Sends a typed amount to the self-token endpoint when it is non-empty and the device is online.
 * Success is handled by AddTokenAmountListener and errors by a FormResponseListener with no
 * clearing step, both sharing one loader.
 */
package app.history;

import android.app.ProgressDialog;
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

/** Add Self Token: the distributor turns wallet money into its own tokens; Self Token Report lists it. */
public class AddTokenAmountFragment extends Fragment implements View.OnClickListener {

    public String amount = "";
    public TextInputLayout amountLayout;
    public TextInputEditText amountInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_add_self_token, container, false);
        amountLayout = view.findViewById(R.id.til_amount_self_token);
        amountInput = view.findViewById(R.id.edt_amount_self_token);
        view.findViewById(R.id.btn_add_self_token).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Kept in a field rather than a local, where AddTokenAmountListener, handed this fragment,
        // can reach it. Only emptiness is checked, so "0" or untrimmed text is sent as typed.
        amount = amountInput.getText().toString();
        if (amount.equalsIgnoreCase("")) {
            amountLayout.setError("Please Enter Amount");
            amountInput.requestFocus();
        } else if (ApiHelper.isNetworkAvailable(getActivity())) {
            amountLayout.setErrorEnabled(false);
            // The single loader is given to both listeners, so whichever one answers can close it.
            ProgressDialog dialog = RecordListFragment.showLoader(this);
            // Uri.encode keeps any character typed into the amount inside the Amount parameter.
            FormResponseListener.submit(this, "https://www.portal.example/api/addselftoken.aspx?Amount=" + Uri.encode(amount) + "&",
                    new AddTokenAmountListener(this, dialog), new FormResponseListener(this, dialog, null));
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
