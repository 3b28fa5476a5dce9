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
 * Broadband bill payment: the account number, then "Get Bill" fetches the bill and "Proceed to Pay
 * Bill" pays it; a failed request ends in ProgressDialogErrorListener. The other screens on this
 * form set their service, number and design: Challan, Hathway Cable TV, Electricity, Water, Gas,
 * Loan, Landline and Insurance fetch and pay as this one does (some through listeners of their own);
 * Credit card, Metro, Fastag, Datacard and Google Play ask for the amount and pay it at once.
 */
public class BroadbandFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, nameLayout, dueDateLayout, amountLayout;
    public TextInputLayout numberLayout, amountInputLayout;
    public TextInputEditText numberEdit, amountEdit;
    public TextView titleText, nameText, dueDateText, amountText, infoText;
    public Spinner operatorSpinner;
    public Button payButton;
    public String payState = "", billAmount = "", requestId = "";
    // the number the last press sent; a number changed since is fetched, not paid
    public String sentNumber = "";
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

    /**
     * Shows the billers named by the array (position 0 is the placeholder): the number and the
     * button show once one is picked, and a pick fetches anew (picked()).
     */
    public void billers(int names) {
        final View numberRow = mainLayout.findViewById(R.id.layout_number), buttonRow = mainLayout.findViewById(R.id.layout_button);
        operatorSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(names)));
        operatorSpinner.setVisibility(View.VISIBLE);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int visibility = position == 0 ? View.GONE : View.VISIBLE;
                numberRow.setVisibility(visibility);
                numberLayout.setVisibility(visibility);
                buttonRow.setVisibility(visibility);
                picked();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** A biller is picked: the screens with billers forget the number whose bill was fetched. */
    public void picked() {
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
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (operatorSpinner.getVisibility() == View.VISIBLE)
                operator = operatorSpinner.getSelectedItem().toString();
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=" + Uri.encode(service) + "&operator=" + Uri.encode(operator) + "&number=" + Uri.encode(number);
            if (!number.equals(sentNumber))
                setPayState("");
            sentNumber = number;
            Request request = request(url, number, amount, progressDialog);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }

    /**
     * The request for the number: the bill's fetch (url), or its payment once it is fetched (or at
     * once). The screens that hand the replies to their own listeners build theirs.
     */
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        boolean paying = payAtOnce || payState.equalsIgnoreCase("Second_time");
        if (paying)
            url = payUrl(url, amount) + "&type=" + Uri.encode(type);
        return new JsonArrayRequest(Request.Method.GET, url, null, reply(progressDialog, paying), new ProgressDialogErrorListener(this, progressDialog));
    }

    /** The payment's URL for the fetch's: the amount and the fetched bill's request id. */
    public String payUrl(String url, String amount) {
        return url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(amount) + "&request_id=" + Uri.encode(requestId);
    }

    /** Sets the pay step; the screens that keep it under another name set theirs. */
    public void setPayState(String state) {
        payState = state;
    }

    /** A bill that is fetched shows with the pay step next; a payment ends it, a refusal keeps it. */
    public Response.Listener<JSONArray> reply(final ProgressDialog progressDialog, final boolean paying) {
        return new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    JSONObject result = response.getJSONObject(0);
                    if (!result.getString("Status").equalsIgnoreCase("True")) {
                        ApiHelper.showErrorDialog(getActivity(), result.getString("Message"));
                    } else if (!paying) {
                        setPayState("Second_time");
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
                        setPayState("");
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
        };
    }

    /** Closes the loader and asks to try again. */
    public Response.ErrorListener tryAgain(final ProgressDialog progressDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
