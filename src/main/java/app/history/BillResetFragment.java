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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Gas bill payment: an operator and the consumer number, then "Get Bill" fetches the bill and
 * "Proceed to Pay Bill" pays it (BillResetResponseListener).
 */
public class BillResetFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, billLayout, buttonLayout, resultLayout, submitLayout, footerLayout;
    public TextInputLayout detailsLayout;
    public TextInputEditText resultText;
    public Spinner operatorSpinner;
    public TextView titleText, nameText, dueDateText, amountText;
    public Button getBillButton;
    // billNumber holds the number whose bill was fetched; it is paid only while it is unchanged
    public String payState = "", billAmount = "", requestId = "", billNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment, container, false);

        mainLayout = view.findViewById(R.id.layout_bill_main);
        cardLayout = view.findViewById(R.id.layout_bill_card);
        titleText = view.findViewById(R.id.txt_title);
        operatorSpinner = view.findViewById(R.id.sp_biller);
        billLayout = view.findViewById(R.id.layout_number);
        detailsLayout = view.findViewById(R.id.til_number);
        resultText = view.findViewById(R.id.edt_number);
        resultLayout = view.findViewById(R.id.layout_name);
        submitLayout = view.findViewById(R.id.layout_due_date);
        footerLayout = view.findViewById(R.id.layout_amount);
        nameText = view.findViewById(R.id.txt_name);
        dueDateText = view.findViewById(R.id.txt_due_date);
        amountText = view.findViewById(R.id.txt_amount);
        buttonLayout = view.findViewById(R.id.layout_button);
        getBillButton = view.findViewById(R.id.btn_get_bill);

        if (ApiHelper.gasStatus.equalsIgnoreCase("True")) {
            if (!ApiHelper.gasBgColor1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.gasBgColor1));
            if (!ApiHelper.gasBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(ApiHelper.gasBgColor2));
            if (!ApiHelper.gasHeadBottomText.equalsIgnoreCase(""))
                titleText.setText(ApiHelper.gasHeadBottomText);
            if (!ApiHelper.gasHeadBottomTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(ApiHelper.gasHeadBottomTextColor));
            if (!ApiHelper.gasSubmitButtonText.equalsIgnoreCase(""))
                getBillButton.setText(ApiHelper.gasSubmitButtonText);
            if (!ApiHelper.gasSubmitButtonTextColor.equalsIgnoreCase(""))
                getBillButton.setTextColor(Color.parseColor(ApiHelper.gasSubmitButtonTextColor));
            if (!ApiHelper.gasSubmitButtonBgColor.equalsIgnoreCase(""))
                getBillButton.setBackgroundColor(Color.parseColor(ApiHelper.gasSubmitButtonBgColor));
        }

        operatorSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.gas_operators)));
        operatorSpinner.setVisibility(View.VISIBLE);
        // The number and the button show once an operator is chosen; position 0 is the placeholder.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int visibility = position == 0 ? View.GONE : View.VISIBLE;
                billLayout.setVisibility(visibility);
                detailsLayout.setVisibility(visibility);
                buttonLayout.setVisibility(visibility);
                billNumber = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getBillButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = resultText.getText().toString();
        if (number.equalsIgnoreCase("")) {
            detailsLayout.setError("Please Enter Consumer Number");
            resultText.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            detailsLayout.setErrorEnabled(false);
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
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=Gas&operator="
                    + Uri.encode(operatorSpinner.getSelectedItem().toString()) + "&number=" + Uri.encode(number);
            Request request;
            if (payState.equalsIgnoreCase("Second_time") && number.equals(billNumber)) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(billAmount) + "&request_id=" + Uri.encode(requestId);
                request = new JsonArrayRequest(Request.Method.GET, url, null, new BillResetResponseListener(this, progressDialog), errorListener);
            } else {
                payState = "";
                billNumber = number;
                request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject bill = response.getJSONObject(0);
                            if (bill.getString("Status").equalsIgnoreCase("True")) {
                                payState = "Second_time";
                                getBillButton.setText("Proceed to Pay Bill");
                                resultLayout.setVisibility(View.VISIBLE);
                                submitLayout.setVisibility(View.VISIBLE);
                                footerLayout.setVisibility(View.VISIBLE);
                                nameText.setText(bill.getString("Name"));
                                dueDateText.setText(bill.getString("Bill_Due_Date"));
                                amountText.setText(bill.getString("Bill_Amount"));
                                billAmount = bill.getString("Bill_Amount");
                                requestId = bill.getString("Request_id");
                            } else {
                                ApiHelper.showErrorDialog(getActivity(), bill.getString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, errorListener);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
