/*
 * Lets a customer view saved bank beneficiaries or add a new one, and fills an OTP field from an
 * SMS obtained through the Play services SMS User Consent flow. onCreate copies the customer's
 * name and mobile number into ApiHelper's static fields and starts the bank list load. For the
 * Beneficiary page type it also starts the beneficiary list load, then requests SMS consent.
 * onStart registers the SMS broadcast receiver and onStop unregisters it. The add button validates
 * the form in a fixed order and sends a GET to the add endpoint through Volley, with the bank
 * spinner supplying the bank name and IFSC code. onActivityResult copies a six-digit code from the
 * consented message into the adapter's OTP input.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiHelper;
import app.api.BeneficiaryAddErrorListener;
import app.api.BeneficiaryAddSuccessListener;
import app.callback.SmsConsentStartFailureListener;
import app.callback.BeneficiaryListSmsListener;
import app.callback.SmsConsentStartSuccessListener;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.bumptech.glide.Glide;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;
import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeneficiaryListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A new receiver is created in every onStart and unregistered in onStop, so listening is tied
     * to the period the activity is visible.
     */
    public SmsBroadcastReceiver smsReceiver;
    public ImageView backButton;
    public Button addBeneficiaryButton, beneficiaryListButton, addDmtButton;
    public LinearLayout addBeneficiaryLayout, beneficiaryListLayout;
    public RelativeLayout errorViewLayout;
    public TextInputLayout nameLayout, accountNumberLayout, ifscCodeLayout;
    public TextInputEditText nameEdit, accountNumberEdit, ifscCodeEdit;
    public SearchableSpinner bankSpinner;
    public RecyclerView beneficiaryRecycler;
    public SwipeRefreshLayout refreshLayout;
    public BanificiaryList_Adapter beneficiaryAdapter;
    /**
     * Backs the adapter. It is assigned once and afterwards only cleared in place before each
     * reload, so the adapter always keeps the same list instance.
     */
    public List<HistoryItem> beneficiaryList;
    /**
     * Parallel arrays read at the spinner position: bankNames[i] and bankCodes[i] must describe
     * the same entry, and both must cover every spinner position.
     */
    public String[] bankNames, bankCodes;
    /**
     * Form state. The add handler overwrites ifscCode and beneficiaryName with their URL-encoded
     * forms, but each click re-reads every value from the edit fields first.
     */
    public String mobileNumber = "", customerName = "", beneficiaryName = "", accountNumber = "",
            ifscCode = "", pageType = "", bankName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_list);

        // Action bar
        getSupportActionBar().hide();

        // Initialization
        backButton = (ImageView) findViewById(R.id.img_back);
        addBeneficiaryButton = (Button) findViewById(R.id.btn_add_beneficiary);
        beneficiaryListButton = (Button) findViewById(R.id.btn_beneficiary_list);
        addDmtButton = (Button) findViewById(R.id.btn_add_beneficiary_dmt);
        nameLayout = (TextInputLayout) findViewById(R.id.til_banificiary_name_dmt);
        accountNumberLayout = (TextInputLayout) findViewById(R.id.til_account_number);
        ifscCodeLayout = (TextInputLayout) findViewById(R.id.til_ifse_code);
        nameEdit = (TextInputEditText) findViewById(R.id.edt_banificiar_name_dmt);
        accountNumberEdit = (TextInputEditText) findViewById(R.id.edt_account_number);
        ifscCodeEdit = (TextInputEditText) findViewById(R.id.edt_ifse_code);
        bankSpinner = (SearchableSpinner) findViewById(R.id.sp_bank);
        addBeneficiaryLayout = (LinearLayout) findViewById(R.id.lay_add_beneficiary);
        beneficiaryListLayout = (LinearLayout) findViewById(R.id.lay_beneficiary_list);
        RelativeLayout bankLayout = (RelativeLayout) findViewById(R.id.lay_bank);
        TextInputLayout bankTextLayout = (TextInputLayout) findViewById(R.id.textInputLayout);
        errorViewLayout = (RelativeLayout) findViewById(R.id.lay_error_view);
        beneficiaryRecycler = (RecyclerView) findViewById(R.id.recyclerView_banificiary);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Intent data
        Bundle extras = getIntent().getExtras();
        customerName = extras.getString("customer_name");
        mobileNumber = extras.getString("number");
        pageType = extras.getString("page_type");
        // The add URL later reads ApiHelper.mobileNo, so these static values must be set before
        // any add request is built.
        ApiHelper.userNameText = customerName;
        ApiHelper.mobileNo = mobileNumber;

        // banificary bank list
        ApiHelper.loadBeneficiaryBankList(this);

        // Start sms retriever
        try {
            // A null sender means consent is requested for a matching SMS from any sender; both
            // listeners below run on the main thread.
            Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
            Task<Void> taskImpl = (Task<Void>) task;
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, new SmsConsentStartSuccessListener(this));
            taskImpl.addOnFailureListener(executor, new SmsConsentStartFailureListener(this));
        } catch (Exception e) {
            Toast.makeText(this, "**startSmsUserConsent**", Toast.LENGTH_SHORT).show();
        }

        // Page type Beneficiary opens straight on the list and loads it when online; any other
        // value opens the add form with the list hidden.
        if(pageType.equalsIgnoreCase("Beneficiary")){
            if(ApiHelper.isNetworkAvailable(this)) {
                beneficiaryListLayout.setVisibility(View.VISIBLE);
                ApiHelper.loadBeneficiaries(this, mobileNumber);
            }else {
                Toast.makeText(this, "" + getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }else {
            addBeneficiaryLayout.setVisibility(View.VISIBLE);
        }
        beneficiaryList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        beneficiaryRecycler.setHasFixedSize(true);
        beneficiaryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beneficiaryAdapter = new BanificiaryList_Adapter(this, beneficiaryList, this);
        beneficiaryRecycler.setAdapter(beneficiaryAdapter);

        // OnClickListener
        backButton.setOnClickListener(this);
        addBeneficiaryButton.setOnClickListener(this);
        beneficiaryListButton.setOnClickListener(this);
        addDmtButton.setOnClickListener(this);

        // SearchableSpinner OnItemSelectedListener
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder entry Select Bank * hides the IFSC field and blanks
                // ifscCode. Any other bank pre-fills the IFSC field with its code, which the user
                // can still edit before adding.
                bankName = bankNames[position];
                ifscCode = bankCodes[position];
                if(bankName.equalsIgnoreCase("Select Bank *")){
                    ifscCodeLayout.setVisibility(View.GONE);
                    ifscCode = "";
                }else {
                    ifscCodeLayout.setVisibility(View.VISIBLE);
                    ifscCodeEdit.setText(ifscCode);
                }
                // Any change of bank clears stale errors on the name and account fields.
                nameLayout.setErrorEnabled(false);
                accountNumberLayout.setErrorEnabled(false);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // Start listening for SMS User Consent broadcasts
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.consentListener = new BeneficiaryListSmsListener(this);
            // Matches the SMS_RETRIEVED action that Play services broadcasts when a consented
            // message arrives; the receiver passes it on to BeneficiaryListSmsListener.
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // Play services sends the broadcast from another app: exported (required from target API 34), heard only from a sender holding SEND_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }
        } catch (Exception e) {
            Toast.makeText(this, "**registerBroadcastReceiver**", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 200 and RESULT_OK is used; a denied consent or any other
        // request passes through untouched.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                try {
                    // Because of the empty alternative in (|^), the six digits can start anywhere,
                    // so find returns the first run of six digits. For example, "Code 482913 valid
                    // 10 min" yields 482913, and a longer number such as 12345678 yields 123456.
                    Pattern pattern = Pattern.compile("(|^)\\d{6}");
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        beneficiaryAdapter.otpInput.setText(matcher.group(0)); // 6 digit otp code only
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "**getOtpFromMessage**", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn before the reload, so old rows disappear while the
        // request is in flight.
        refreshLayout.setRefreshing(true);
        String phone = mobileNumber;
        beneficiaryList.clear();
        beneficiaryAdapter.notifyDataSetChanged();
        ApiHelper.loadBeneficiaries(this, phone);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // not registered: the registration in onStart failed
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.btn_add_beneficiary:
                addBeneficiaryLayout.setVisibility(View.VISIBLE);
                beneficiaryListLayout.setVisibility(View.GONE);
                break;

            // Switching back to the list discards any half-filled add form, both the stored values
            // and the edit texts, then reloads the beneficiaries.
            case R.id.btn_beneficiary_list:
                addBeneficiaryLayout.setVisibility(View.GONE);
                beneficiaryListLayout.setVisibility(View.VISIBLE);
                accountNumber = "";
                beneficiaryName = "";
                ifscCode = "";
                nameEdit.setText("");
                accountNumberEdit.setText("");
                ifscCodeEdit.setText("");
                String phone = mobileNumber;
                beneficiaryList.clear();
                beneficiaryAdapter.notifyDataSetChanged();
                ApiHelper.loadBeneficiaries(this, phone);
                break;

            case R.id.btn_add_beneficiary_dmt:
                if (ApiHelper.isNetworkAvailable(this)) {
                    // Checks run in the order name, account number, bank, IFSC length and stop at
                    // the first failure; only the failing field shows an error and the others are
                    // cleared.
                    beneficiaryName = nameEdit.getText().toString().trim();
                    accountNumber = accountNumberEdit.getText().toString().trim();
                    ifscCode = ifscCodeEdit.getText().toString().trim();
                    if (beneficiaryName.equalsIgnoreCase("")) {
                        nameLayout.setError("Enter Banificiary Name");
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeLayout.setErrorEnabled(false);
                        nameEdit.setFocusable(true);
                        return;
                    } else if (accountNumber.equalsIgnoreCase("")) {
                        accountNumberLayout.setError("Enter Account Number");
                        nameLayout.setErrorEnabled(false);
                        ifscCodeLayout.setErrorEnabled(false);
                        accountNumberEdit.setFocusable(true);
                        return;
                    } else if (bankName.equalsIgnoreCase("Select Bank *") | ifscCode.equalsIgnoreCase("")) {
                        ApiHelper.showErrorToast(this, "Select Bank");
                        return;
                    } else if(ifscCode.equalsIgnoreCase("")){
                        ifscCodeLayout.setError("Not Valid IFSC Code");
                        nameLayout.setErrorEnabled(false);
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeEdit.setFocusable(true);
                        return;
                    }else if(ifscCode.length()<11){
                        ifscCodeLayout.setError("11-Digit IFSC Code");
                        nameLayout.setErrorEnabled(false);
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeEdit.setFocusable(true);
                        return;
                    } else {
                        nameLayout.setErrorEnabled(false);
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeLayout.setErrorEnabled(false);

                        // add beneficiary
                        if (ApiHelper.isNetworkAvailable(this)) {
                            if (ApiHelper.isNetworkAvailable(this)) {
                                // showing loading
                                ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
                                progressDialog.setContentView(R.layout.custom_loader);
                                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                                ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
                                // Each query value is percent-encoded before being joined, so
                                // spaces, ampersands and other reserved characters in the name or
                                // codes cannot break the query string.
                                ifscCode = encodeQueryValue(ifscCode);
                                beneficiaryName = encodeQueryValue(beneficiaryName);
                                String url = new StringBuilder("https://www.payments.example/api/addbanificially.aspx?memberid=").
                                        append(encodeQueryValue(String.valueOf(ApiHelper.memberId))).
                                        append("&tpass=").append(encodeQueryValue(String.valueOf(ApiHelper.password))).
                                        append("&IFSC_Code=").append(ifscCode).
                                        append("&Account_No=").append(encodeQueryValue(accountNumber)).
                                        append("&Mobile_No=").append(encodeQueryValue(String.valueOf(ApiHelper.mobileNo))).
                                        append("&Benificery_Name=").append(beneficiaryName).toString();
                                // Method 0 is a GET in Volley. The success listener gets the
                                // activity and the dialog; the error listener gets only the
                                // dialog.
                                Request request = new StringRequest(0, url,
                                        new BeneficiaryAddSuccessListener (this, progressDialog),
                                        new BeneficiaryAddErrorListener(progressDialog));
                                // Add request to queue
                                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                                VolleySingleton.getRequestQueue(this).add(request);
                            } else {
                                Toast.makeText(this, ""+getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, ""+getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }else {
                    Toast.makeText(this, "You are Offline.", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * URL-encodes a value as UTF-8, then turns the form-style plus for a space into %20. A literal
     * plus was already encoded as %2B, so only spaces are affected: "New Account" becomes
     * New%20Account and "A+B" becomes A%2BB. UTF-8 support is required on every Java platform, so
     * the checked exception is rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
