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
 * Water bill payment: the consumer number, then "Get Bill" fetches the bill (BillInfoListener) and
 * "Proceed to Pay Bill" pays it.
 */
public class BillFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout, cardLayout, detailsLayout1, detailsLayout2, detailsLayout3;
    public TextInputLayout numberLayout;
    public TextInputEditText numberEdit;
    public TextView titleText, nameText, dueDateText, amountText;
    public Button proceedButton;
    public String paymentState = "", billAmount = "", requestId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment, container, false);

        mainLayout = view.findViewById(R.id.layout_bill_main);
        cardLayout = view.findViewById(R.id.layout_bill_card);
        titleText = view.findViewById(R.id.txt_title);
        numberLayout = view.findViewById(R.id.til_number);
        numberEdit = view.findViewById(R.id.edt_number);
        detailsLayout1 = view.findViewById(R.id.layout_name);
        detailsLayout2 = view.findViewById(R.id.layout_due_date);
        detailsLayout3 = view.findViewById(R.id.layout_amount);
        nameText = view.findViewById(R.id.txt_name);
        dueDateText = view.findViewById(R.id.txt_due_date);
        amountText = view.findViewById(R.id.txt_amount);
        proceedButton = view.findViewById(R.id.btn_get_bill);

        if (ApiHelper.waterStatus.equalsIgnoreCase("True")) {
            if (!ApiHelper.waterBgColor1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.waterBgColor1));
            if (!ApiHelper.waterBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(ApiHelper.waterBgColor2));
            if (!ApiHelper.waterHeadBottomText.equalsIgnoreCase(""))
                titleText.setText(ApiHelper.waterHeadBottomText);
            if (!ApiHelper.waterHeadBottomTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(ApiHelper.waterHeadBottomTextColor));
            if (!ApiHelper.waterSubmitButtonText.equalsIgnoreCase(""))
                proceedButton.setText(ApiHelper.waterSubmitButtonText);
            if (!ApiHelper.waterSubmitButtonTextColor.equalsIgnoreCase(""))
                proceedButton.setTextColor(Color.parseColor(ApiHelper.waterSubmitButtonTextColor));
            if (!ApiHelper.waterSubmitButtonTextBgColor.equalsIgnoreCase(""))
                proceedButton.setBackgroundColor(Color.parseColor(ApiHelper.waterSubmitButtonTextBgColor));
        }

        proceedButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = numberEdit.getText().toString();
        if (number.equalsIgnoreCase("")) {
            numberLayout.setError("Please Enter Consumer Number");
            numberEdit.requestFocus();
        } else if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            numberLayout.setErrorEnabled(false);
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String url = "https://www.portal.example/api/billfetch.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&service=Water&operator=&number=" + Uri.encode(number);
            Request request;
            if (paymentState.equalsIgnoreCase("Second_time")) {
                url = url.replace("billfetch.aspx", "billpay.aspx") + "&amount=" + Uri.encode(billAmount) + "&request_id=" + Uri.encode(requestId);
                request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        // a refused payment is fetched again
                        paymentState = "";
                        try {
                            JSONObject result = response.getJSONObject(0);
                            if (result.getString("Status").equalsIgnoreCase("True")) {
                                ApiHelper.loadWalletBalance(getActivity());
                                detailsLayout1.setVisibility(View.GONE);
                                detailsLayout2.setVisibility(View.GONE);
                                detailsLayout3.setVisibility(View.GONE);
                                numberEdit.setText("");
                                nameText.setText("");
                                dueDateText.setText("");
                                amountText.setText("");
                                proceedButton.setText("Get Bill");
                                ApiHelper.showSuccessDialog(getActivity(), result.getString("Message"));
                            } else {
                                ApiHelper.showErrorDialog(getActivity(), result.getString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new SilentErrorListener(this));
            } else {
                request = new JsonArrayRequest(Request.Method.GET, url, null, new BillInfoListener(this, progressDialog), new SilentErrorListener(this));
            }
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        }
    }
}
