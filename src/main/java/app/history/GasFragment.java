/*
 * Runs gas bill payment in two steps on the base bill form. request() sends a bill fetch, except
 * when payState reads Second_time and the number matches billNumber; then it sends the payment.
 * billNumber and payState carry the step between calls, and picked() clears billNumber.
 * GasPayResponseListener resets the form and billNumber after a successful payment.
 */
package app.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;

/**
 * Gas bill payment on BroadbandFragment's form: an operator and the consumer number, then "Get
 * Bill" fetches the bill and "Proceed to Pay Bill" pays it (GasPayResponseListener).
 */
public class GasFragment extends BroadbandFragment {

    public LinearLayout billLayout, buttonLayout, resultLayout, submitLayout, footerLayout;
    public TextInputLayout detailsLayout;
    public TextInputEditText resultText;
    public Button getBillButton;
    // billNumber holds the number whose bill was fetched; it is paid only while it is unchanged
    public String billNumber = "";

    public GasFragment() {
        service = "Gas";
        numberName = "Consumer Number";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base form's views are reused under bill-step names; each pair refers to the same
        // view.
        billLayout = view.findViewById(R.id.layout_number);
        detailsLayout = numberLayout;
        resultText = numberEdit;
        resultLayout = nameLayout;
        submitLayout = dueDateLayout;
        footerLayout = amountLayout;
        buttonLayout = view.findViewById(R.id.layout_button);
        getBillButton = payButton;
        billers(R.array.gas_operators);
        return view;
    }

    @Override
    public void design() {
        theme(ApiHelper.gasStatus, ApiHelper.gasBgColor1, ApiHelper.gasBgColor2, ApiHelper.gasHeadBottomText,
                ApiHelper.gasHeadBottomTextColor, ApiHelper.gasSubmitButtonText, ApiHelper.gasSubmitButtonTextColor,
                ApiHelper.gasSubmitButtonBgColor);
    }

    @Override
    public void picked() {
        // Clearing billNumber makes the next request() fetch a bill, whatever number is entered.
        billNumber = "";
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        // For example, with billNumber "1234" and payState Second_time, number 1234 pays, while
        // 1235 clears payState, records 1235 and fetches its bill.
        if (payState.equalsIgnoreCase("Second_time") && number.equals(billNumber))
            return new JsonArrayRequest(Request.Method.GET, payUrl(url, amount), null, new GasPayResponseListener(this, progressDialog), tryAgain(progressDialog));
        // payState is cleared before each fetch, so paying needs it set to Second_time again after
        // this fetch.
        payState = "";
        billNumber = number;
        return new JsonArrayRequest(Request.Method.GET, url, null, reply(progressDialog, false), tryAgain(progressDialog));
    }
}
