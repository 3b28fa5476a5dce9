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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Landline bill payment: an operator and the landline number, then "Get Bill" fetches the bill
 * (BillResponseListener) and "Proceed to Pay Bill" pays it (GetBillResponseListener).
 */
public class LandlineFragment extends Fragment implements View.OnClickListener {

    /** The type the host (HomeFragment) implements. */
    public interface PermissionListener {
    }

    public PermissionListener host;

    public LinearLayout mainLayout, cardLayout, detailsLayout, buttonLayout;
    public LinearLayout firstBillLayout, secondBillLayout, thirdBillLayout, customerLayout, dueLayout, amountLayout;
    public TextInputLayout payLayout;
    public TextInputEditText billNumberText;
    public Spinner billerSpinner;
    public TextView titleText, customerNameText, dueDateText, billAmountText, amountText;
    public Button proceedButton, fetchButton;
    // lastBillNumber holds the number whose bill was fetched; it is paid only while it is unchanged
    public String requestStage = "", billAmount = "", requestId = "", lastBillNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment, container, false);

        mainLayout = view.findViewById(R.id.layout_bill_main);
        cardLayout = view.findViewById(R.id.layout_bill_card);
        titleText = view.findViewById(R.id.txt_title);
        billerSpinner = view.findViewById(R.id.sp_biller);
        detailsLayout = view.findViewById(R.id.layout_number);
        payLayout = view.findViewById(R.id.til_number);
        billNumberText = view.findViewById(R.id.edt_number);
        firstBillLayout = customerLayout = view.findViewById(R.id.layout_name);
        secondBillLayout = dueLayout = view.findViewById(R.id.layout_due_date);
        thirdBillLayout = amountLayout = view.findViewById(R.id.layout_amount);
        customerNameText = view.findViewById(R.id.txt_name);
        dueDateText = view.findViewById(R.id.txt_due_date);
        billAmountText = amountText = view.findViewById(R.id.txt_amount);
        buttonLayout = view.findViewById(R.id.layout_button);
        proceedButton = fetchButton = view.findViewById(R.id.btn_get_bill);

        if (ApiHelper.landlineDesignStatus.equalsIgnoreCase("True")) {
            if (!ApiHelper.landlineBgColor1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.landlineBgColor1));
            if (!ApiHelper.landlineBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(ApiHelper.landlineBgColor2));
            if (!ApiHelper.landlineHeadBottomText.equalsIgnoreCase(""))
                titleText.setText(ApiHelper.landlineHeadBottomText);
            if (!ApiHelper.landlineHeadBottomTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(ApiHelper.landlineHeadBottomTextColor));
            if (!ApiHelper.landlineSubmitButtonText.equalsIgnoreCase(""))
                fetchButton.setText(ApiHelper.landlineSubmitButtonText);
            if (!ApiHelper.landlineSubmitButtonTextColor.equalsIgnoreCase(""))
                fetchButton.setTextColor(Color.parseColor(ApiHelper.landlineSubmitButtonTextColor));
            if (!ApiHelper.landlineSubmitButtonBgColor.equalsIgnoreCase(""))
                fetchButton.setBackgroundColor(Color.parseColor(ApiHelper.landlineSubmitButtonBgColor));
        }

        payLayout.setHint("Landline Number with STD Code");
        billerSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.landline_operators)));
        billerSpinner.setVisibility(View.VISIBLE);
        // The number and the button show once an operator is chosen; position 0 is the placeholder.
        billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int visibility = position == 0 ? View.GONE : View.VISIBLE;
                detailsLayout.setVisibility(visibility);
                payLayout.setVisibility(visibility);
                buttonLayout.setVisibility(visibility);
                lastBillNumber = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fetchButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = billNumberText.getText().toString();
        if (number.equalsIgnoreCase("")) {
            payLayout.setError("Please Enter Landline Number");
            billNumberText.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            payLayout.setErrorEnabled(false);
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            };
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=Landline&operator="
                    + Uri.encode(billerSpinner.getSelectedItem().toString()) + "&number=" + Uri.encode(number);
            Request request;
            if (requestStage.equalsIgnoreCase("Second_time") && number.equals(lastBillNumber)) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(billAmount) + "&request_id=" + Uri.encode(requestId);
                request = new JsonArrayRequest(Request.Method.GET, url, null, new GetBillResponseListener(this, progressDialog), errorListener);
            } else {
                requestStage = "";
                lastBillNumber = number;
                request = new JsonArrayRequest(Request.Method.GET, url, null, new BillResponseListener(this, progressDialog), errorListener);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
