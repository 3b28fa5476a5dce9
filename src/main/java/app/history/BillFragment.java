/*
 * Water bill payment on BroadbandFragment's form. The two-step state is kept in paymentState
 * instead of payState: setPayState writes it, and request reads it to choose between fetch and
 * payment. Fetch replies go to BillInfoListener, payment replies go to the inherited reply
 * handler, and errors from both go to SilentErrorListener. onCreateView exposes the inherited
 * result rows and button under its own field names.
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

import app.api.ApiHelper;

/**
 * Water bill payment on BroadbandFragment's form: the consumer number, then "Get Bill" fetches the
 * bill (BillInfoListener) and "Proceed to Pay Bill" pays it.
 */
public class BillFragment extends BroadbandFragment {

    public LinearLayout detailsLayout1, detailsLayout2, detailsLayout3;
    public Button proceedButton;
    /**
     * "Second_time" means a bill has been fetched and the next press pays it;
     * BroadbandFragment.onClick clears it through setPayState when the number differs from the
     * last one sent.
     */
    public String paymentState = "";

    public BillFragment() {
        service = "Water";
        numberName = "Consumer Number";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        detailsLayout1 = nameLayout;
        detailsLayout2 = dueDateLayout;
        detailsLayout3 = amountLayout;
        proceedButton = payButton;
        return view;
    }

    @Override
    public void design() {
        theme(ApiHelper.waterStatus, ApiHelper.waterBgColor1, ApiHelper.waterBgColor2, ApiHelper.waterHeadBottomText,
                ApiHelper.waterHeadBottomTextColor, ApiHelper.waterSubmitButtonText, ApiHelper.waterSubmitButtonTextColor,
                ApiHelper.waterSubmitButtonTextBgColor);
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        // Pays through reply(progressDialog, true), which resets the state to "" on a successful
        // payment.
        if (paymentState.equalsIgnoreCase("Second_time"))
            return new JsonArrayRequest(Request.Method.GET, payUrl(url, amount), null, reply(progressDialog, true), new SilentErrorListener(this));
        return new JsonArrayRequest(Request.Method.GET, url, null, new BillInfoListener(this, progressDialog), new SilentErrorListener(this));
    }

    @Override
    public void setPayState(String state) {
        // Stores the state here instead of payState, so the inherited request logic never reads it
        // for this screen.
        paymentState = state;
    }
}
