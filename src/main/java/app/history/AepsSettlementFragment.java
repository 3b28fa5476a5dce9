/*
 * Drives a settlement-beneficiary screen. On creation it starts SMS user consent, asks the server
 * whether the current member is a registered customer, and fills the beneficiary list from that
 * reply; it also loads terms rows, a bank/IFSC master list for a searchable spinner, and a profile
 * list. The add form checks the name, account number, chosen bank and an IFSC of at least 11
 * characters, then sends them as an encoded GET query. The beneficiary and terms lists are shared
 * fields that response handlers append to, so pull-to-refresh and the list button go through
 * reloadData, which clears both first. An SMS receiver is registered on attach and removed on
 * detach, and a consent result with request code 200 has its first six-digit run copied into the
 * adapter's OTP field.
 */
package app.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;
import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.alert.DialogStyle;
import app.alert.FancyAlertDialog;
import app.alert.IconVisibility;
import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.SettlementTermAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the click handler for the three buttons and the pull-to-refresh listener, so
 * onCreateView registers this instance for onClick and onRefresh.
 */
public class AepsSettlementFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    //defined variabless
    public Button addShowBeneficiaryButton, beneficiaryListButton, addBeneficiaryButton;
    public TextInputEditText accountNumberEdit, accountHolderNameEdit, ifscCodeEdit;
    public TextInputLayout accountNumberLayout, accountHolderNameLayout, ifscCodeLayout;

    /**
     * Form state: the spinner writes selectedBankName and ifscCode on selection, the add button
     * overwrites accountHolderName, accountNumber and ifscCode from the edit texts before checking
     * them, and the list button resets them to empty.
     */
    public String accountHolderName = "", accountNumber = "", selectedBankName = "", ifscCode = "";
    public String recipientName = "", recipientMobile = "", remitterId = "", remitterMobile = "";

    //Spinner
    public SearchableSpinner bankSpinner;

    //Array
    public String[] bankNames, bankIfscCodes;


    //LinearLayout
    public LinearLayout addBeneficiaryLayout, beneficiaryListLayout;

    //RelativeLayout
    public RelativeLayout errorLayout;

    //SwipeRefreshLayout
    public SwipeRefreshLayout refreshLayout;

    // RecyclerView
    public RecyclerView beneficiaryRecyclerView, termsRecyclerView;

    //Objects
    public List<HistoryItem> beneficiaries, historyItems;
    /**
     * Built once in onCreateView over the beneficiaries list, which the code only changes in place
     * (add, clear) and follows with notifyDataSetChanged.
     */
    public AEPSBanificiaryList_Adapter beneficiaryAdapter;
    /**
     * Created anew on each successful terms load, so it stays null until the first terms response
     * arrives.
     */
    public SettlementTermAdapter historyAdapter;

    //Consent
    public SmsBroadcastReceiver smsReceiver;


    public AepsSettlementFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_aepssettlement, container, false);

        //Start SMS User Consent
        try {
            Context context = getContext();

            //We can add sender phone number or leave it blank
            // I'm adding null here
            Task<Void> task = SmsRetriever.getClient(context).startSmsUserConsent(null);

            // Both listeners are attached with the main-thread executor, so their callbacks arrive
            // on the UI thread.
            NoOpSuccessListener successListener = new NoOpSuccessListener(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);

            task.addOnFailureListener(executor, new NoOpErrorListener(this));
        } catch (Exception e) {
            // Any exception while starting consent only shows a toast; the view setup below
            // continues regardless.
            Toast.makeText(getContext(), "**startSmsUserConsent**", Toast.LENGTH_SHORT).show();
        }

        //AddShowBeneficiary Button
        addShowBeneficiaryButton = (Button) rootView.findViewById(R.id.btn_add_show_beneficiary);
        //BeneficiaryList Button
        beneficiaryListButton = (Button) rootView.findViewById(R.id.btn_beneficiary_list);
        //AddBeneficiary Button
        addBeneficiaryButton = (Button) rootView.findViewById(R.id.btn_add_beneficiary);
        //Text Input Layout
        accountHolderNameLayout = (TextInputLayout) rootView.findViewById(R.id.til_account_holder_name);
        accountNumberLayout = (TextInputLayout) rootView.findViewById(R.id.til_account_number);
        ifscCodeLayout = (TextInputLayout) rootView.findViewById(R.id.til_ifse_code);
        //Edit Text
        accountHolderNameEdit = (TextInputEditText) rootView.findViewById(R.id.edt_account_holder_name);
        accountNumberEdit = (TextInputEditText) rootView.findViewById(R.id.edt_account_number);
        ifscCodeEdit = (TextInputEditText) rootView.findViewById(R.id.edt_ifse_code);
        //Searchable Spinner
        bankSpinner = (SearchableSpinner) rootView.findViewById(R.id.sp_bank);
        //Linear Layout
        addBeneficiaryLayout = (LinearLayout) rootView.findViewById(R.id.lay_add_beneficiary);
        beneficiaryListLayout = (LinearLayout) rootView.findViewById(R.id.lay_beneficiary_list);
        //RelativeLayout
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.lay_error_view);
        //Recycler View
        beneficiaryRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_banificiary);
        termsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_term_condition);

        //Swipe Refresh Layout
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        //String Array List
        beneficiaries = new ArrayList<>();
        historyItems = new ArrayList<>();

        // Customer verification, terms and the profile list are requested only when a network is
        // available, while the bank list further down is requested either way.
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            //VerifyCustomer
            verifyCustomer();
            //Load SettlementTerms
            loadSettlementTerms();

            // The member id is read from ApiHelper's shared state at this moment, so it has to be
            // set before this view is created.
            String BeneficiaryURL = "https://www.portal.example/api/profile.aspx?ClientIDs=" + "25" + "&MemberId=" + ApiHelper.memberId;

            System.out.println("kjdnjndjfgdfg" + "-" + BeneficiaryURL);

            // Method 0 is Volley's GET; there is no request body, the parsed JSON array goes to
            // SettlementProfileListener and failures go to ToastErrorListener.
            Request settlementBankRequest = new JsonArrayRequest(0, BeneficiaryURL, null, new SettlementProfileListener(this), new ToastErrorListener(this));
            RequestQueue settlementRequestQueue = VolleySingleton.getRequestQueue(getContext());
            // 60-second timeout, one retry and a backoff multiplier of 1.0, so the retry also
            // waits 60 seconds; a silent server can hold the request about two minutes before the
            // error listener runs.
            settlementBankRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            settlementRequestQueue.add(settlementBankRequest);

        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // SetOnRefreshListener on SwipeRefreshLayout
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        //Set layout For Recycler View
        beneficiaryRecyclerView.setHasFixedSize(true);
        beneficiaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // verifyCustomer was queued above before this adapter exists, but Volley delivers
        // responses on the main thread, which cannot happen until onCreateView returns, so the
        // adapter is always set when its callback runs.
        beneficiaryAdapter = new AEPSBanificiaryList_Adapter(getContext(), beneficiaries, getActivity(), this);
        beneficiaryRecyclerView.setAdapter(beneficiaryAdapter);


        //Set layout For Recycler View
        termsRecyclerView.setHasFixedSize(true);
        // No adapter is set here; loadSettlementTerms attaches one when the terms arrive.
        termsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        //Load BankList
        loadBankList();

        //OnClickListener
        addShowBeneficiaryButton.setOnClickListener(this);
        beneficiaryListButton.setOnClickListener(this);
        addBeneficiaryButton.setOnClickListener(this);


        //Item Click Listener for Bank Spinner
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position indexes the two parallel arrays built by loadBankList, where slot 0 is
                // the placeholder; with three banks from the server the arrays hold four entries
                // and position 2 picks the server's second bank.
                selectedBankName = bankNames[position];

                ifscCode = bankIfscCodes[position];

                // Choosing the placeholder hides the IFSC field and empties ifscCode, which makes
                // the add button's bank check fail with "Select Bank".
                if (selectedBankName.equalsIgnoreCase("Select Bank *")) {
                    ifscCodeLayout.setVisibility(View.GONE);
                    ifscCode = "";
                } else {
                    ifscCodeLayout.setVisibility(View.VISIBLE);
                    // The IFSC from the bank master is prefilled but stays editable; on submit the
                    // edit text's content, not this field, is what gets checked and sent.
                    ifscCodeEdit.setText(ifscCode);
                }

                // Changing the bank clears name and account-number errors left from an earlier
                // submit attempt.
                accountHolderNameLayout.setErrorEnabled(false);
                accountNumberLayout.setErrorEnabled(false);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The receiver is created and registered on attach and unregistered in onDetach, so it
            // lives while the fragment is attached; its consent callback reaches this fragment
            // through SmsCallbackAdapter.
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.consentListener = new SmsCallbackAdapter(this);

            IntentFilter intentFilter = new IntentFilter(
                    "com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Play services sends the broadcast from another app: exported (required from target API 34), heard only from a sender holding SEND_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }
        } catch (Exception e) {
            // A registration failure only shows a toast; onDetach tolerates the missing
            // registration.
            Toast.makeText(getContext(), "**registerBroadcastReceiver**", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //consent List
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            //That gives all message to us.
            // We need to get the code from inside with regex
            String message = data.getStringExtra(
                    "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            //Extract the OTP from the sms via regex
            try {
                // The pattern finds the first run of six consecutive digits anywhere in the
                // message: "code 483920 valid" yields 483920, and a seven-digit run 1234567 yields
                // 123456. A null message throws inside the try and only shows the toast.
                Matcher matcher = Pattern.compile("(|^)\\d{6}").matcher(message);
                if (matcher.find()) {
                    // The OTP field belongs to the beneficiary adapter, so the code is written
                    // there and not into this fragment's views.
                    beneficiaryAdapter.otpEditText.setText(matcher.group(0));
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "**getOtpFromMessage**", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // not registered: the registration in onAttach failed
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_show_beneficiary:

                // Shows the add form and the terms list together, hiding the beneficiary list and
                // the error view.
                addBeneficiaryLayout.setVisibility(View.VISIBLE);
                beneficiaryListLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                termsRecyclerView.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_beneficiary_list:

                addBeneficiaryLayout.setVisibility(View.GONE);
                beneficiaryListLayout.setVisibility(View.VISIBLE);

                // Leaving the form discards whatever was typed, both in these fields and in the
                // edit texts, before the list is fetched again.
                accountHolderName = "";
                accountNumber = "";
                ifscCode = "";

                accountHolderNameEdit.setText("");
                accountNumberEdit.setText("");
                ifscCodeEdit.setText("");

                if (ApiHelper.isNetworkAvailable(getActivity())) {
                    // reloadData clears both lists first, so switching back repeatedly does not
                    // duplicate rows.
                    reloadData();
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btn_add_beneficiary:
                if (ApiHelper.isNetworkAvailable(getActivity())) {
                    // The checks run in a fixed order and stop at the first failure, showing an
                    // error on that field and clearing the others: name, account number, bank
                    // choice (placeholder or empty IFSC), then IFSC length.
                    accountHolderName = accountHolderNameEdit.getText().toString();
                    accountNumber = accountNumberEdit.getText().toString();
                    ifscCode = ifscCodeEdit.getText().toString();
                    if (accountHolderName.equalsIgnoreCase("")) {
                        accountHolderNameLayout.setError("Enter Account Holder Name");
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeLayout.setErrorEnabled(false);

                        accountHolderNameEdit.setFocusable(true);
                    } else if (accountNumber.equalsIgnoreCase("")) {
                        accountNumberLayout.setError("Enter Account Number");
                        ifscCodeLayout.setErrorEnabled(false);
                        accountHolderNameLayout.setErrorEnabled(false);

                        accountNumberEdit.setFocusable(true);
                    } else if (selectedBankName.equalsIgnoreCase("Select Bank *") || ifscCode.equalsIgnoreCase("")) {
                        ApiHelper.showErrorToast(getActivity(), "Select Bank");
                    } else if (ifscCode.equalsIgnoreCase("")) {
                        ifscCodeLayout.setError("Not Valid IFSC Code");
                        accountNumberLayout.setErrorEnabled(false);
                        accountHolderNameLayout.setErrorEnabled(false);

                        ifscCodeEdit.setFocusable(true);
                    } else if (ifscCode.length() < 11) {
                        ifscCodeLayout.setError("11-Digit IFSC Code");
                        accountNumberLayout.setErrorEnabled(false);
                        accountHolderNameLayout.setErrorEnabled(false);

                        ifscCodeEdit.setFocusable(true);
                    } else {
                        accountNumberLayout.setErrorEnabled(false);
                        ifscCodeLayout.setErrorEnabled(false);
                        accountHolderNameLayout.setErrorEnabled(false);

                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            //AddBeneficiary
                            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            // The loader uses a custom transparent layout with an animated image
                            // loaded by Glide, and the same dialog object is passed to both
                            // request listeners below.
                            progressDialog.setContentView(R.layout.custom_loader);

                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

                            Glide.with(getContext()).load(R.drawable.asclate_mini).into(imageView);

                            // Spaces are sent as %20 in the query string
                            String encodedIfscCode = Uri.encode(ifscCode);
                            String encodedHolderName = Uri.encode(accountHolderName);
                            String encodedAccountNumber = Uri.encode(accountNumber);

                            // Member id and phone are appended as they are, while the three typed
                            // values are encoded so characters such as & cannot split the query.
                            String addBeneficiaryUrl = "https://www.portal.example/api/paytmaddbenificery.aspx?Member_Id=" + ApiHelper.memberId
                                    + "&Mobile_Number=" + ApiHelper.phone
                                    + "&IFSC_Code=" + encodedIfscCode
                                    + "&Account_Number=" + encodedAccountNumber
                                    + "&Benificery_Name=" + encodedHolderName;
                            System.out.println("kjdnjndjfgdfg-" + addBeneficiaryUrl);

                            // GET request whose string reply goes to
                            // AddBeneficiaryResponseListener and whose failure goes to
                            // DismissDialogErrorListener, each given this fragment and the loader
                            // dialog.
                            Request addBeneficiaryRequest = new StringRequest(0, addBeneficiaryUrl,
                                    new AddBeneficiaryResponseListener(this, progressDialog),
                                    new DismissDialogErrorListener(this, progressDialog));
                            RequestQueue addBeneficiaryQueue = VolleySingleton.getRequestQueue(getContext());
                            addBeneficiaryRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                            addBeneficiaryQueue.add(addBeneficiaryRequest);

                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * This method is to verify customer.
     */
    public void verifyCustomer() {
        // Member id and phone come from ApiHelper's shared state; the reply says whether the
        // member is a registered customer and also carries their beneficiaries.
        String URL = "https://www.portal.example/api/paytmverifycoustomer.aspx?Memberid=" + ApiHelper.memberId + "&Mobile_Number=" + ApiHelper.phone;

        // A loader is shown for the whole request and dismissed in both the response and the error
        // path.
        ProgressDialog p = ProgressDialog.show(getContext(), null, null, true);
        p.setContentView(R.layout.custom_loader);

        final ProgressDialog progressDialog = p;

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

        Glide.with(getContext()).load(R.drawable.asclate_mini).into(imageView);

        Request adminData = new StringRequest(0, URL, new Response.Listener() {
            @Override
            public void onResponse(Object result) {

                String response = (String) result;

                //dismiss
                refreshLayout.setRefreshing(false);
                // The loader and the refresh spinner are cleared before parsing, so they stop even
                // when the reply cannot be parsed.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString throws when Error_Code is missing, which lands in the catch below;
                    // an empty code leaves the views unchanged apart from the dismissed loader.
                    String Error_Code = jsonObject.getString("Error_Code");
                    if (!Error_Code.equalsIgnoreCase("")) {
                        // Only the string 200 counts as a registered customer; any other non-empty
                        // code, such as 404, switches to the error view and offers registration.
                        if (Error_Code.equalsIgnoreCase("200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Benificiary");

                            if (jsonArray.length() != 0) {

                                // Each entry is parsed in its own try, so a malformed entry is
                                // logged and skipped while the rest are still added; rows are
                                // appended to beneficiaries, which is why a fresh fetch goes
                                // through reloadData's clear.
                                for (int beneficiary = 0; beneficiary < jsonArray.length(); beneficiary++) {
                                    try {

                                        JSONObject jsonObject1 = jsonArray.getJSONObject(beneficiary);
                                        HistoryItem item = new HistoryItem();

                                        // A field is copied only when it is non-empty, so blank
                                        // values keep the HistoryItem's default, while a missing
                                        // key throws and drops the whole entry.
                                        String Benificery_Name = jsonObject1.getString("Benificery_Name");
                                        if (!Benificery_Name.equalsIgnoreCase("")) {
                                            item.beneficiaryName = jsonObject1.getString("Benificery_Name");
                                        }
                                        String Benificery_Account_Number = jsonObject1.getString("Benificery_Account_Number");
                                        if (!Benificery_Account_Number.equalsIgnoreCase("")) {
                                            item.accountNumber = jsonObject1.getString("Benificery_Account_Number");
                                        }
                                        String IFSC_Code = jsonObject1.getString("IFSC_Code");
                                        if (!IFSC_Code.equalsIgnoreCase("")) {
                                            item.ifscCode = jsonObject1.getString("IFSC_Code");
                                        }
                                        String Refrence_Id = jsonObject1.getString("Refrence_Id");
                                        if (!Refrence_Id.equalsIgnoreCase("")) {
                                            item.referenceId = jsonObject1.getString("Refrence_Id");
                                        }

                                        beneficiaries.add(item);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // When beneficiaries exist the list takes the place of the terms;
                                // when there are none, the error view and the terms are shown
                                // instead.
                                refreshLayout.setVisibility(View.VISIBLE);
                                beneficiaryListLayout.setVisibility(View.VISIBLE);
                                termsRecyclerView.setVisibility(View.GONE);
                                beneficiaryAdapter.notifyDataSetChanged();
                            } else if (jsonArray.length() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                beneficiaryListLayout.setVisibility(View.GONE);
                                termsRecyclerView.setVisibility(View.VISIBLE);
                            }


                        } else {

                            //dismiss
                            refreshLayout.setRefreshing(false);

                            refreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            beneficiaryListLayout.setVisibility(View.GONE);
                            termsRecyclerView.setVisibility(View.VISIBLE);

                            // The alert cannot be cancelled by tapping outside it; its Register
                            // and Cancel buttons go to RegisterPopupListener and
                            // RegisterCancelListener, each given this fragment.
                            FancyAlertDialog.Builder alertBuilder = new FancyAlertDialog.Builder(getActivity());
                            alertBuilder.title = "Error";
                            alertBuilder.message = "Customer not Register.";
                            alertBuilder.style = DialogStyle.SIDE;
                            alertBuilder.cancelable = false;
                            IconVisibility iconVisibility = IconVisibility.Visible;
                            alertBuilder.iconRes = R.drawable.ic_close;
                            alertBuilder.iconVisibility = iconVisibility;
                            alertBuilder.backgroundColor = Color.parseColor("#d50000");
                            alertBuilder.positiveText = "Register";
                            alertBuilder.positiveColor = Color.parseColor("#d50000");
                            alertBuilder.positiveListener = new RegisterPopupListener(AepsSettlementFragment.this);
                            alertBuilder.negativeText = "Cancel";
                            alertBuilder.negativeColor = Color.parseColor("#FFA9A7A8");
                            alertBuilder.negativeListener = new RegisterCancelListener(AepsSettlementFragment.this);
                            alertBuilder.build();
                        }
                    }
                } catch (JSONException e) {
                    //dismiss
                    refreshLayout.setRefreshing(false);

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only dismisses the loader and the refresh spinner and leaves every
                // view as it was.
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);
            }
        });

        RequestQueue addAdminRequestQueue = VolleySingleton.getRequestQueue(getContext());
        adminData.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        addAdminRequestQueue.add(adminData);
    }

    /**
     * This method is to Load Marchant Settlement Terms.
     */
    public void loadSettlementTerms() {
        // The terms endpoint takes no parameters; the reply is fetched as a plain string and
        // parsed below, so a non-JSON body is only logged by the JSONException catch.
        String merchantServiceTerms = "https://www.portal.example/api/settelmenttermcondi.aspx?";
        System.out.println("kjdnjndjfgdfg-" + merchantServiceTerms);

        Request adminData = new StringRequest(0, merchantServiceTerms, new Response.Listener() {
            @Override
            public void onResponse(Object result) {

                String response = (String) result;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("lajkflkajfaf-" + jsonObject);
                    String Status = jsonObject.getString("Status");
                    // Only a Status of True, in any letter case, is processed; any other status
                    // leaves the terms view as it was.
                    if (Status.equalsIgnoreCase("True")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("History");
                        if (jsonArray.length() != 0) {
                            termsRecyclerView.setVisibility(View.VISIBLE);
                            // As in the beneficiary loop, each row has its own try so one bad row
                            // is skipped, and rows are appended to historyItems.
                            for (int history = 0; history < jsonArray.length(); history++) {
                                try {
                                    JSONObject json = jsonArray.getJSONObject(history);
                                    HistoryItem item = new HistoryItem();
                                    String Number = json.getString("Number");
                                    if (!Number.equalsIgnoreCase("")) {
                                        item.number = json.getString("Number");
                                    }
                                    String Name = json.getString("Name");
                                    if (!Name.equalsIgnoreCase("")) {
                                        item.name = json.getString("Name");
                                    }
                                    historyItems.add(item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A new adapter is attached on every successful load, and this is the
                            // only place historyAdapter is assigned, which is why reloadData
                            // checks it for null.
                            historyAdapter = new SettlementTermAdapter(getContext(),
                                    historyItems);
                            termsRecyclerView.setAdapter(historyAdapter);
                            historyAdapter.notifyDataSetChanged();
                        } else {
                            // An empty History array hides the terms list.
                            termsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored: the terms keep their previous state and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue addAdminRequestQueue = VolleySingleton.getRequestQueue(getContext());
        adminData.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        addAdminRequestQueue.add(adminData);
    }

    /**
     * This method is to  Load Bank List
     */
    public void loadBankList() {
        // Phone and Tpass are read from ApiHelper's shared state, and only Tpass is URI-encoded.
        String BankList = "https://www.portal.example/api/masterbankifsc.aspx?MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);

        // JsonObjectRequest parses the reply itself, so a body that is not a JSON object reaches
        // the error listener instead of this listener.
        Request bankListRequest = new JsonObjectRequest(0, BankList, null, new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                JSONObject response = (JSONObject) result;

                try {
                    String Status = response.getString("Status");
                    if (Status.equalsIgnoreCase("True")) {
                        JSONArray jsonArray = response.getJSONArray("History");

                        // Both arrays are one longer than the server list because slot 0 holds the
                        // placeholder with IFSC "0"; server entry i lands at index i + 1, so 5
                        // banks give arrays of 6.
                        bankNames = new String[jsonArray.length() + 1];
                        bankIfscCodes = new String[jsonArray.length() + 1];

                        bankNames[0] = "Select Bank *";
                        bankIfscCodes[0] = "0";

                        for (int bank = 0; bank < jsonArray.length(); bank++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(bank);
                            bankNames[bank + 1] = jsonObject.getString("Bank_Name");
                            bankIfscCodes[bank + 1] = "" + jsonObject.getString("IFSC_Code");
                        }

                    } else {
                        // On a non-True status, and on a parse error below, the method returns
                        // before the spinner adapter is set.
                        Toast.makeText(getActivity(), "bank_list_master_ifsc", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "bank_list_master_ifsc", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The spinner gets its items only here, so choosing a bank, and with it the
                    // IFSC prefill, is possible only after this response.
                    bankSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, bankNames));
                    bankSpinner.setTitle("Select Bank");
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "**bank_list_master_ifsc**", Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue addAdminRequestQueue = VolleySingleton.getRequestQueue(getContext());
        bankListRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        addAdminRequestQueue.add(bankListRequest);
    }


    /**
     * This method is to  Reload Data
     */
    public void reloadData() {
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // Both lists are emptied and their adapters notified before the new requests because
            // verifyCustomer and loadSettlementTerms append to these lists; without this every row
            // would appear twice after a refresh.
            beneficiaries.clear();
            historyItems.clear();

            beneficiaryAdapter.notifyDataSetChanged();
            // The terms adapter exists only after the terms list has loaded
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }

            verifyCustomer();
            loadSettlementTerms();
        } else {
            // Offline, the refresh spinner is stopped here, since no response will arrive to stop
            // it.
            refreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    // When we pull SwipeRefreshLayout
    @Override
    public void onRefresh() {
        // Starts the spinner; verifyCustomer's response or error path clears it, while
        // loadSettlementTerms never touches it.
        refreshLayout.setRefreshing(true);

        //Reload Data
        reloadData();

    }
}
