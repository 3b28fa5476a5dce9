/*
 * Fits the BroadbandFragment form to loan accounts, with an empty design(), so the layout's own
 * look stays. request() fetches the amount due through BillFetchListener until setPayState has
 * stored "Second_time". After that, it sends the payment URL built by payUrl with the amount and
 * handles the answer with the base class's reply listener.
 */
package app.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * Loan repayment on BroadbandFragment's form: the loan account number, then "Get Bill" fetches the
 * amount due (BillFetchListener) and "Proceed to Pay Bill" pays it; it has no design values.
 */
public class LoanFragment extends BroadbandFragment {

    /**
     * These are other names for the base form's name, due date and amount rows, not new views.
     */
    public LinearLayout billDetailsLayout, payLayout, infoLayout;
    public String paymentState = "";

    public LoanFragment() {
        service = "Loan";
        numberName = "Loan Account Number";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        billDetailsLayout = nameLayout;
        payLayout = dueDateLayout;
        infoLayout = amountLayout;
        return view;
    }

    @Override
    public void design() {
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        // Only the stored state is checked here, not the account number, so once "Second_time" is
        // set every submit pays.
        if (paymentState.equalsIgnoreCase("Second_time"))
            return new JsonArrayRequest(Request.Method.GET, payUrl(url, amount), null, reply(progressDialog, true), tryAgain(progressDialog));
        return new JsonArrayRequest(Request.Method.GET, url, null, new BillFetchListener(this, progressDialog), tryAgain(progressDialog));
    }

    @Override
    public void setPayState(String state) {
        paymentState = state;
    }
}
