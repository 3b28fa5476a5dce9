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
 * Bill" pays it; a failed request ends in ProgressDialogErrorListener.
 */
public class BroadbandFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, nameLayout, dueDateLayout, amountLayout;
    public TextInputLayout numberLayout;
    public TextInputEditText numberEdit;
    public TextView titleText, nameText, dueDateText, amountText;
    public Button payButton;
    public String payState = "", billAmount = "", requestId = "";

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

        if (ApiHelper.broadbandDesignStatus.equalsIgnoreCase("True")) {
            if (!ApiHelper.broadbandBgColor1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.broadbandBgColor1));
            if (!ApiHelper.broadbandBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(ApiHelper.broadbandBgColor2));
            if (!ApiHelper.broadbandHeadBottomText.equalsIgnoreCase(""))
                titleText.setText(ApiHelper.broadbandHeadBottomText);
            if (!ApiHelper.broadbandHeadBottomTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(ApiHelper.broadbandHeadBottomTextColor));
            if (!ApiHelper.broadbandSubmitButtonText.equalsIgnoreCase(""))
                payButton.setText(ApiHelper.broadbandSubmitButtonText);
            if (!ApiHelper.broadbandSubmitButtonTextColor.equalsIgnoreCase(""))
                payButton.setTextColor(Color.parseColor(ApiHelper.broadbandSubmitButtonTextColor));
            if (!ApiHelper.broadbandSubmitButtonBgColor.equalsIgnoreCase(""))
                payButton.setBackgroundColor(Color.parseColor(ApiHelper.broadbandSubmitButtonBgColor));
        }

        numberLayout.setHint("Account Number");
        payButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = numberEdit.getText().toString();
        if (number.equalsIgnoreCase("")) {
            numberLayout.setError("Please Enter Account Number");
            numberEdit.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            numberLayout.setErrorEnabled(false);
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=Broadband&operator=&number=" + Uri.encode(number);
            final boolean paying = payState.equalsIgnoreCase("Second_time");
            if (paying) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(billAmount) + "&request_id=" + Uri.encode(requestId);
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
                            nameText.setText("");
                            dueDateText.setText("");
                            amountText.setText("");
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
