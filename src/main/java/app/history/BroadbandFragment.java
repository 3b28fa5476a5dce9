package app.history;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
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
 * Broadband bill payment: the account number, then "Get Bill" fetches the bill and "Proceed to Pay
 * Bill" pays it; a failed request ends in ProgressDialogErrorListener. The other screens on this
 * form set their service, number and design: Challan and Hathway Cable TV fetch and pay as this one
 * does; Credit card, Metro, Fastag, Datacard and Google Play ask for the amount and pay it at once.
 */
public class BroadbandFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, nameLayout, dueDateLayout, amountLayout;
    public TextInputLayout numberLayout, amountInputLayout;
    public TextInputEditText numberEdit, amountEdit;
    public TextView titleText, nameText, dueDateText, amountText, infoText;
    public Spinner operatorSpinner;
    public Button payButton;
    public String payState = "", billAmount = "", requestId = "";
    // what the requests send, the number asked for, and whether the amount is asked and paid at once
    public String service = "Broadband", operator = "", type = "", numberName = "Account Number";
    public boolean payAtOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment, container, false);

        mainLayout = view.findViewById(R.id.layout_bill_main);
        cardLayout = view.findViewById(R.id.layout_bill_card);
        titleText = view.findViewById(R.id.txt_title);
        numberLayout = view.findViewById(R.id.til_number);
        numberEdit = view.findViewById(R.id.edt_number);
        nameLayout = view.findViewById(R.id.layout_name);
        dueDateLayout = view.findViewById(R.id.layout_due_date);
        amountLayout = view.findViewById(R.id.layout_amount);
        nameText = view.findViewById(R.id.txt_name);
        dueDateText = view.findViewById(R.id.txt_due_date);
        amountText = view.findViewById(R.id.txt_amount);
        payButton = view.findViewById(R.id.btn_get_bill);
        amountInputLayout = view.findViewById(R.id.til_amount);
        amountEdit = view.findViewById(R.id.edt_amount);
        infoText = view.findViewById(R.id.txt_info);
        operatorSpinner = view.findViewById(R.id.sp_biller);

        numberLayout.setHint(numberName);
        if (payAtOnce) {
            amountInputLayout.setVisibility(View.VISIBLE);
            payButton.setText("Pay");
        }
        design();
        payButton.setOnClickListener(this);
        return view;
    }

    /** Themes the screen by its design values. */
    public void design() {
        theme(ApiHelper.broadbandDesignStatus, ApiHelper.broadbandBgColor1, ApiHelper.broadbandBgColor2,
                ApiHelper.broadbandHeadBottomText, ApiHelper.broadbandHeadBottomTextColor, ApiHelper.broadbandSubmitButtonText,
                ApiHelper.broadbandSubmitButtonTextColor, ApiHelper.broadbandSubmitButtonBgColor);
    }

    /**
     * When status is "True": the page and card backgrounds, the header's text and colour and the
     * button's text, text colour and background; an empty value keeps the layout's.
     */
    public void theme(String status, String bg1, String bg2, String header, String headerColor, String button,
                      String buttonColor, String buttonBg) {
        if (!status.equalsIgnoreCase("True"))
            return;
        if (!bg1.equalsIgnoreCase(""))
            mainLayout.setBackgroundColor(Color.parseColor(bg1));
        if (!bg2.equalsIgnoreCase(""))
            cardLayout.setBackgroundColor(Color.parseColor(bg2));
        if (!header.equalsIgnoreCase(""))
            titleText.setText(header);
        if (!headerColor.equalsIgnoreCase(""))
            titleText.setTextColor(Color.parseColor(headerColor));
        if (!button.equalsIgnoreCase(""))
            payButton.setText(button);
        if (!buttonColor.equalsIgnoreCase(""))
            payButton.setTextColor(Color.parseColor(buttonColor));
        if (!buttonBg.equalsIgnoreCase(""))
            payButton.setBackgroundColor(Color.parseColor(buttonBg));
    }

    @Override
    public void onClick(View v) {
        String number = numberEdit.getText().toString();
        String amount = payAtOnce ? amountEdit.getText().toString() : billAmount;
        if (number.equalsIgnoreCase("") && numberLayout.getVisibility() == View.VISIBLE) {
            numberLayout.setError("Please Enter " + numberName);
            numberEdit.requestFocus();
        } else if (amount.equalsIgnoreCase("") && payAtOnce) {
            amountInputLayout.setError("Please Enter Amount");
            amountEdit.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            numberLayout.setErrorEnabled(false);
            amountInputLayout.setErrorEnabled(false);
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=" + Uri.encode(service) + "&operator=" + Uri.encode(operator) + "&number=" + Uri.encode(number);
            final boolean paying = payAtOnce || payState.equalsIgnoreCase("Second_time");
            if (paying) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(amount) + "&request_id=" + Uri.encode(requestId)
                        + "&type=" + Uri.encode(type);
            }
            // A bill that is fetched shows with the pay step next; a payment (or its refusal) ends it.
            Request request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    payState = "";
                    try {
                        JSONObject result = response.getJSONObject(0);
                        if (!result.getString("Status").equalsIgnoreCase("True")) {
                            ApiHelper.showErrorDialog(getActivity(), result.getString("Message"));
                        } else if (!paying) {
                            payState = "Second_time";
                            payButton.setText("Proceed to Pay Bill");
                            nameLayout.setVisibility(View.VISIBLE);
                            dueDateLayout.setVisibility(View.VISIBLE);
                            amountLayout.setVisibility(View.VISIBLE);
                            nameText.setText(result.getString("Name"));
                            dueDateText.setText(result.getString("Bill_Due_Date"));
                            amountText.setText(result.getString("Bill_Amount"));
                            billAmount = result.getString("Bill_Amount");
                            requestId = result.getString("Request_id");
                        } else {
                            ApiHelper.loadWalletBalance(getActivity());
                            nameLayout.setVisibility(View.GONE);
                            dueDateLayout.setVisibility(View.GONE);
                            amountLayout.setVisibility(View.GONE);
                            numberEdit.setText("");
                            amountEdit.setText("");
                            nameText.setText("");
                            dueDateText.setText("");
                            amountText.setText("");
                            if (!payAtOnce)
                                payButton.setText("Get Bill");
                            ApiHelper.showSuccessDialog(getActivity(), result.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new ProgressDialogErrorListener(this, progressDialog));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
