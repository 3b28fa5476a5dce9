/*
 * Shows a DTH recharge form. On view creation it applies optional theme colors and a title from
 * ApiHelper's shared static settings, then fetches the operator list with a Volley GET whose reply
 * goes to DthOperatorsListener and OperatorErrorListener, which both receive this fragment.
 * Choosing a spinner entry copies the name, code and type at that position from three parallel
 * arrays into the selected fields. Tapping pay checks the provider, card number and amount in that
 * order, then sends a GET recharge request built from those values plus two decoded native
 * strings, with RechargeResponseListener and RechargeErrorListener handling the reply and the
 * loader dialog.
 */
package com.dralatro.deshsolutionservices.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.history.OperatorErrorListener;
import app.client.core.listeners.DthOperatorsListener;
import app.client.core.listeners.RechargeErrorListener;
import app.client.core.listeners.RechargeResponseListener;
import app.api.ApiHelper;
import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DTHFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public SearchableSpinner providerSpinner;
    public TextInputLayout cardNumberLayout, amountLayout;
    public TextInputEditText cardNumberEdit, amountEdit;
    /**
     * Parallel arrays read at the same spinner position, so each needs at least as many entries as
     * the spinner shows; no code in this class assigns them.
     */
    public String[] providerNames;
    public String[] providerCodes;
    public String[] providerTypes;
    /**
     * These start empty, so onClick reports a missing provider until the spinner fires a
     * selection.
     */
    public String selectedProvider = "", selectedOperatorCode = "", selectedType = "";
    public String cardNumber = "", amount = "";
    public LinearLayout layoutDth1, layoutDth2;
    public TextView titleText;
    public Button payButton;

    /**
     * Both native strings are Base64-decoded with the URL_SAFE flag and appended to the recharge
     * URL in onClick; the static block must have loaded the library before either is called.
     */
    public native String come();

    public native String void_1();

    static {
        // Runs once, when the class is initialized, so the native methods are bound before any
        // instance exists; a missing library makes class initialization fail.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);

        providerSpinner = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_dth);
        cardNumberLayout = (TextInputLayout) view.findViewById(R.id.til_card_number);
        amountLayout = (TextInputLayout) view.findViewById(R.id.til_amount);
        cardNumberEdit = (TextInputEditText) view.findViewById(R.id.edt_card_number);
        amountEdit = (TextInputEditText) view.findViewById(R.id.edt_amount);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        layoutDth1 = (LinearLayout) view.findViewById(R.id.linear_layout_dth_1);
        layoutDth2 = (LinearLayout) view.findViewById(R.id.linear_layout_dth_2);
        payButton = (Button) view.findViewById(R.id.btn_pay);

        // Theming applies only when dthStatus equals True, ignoring case; each color or text is
        // applied only when its setting is non-empty, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!ApiHelper.dthStatus.equalsIgnoreCase("")) {
            if (ApiHelper.dthStatus.equalsIgnoreCase("True")) {
                if (!ApiHelper.dthBgColor1.equalsIgnoreCase("")) {
                    layoutDth1.setBackgroundColor(Color.parseColor(ApiHelper.dthBgColor1));
                }

                if (!ApiHelper.dthHeadBottomTextColor.equalsIgnoreCase("")) {
                    titleText.setTextColor(Color.parseColor(ApiHelper.dthHeadBottomTextColor));
                }

                // The cast requires the layout's current background drawable to be a
                // GradientDrawable; any other drawable type throws ClassCastException here.
                if (!ApiHelper.dthBgColor2.equalsIgnoreCase("")) {
                    ((GradientDrawable) layoutDth2.getBackground().getCurrent()).setColor(Color.parseColor(ApiHelper.dthBgColor2));
                }

                if (!ApiHelper.dthHeadBottomText.equalsIgnoreCase("")) {
                    titleText.setText(ApiHelper.dthHeadBottomText);
                }
            }
        }

        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes all three arrays at once, which keeps name, code and type
                // from the same entry together.
                selectedProvider = providerNames[position];
                selectedOperatorCode = providerCodes[position];
                selectedType = providerTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The phone and password are URL-encoded so characters such as & or = cannot split the
        // query string.
        String endpoint = "https://www.rechargeportal.example/api/dthoprator.aspx?MobileNo=" + Uri.encode(ApiHelper.phone) + "&Tpass=" + Uri.encode(ApiHelper.password);

        // Method 0 is Volley's GET, and the null argument means no request body is sent.
        Request providerListRequest = new JsonObjectRequest(0, endpoint, null, new DthOperatorsListener(this), new OperatorErrorListener(this));

        // The first attempt times out after 60000 ms; the single retry's timeout grows by itself
        // times 1.0 to 120000 ms, so a failing request can take about three minutes in total.
        providerListRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The context was stored in onAttach, which runs before onCreateView, so it is set here.
        VolleySingleton.getRequestQueue(context).add(providerListRequest);

        payButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled; clicks from any other view fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_pay:

                cardNumber = cardNumberEdit.getText().toString();
                amount = amountEdit.getText().toString();

                // Checks run in the order provider, card, amount, so only the first failing field
                // reports an error. A card or amount of exactly "0" counts as empty, but "00"
                // passes.
                if (selectedProvider.equalsIgnoreCase("") || selectedProvider.equalsIgnoreCase("Select Provider *")) {
                    ApiHelper.showErrorToast(getActivity(), "Select Provider");
                } else if (cardNumber.equalsIgnoreCase("") || cardNumber.equalsIgnoreCase("0")) {
                    cardNumberLayout.setError("Please Enter Card Number");
                    // The other field's error is cleared so that only one error shows at a time.
                    amountLayout.setErrorEnabled(false);
                    cardNumberEdit.requestFocus();
                } else if (amount.equalsIgnoreCase("") || amount.equalsIgnoreCase("0")) {
                    amountLayout.setError("Please Enter Amount");
                    cardNumberLayout.setErrorEnabled(false);
                    amountEdit.requestFocus();
                } else {
                    cardNumberLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);

                    // The cast requires the attached context to be an Activity.
                    if (ApiHelper.isNetworkAvailable((Activity) context)) {

                        String mobileNo = cardNumber;
                        String operatorCode = selectedOperatorCode;
                        String amt = amount;
                        String operName = selectedProvider;
                        String type = selectedType;
                        // Circle code "19" is sent with every request, whatever the selected
                        // provider is.
                        String circleCode = "19";

                        if (ApiHelper.isNetworkAvailable((Activity) context)) {
                            // The indeterminate dialog uses the custom loader layout over a
                            // transparent window; dismissing it is left to the two listeners that
                            // receive it.
                            ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            // Each value is encoded before it is concatenated, so spaces or & in a
                            // provider name stay inside their own parameter.
                            operatorCode = Uri.encode(operatorCode);
                            circleCode = Uri.encode(circleCode);
                            amt = Uri.encode(amt);
                            mobileNo = Uri.encode(mobileNo);
                            operName = Uri.encode(operName);
                            type = Uri.encode(type);
                            // The trailing query parameters come Base64-encoded from the native library
                            String endPoint = "https://www.rechargeportal.example/api/recharge.aspx?memberid=" + Uri.encode(ApiHelper.memberId)
                                    + "&tpass=" + Uri.encode(ApiHelper.password)
                                    + "&operator_code=" + operatorCode
                                    + "&operator_name=" + operName
                                    + "&type=" + type
                                    + "&circle_code=" + circleCode
                                    + "&amount=" + amt
                                    + "&mobile_no=" + mobileNo
                                    + new String(Base64.decode(void_1(), Base64.URL_SAFE)) + new String(Base64.decode(come(), Base64.URL_SAFE));

                            // GET request; both listeners get this fragment and the dialog, so
                            // either a reply or an error can act on them.
                            StringRequest stringRequest = new StringRequest(0, endPoint,
                                    new RechargeResponseListener(this, progressDialog),
                                    new RechargeErrorListener(this, progressDialog)
                            );
                            // Same policy as the operator request: 60000 ms, then one retry at
                            // 120000 ms.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            VolleySingleton.getRequestQueue(context).add(stringRequest);
                        } else {
                            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }
}
