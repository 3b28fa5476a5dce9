package app.history;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Electricity bill payment: a biller and the consumer number, then "Get Bill" fetches the bill
 * (BillDetailsResponseListener) and "Proceed to Pay Bill" pays it (BillResponseCallback).
 */
public class BillPaymentFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, llBillVendorTypeSpinner, btnSubmitBill;
    public LinearLayout headerLayout, detailsLayout, actionLayout, llBillCustomerDetail, llBillStartDate, llBillEndDate;
    public TextInputLayout llBillTypeSpinner;
    public TextInputEditText txt_mob_customer_empty;
    public Spinner s_BillType;
    public TextView titleText, nameText, dueDateText, amountText, txt_bill_detail, ll_bill_type, ll_vender_type;
    public Button payButton, txt_bill_get;
    // ds_bill_type_path holds the number whose bill was fetched; it is paid only while it is unchanged
    public String payState = "", billAmount = "", requestId = "", ds_bill_type_path = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment, container, false);

        mainLayout = view.findViewById(R.id.layout_bill_main);
        cardLayout = view.findViewById(R.id.layout_bill_card);
        titleText = view.findViewById(R.id.txt_title);
        s_BillType = view.findViewById(R.id.sp_biller);
        llBillVendorTypeSpinner = view.findViewById(R.id.layout_number);
        llBillTypeSpinner = view.findViewById(R.id.til_number);
        txt_mob_customer_empty = view.findViewById(R.id.edt_number);
        headerLayout = llBillCustomerDetail = view.findViewById(R.id.layout_name);
        detailsLayout = llBillStartDate = view.findViewById(R.id.layout_due_date);
        actionLayout = llBillEndDate = view.findViewById(R.id.layout_amount);
        nameText = txt_bill_detail = view.findViewById(R.id.txt_name);
        dueDateText = ll_bill_type = view.findViewById(R.id.txt_due_date);
        amountText = ll_vender_type = view.findViewById(R.id.txt_amount);
        btnSubmitBill = view.findViewById(R.id.layout_button);
        payButton = txt_bill_get = view.findViewById(R.id.btn_get_bill);

        if (ApiHelper.electricityStatus.equalsIgnoreCase("True")) {
            if (!ApiHelper.electricityBgColor1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.electricityBgColor1));
            if (!ApiHelper.electricityBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(ApiHelper.electricityBgColor2));
            if (!ApiHelper.electricityHeadBottomText.equalsIgnoreCase(""))
                titleText.setText(ApiHelper.electricityHeadBottomText);
            if (!ApiHelper.electricityHeadBottomTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(ApiHelper.electricityHeadBottomTextColor));
            if (!ApiHelper.electricitySubmitButtonText.equalsIgnoreCase(""))
                payButton.setText(ApiHelper.electricitySubmitButtonText);
            if (!ApiHelper.electricitySubmitButtonTextColor.equalsIgnoreCase(""))
                payButton.setTextColor(Color.parseColor(ApiHelper.electricitySubmitButtonTextColor));
            if (!ApiHelper.electricitySubmitButtonTextBgColor.equalsIgnoreCase(""))
                payButton.setBackgroundColor(Color.parseColor(ApiHelper.electricitySubmitButtonTextBgColor));
        }

        s_BillType.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.electricity_billers)));
        s_BillType.setVisibility(View.VISIBLE);
        // The number and the button show once a biller is chosen; position 0 is the placeholder.
        s_BillType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int visibility = position == 0 ? View.GONE : View.VISIBLE;
                llBillVendorTypeSpinner.setVisibility(visibility);
                llBillTypeSpinner.setVisibility(visibility);
                btnSubmitBill.setVisibility(visibility);
                ds_bill_type_path = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        payButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = txt_mob_customer_empty.getText().toString();
        if (number.equalsIgnoreCase("")) {
            llBillTypeSpinner.setError("Please Enter Consumer Number");
            txt_mob_customer_empty.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            llBillTypeSpinner.setErrorEnabled(false);
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=Electricity&operator="
                    + Uri.encode(s_BillType.getSelectedItem().toString()) + "&number=" + Uri.encode(number);
            Request request;
            if (payState.equalsIgnoreCase("Second_time") && number.equals(ds_bill_type_path)) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(billAmount) + "&request_id=" + Uri.encode(requestId);
                request = new JsonArrayRequest(Request.Method.GET, url, null, new BillResponseCallback(this, progressDialog), new NoOpErrorListener2(this));
            } else {
                payState = "";
                ds_bill_type_path = number;
                request = new JsonArrayRequest(Request.Method.GET, url, null, new BillDetailsResponseListener(this, progressDialog), new NoOpErrorListener2(this));
            }
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
