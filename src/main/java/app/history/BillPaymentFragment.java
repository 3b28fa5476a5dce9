/*
 * Electricity bill payment on BroadbandFragment's form, with a biller spinner filled from
 * R.array.electricity_billers. request pays only when a bill is pending for the same number that
 * was fetched; otherwise it fetches. Fetch replies go to BillDetailsResponseListener, payment
 * replies to BillResponseCallback, and errors to NoOpVolleyErrorListener. ds_bill_type_path ties a
 * payment to the fetched number, and picking a biller clears it so the next press fetches again.
 */
package app.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;

/**
 * Electricity bill payment on BroadbandFragment's form: a biller and the consumer number, then "Get
 * Bill" fetches the bill (BillDetailsResponseListener) and "Proceed to Pay Bill" pays it
 * (BillResponseCallback).
 */
public class BillPaymentFragment extends BroadbandFragment {

    public LinearLayout llBillVendorTypeSpinner, btnSubmitBill;
    public LinearLayout headerLayout, detailsLayout, actionLayout, llBillCustomerDetail, llBillStartDate, llBillEndDate;
    public TextInputLayout llBillTypeSpinner;
    public TextInputEditText txt_mob_customer_empty;
    public Spinner s_BillType;
    public TextView txt_bill_detail, ll_bill_type, ll_vender_type;
    public Button txt_bill_get;
    // ds_bill_type_path holds the number whose bill was fetched; it is paid only while it is unchanged
    public String ds_bill_type_path = "";

    public BillPaymentFragment() {
        service = "Electricity";
        numberName = "Consumer Number";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        s_BillType = operatorSpinner;
        llBillVendorTypeSpinner = view.findViewById(R.id.layout_number);
        llBillTypeSpinner = numberLayout;
        txt_mob_customer_empty = numberEdit;
        // Chained assignment: both names refer to the same inherited view, and likewise on the
        // next two lines.
        headerLayout = llBillCustomerDetail = nameLayout;
        detailsLayout = llBillStartDate = dueDateLayout;
        actionLayout = llBillEndDate = amountLayout;
        txt_bill_detail = nameText;
        ll_bill_type = dueDateText;
        ll_vender_type = amountText;
        btnSubmitBill = view.findViewById(R.id.layout_button);
        txt_bill_get = payButton;
        // Must run after super.onCreateView, because billers uses mainLayout and operatorSpinner,
        // which are found there.
        billers(R.array.electricity_billers);
        return view;
    }

    @Override
    public void design() {
        theme(ApiHelper.electricityStatus, ApiHelper.electricityBgColor1, ApiHelper.electricityBgColor2,
                ApiHelper.electricityHeadBottomText, ApiHelper.electricityHeadBottomTextColor, ApiHelper.electricitySubmitButtonText,
                ApiHelper.electricitySubmitButtonTextColor, ApiHelper.electricitySubmitButtonTextBgColor);
    }

    @Override
    public void picked() {
        // Emptying the fetched number means request's match fails, so the next press fetches the
        // bill from the new biller.
        ds_bill_type_path = "";
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        // Both conditions are needed; for example, after fetching number 123, a "Second_time"
        // press with 123 pays, but with 124 it fetches 124 instead.
        if (payState.equalsIgnoreCase("Second_time") && number.equals(ds_bill_type_path))
            return new JsonArrayRequest(Request.Method.GET, payUrl(url, amount), null, new BillResponseCallback(this, progressDialog), new NoOpVolleyErrorListener(this));
        // Drops any pending pay step before fetching, then records the number being fetched for
        // the check above.
        payState = "";
        ds_bill_type_path = number;
        return new JsonArrayRequest(Request.Method.GET, url, null, new BillDetailsResponseListener(this, progressDialog), new NoOpVolleyErrorListener(this));
    }
}
