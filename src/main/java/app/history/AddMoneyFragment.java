/*
 * Checks the typed amount. If it is a positive number, the trimmed text goes to the host
 * PaymentActivity's requestOrder; otherwise an error appears on the input layout and focus returns
 * to it.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.PaymentActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Add Money (both homes): an amount for the wallet; the home orders it and pays for it
 * (PaymentActivity.requestOrder, then startPayment).
 */
public class AddMoneyFragment extends Fragment implements View.OnClickListener {

    public TextInputEditText amountInput;
    public TextInputLayout amountLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        amountInput = view.findViewById(R.id.edt_add_money_amount);
        amountLayout = view.findViewById(R.id.til_add_money_amount);
        view.findViewById(R.id.btn_add_money).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String amount = amountInput.getText().toString().trim();
        double value;
        try {
            // Text that is not a number parses as 0: "abc" or "0.00" both reach the Valid Amount
            // error, while empty text is caught first by the check below.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (amount.equalsIgnoreCase("")) {
            amountLayout.setError("Please Enter Amount");
            amountInput.requestFocus();
        } else if (value <= 0) {
            amountLayout.setError("Please Enter Valid Amount");
            amountInput.requestFocus();
        } else {
            // The cast assumes the host activity is a PaymentActivity. The string, not the parsed
            // value, is sent, so " 50 " goes as "50".
            amountLayout.setErrorEnabled(false);
            ((PaymentActivity) getActivity()).requestOrder(amount);
        }
    }
}
