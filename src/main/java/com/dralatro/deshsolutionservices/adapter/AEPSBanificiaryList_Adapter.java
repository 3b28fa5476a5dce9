/*
 * Shows a list of beneficiaries and runs a settlement flow for the one tapped: an amount dialog,
 * then an OTP dialog, then a Yes/No confirmation that sends a Volley GET request. onBindViewHolder
 * fills each row and rebuilds position-indexed arrays of name, account, IFSC and reference id. The
 * row's settlement button reads those arrays by adapter position, inflates the settlement dialog
 * and stores its views in public adapter fields, which listener classes from other packages reach
 * through the adapter they are given. showOtpDialog replaces the amount dialog with the OTP
 * dialog, OtpVerifyListener checks the OTP and the network, and ConfirmTransferListener builds the
 * URL and queues the request.
 */
package com.dralatro.deshsolutionservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.HistoryItem;
import app.recharge.ui.AepsAmountClickListener;
import app.recharge.ui.AmountTextWatcher;
import app.recharge.ui.CancelAmountClickListener;
import app.recharge.ui.CancelClickListener;
import app.recharge.ui.PaytmOtpClickListener;
import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.recharge.ui.TransferErrorListener;
import app.recharge.ui.TransferResponseListener;
import app.util.ViewUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.romainpiel.shimmer.Shimmer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.deshsolutionservices.R;

import java.util.List;

/**
 * The public fields act as state shared between the row click handler, the nested listeners and
 * the external listeners, so each newly opened dialog overwrites the views stored by the previous
 * one.
 */
public class AEPSBanificiaryList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HistoryItem> beneficiaries;
    /**
     * Set from the arrays when a row's settlement button is clicked, so they always describe the
     * last beneficiary tapped.
     */
    public String beneficiaryName = "", ifscCode = "", accountNumber = "",enteredAmount = "";
    /**
     * Sized to the list at the latest bind; index i holds the values of beneficiaries.get(i).
     */
    public String[] beneficiaryNames, accountNumbers, ifscCodes, beneficiaryIds;
    public Activity activity;
    public Shimmer shimmer;
    /**
     * amountDialog is built per row click, otpDialog per showOtpDialog call and confirmDialog per
     * OTP verify click; each field is replaced on the next open.
     */
    public AlertDialog amountDialog,otpDialog,confirmDialog;
    public ShimmerTextView dialogNameText;
    public TextView dialogIfscText, dialogAccountNumberText, totalAmountText;
    public TextInputLayout amountLayout, commissionLayout, otpInputLayout;
    public TextInputEditText amountEditText, commissionEditText, otpEditText;
    public Button cancelButton, settlementButton, cancelAmountButton, getAmountButton, cancelOtpButton, verifyOtpButton;
    public LinearLayout totalAmountLayout, buttonsLayout, buttonsGetAmountLayout;
    /**
     * Written by OtpVerifyListener from otpEditText and read later by ConfirmTransferListener when
     * it builds the request URL.
     */
    public String otp;

    /**
     * Implemented in the library loaded by the static block; its Base64 result is decoded and
     * appended to the transfer URL.
     */
    public native String void_1();

    public native String come();

    /**
     * The list is kept by reference, so changes the caller makes to it are what getItemCount and
     * onBindViewHolder see.
     */
    public AEPSBanificiaryList_Adapter(Context context, List<HistoryItem> beneficiaries, Activity activity, Fragment fragment) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the row layout's own layout_* attributes get no parent to apply to, and
        // RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.aeps_benificiary_list_single_item, null);

        return new BeneficiaryViewHolder(view, context, beneficiaries);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only BeneficiaryViewHolder instances.
        AEPSBanificiaryList_Adapter.BeneficiaryViewHolder beneficiaryViewHolder = (AEPSBanificiaryList_Adapter.BeneficiaryViewHolder) holder;
        HistoryItem beneficiary = beneficiaries.get(position);
        // The slide-in runs on every bind, including when a recycled row scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        beneficiaryViewHolder.itemLayout.startAnimation(animation);

        // An empty value leaves the view with whatever text it already had; a null value would
        // throw, so every HistoryItem field used here must be non-null.
        if (!beneficiary.beneficiaryName.equalsIgnoreCase("")) {
            beneficiaryViewHolder.nameText.setText(beneficiary.beneficiaryName);
        }
        if (!beneficiary.accountNumber.equalsIgnoreCase("")){
            ViewUtils.appendAndSetText(ViewUtils.builderOf("Account Number : "), beneficiary.accountNumber, beneficiaryViewHolder.accountNumberText);
        }
        if (!beneficiary.ifscCode.equalsIgnoreCase("")) {
            ViewUtils.appendAndSetText(ViewUtils.builderOf("IFSC Code : "), beneficiary.ifscCode, beneficiaryViewHolder.ifscText);
        }
        // Per-position copies read by the settlement button handler
        beneficiaryNames = new String[beneficiaries.size()];
        accountNumbers = new String[beneficiaries.size()];
        ifscCodes = new String[beneficiaries.size()];
        beneficiaryIds = new String[beneficiaries.size()];

        // For a list of three items the four arrays each get length 3 and are refilled on every
        // bind, so they match the list size seen at the most recent bind.
        for (int i = 0; i < beneficiaries.size(); i++) {
            HistoryItem historyItem = beneficiaries.get(i);
            beneficiaryNames[i] = historyItem.beneficiaryName;
            accountNumbers[i] = historyItem.accountNumber;
            ifscCodes[i] = historyItem.ifscCode;
            beneficiaryIds[i] = historyItem.referenceId;
        }
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    /**
     * Dismisses the amount dialog before opening the OTP dialog, then hands the amounts, bank
     * details and that same amount dialog to OtpVerifyListener, which dismisses it again once the
     * transfer is confirmed.
     */
    public void showOtpDialog(String bAmount, String tAmount, String accountNo, String ifsc, AlertDialog dialogAmount) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_otp_settlement_layout, null);
        otpInputLayout = view.findViewById(R.id.til_otp_settlement);
        otpEditText = view.findViewById(R.id.edt_otp_settlement);
        cancelOtpButton = view.findViewById(R.id.btn_cancel_otp_settlement);
        verifyOtpButton = view.findViewById(R.id.btn_verify_otp_settlement);
        dialogAmount.dismiss();


        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the "Please Enter OTP" error as soon as the user edits the field.
                otpInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Stored on the adapter so the cancel button and, later, the transfer response listener
        // can reach this dialog through the field.
        otpDialog = ViewUtils.createDialog(builder, view, false );
        otpDialog.show();

        cancelOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpDialog.dismiss();
            }
        });

        verifyOtpButton.setOnClickListener(new OtpVerifyListener(this, dialogAmount, bAmount, tAmount, accountNo, ifsc));
    }



    /**
     * Looks up the row views once, starts the name shimmer and wires the settlement button;
     * binding only changes text, not these listeners.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ShimmerTextView nameText;
        public TextView accountNumberText, ifscText;
        public Shimmer shimmer;
        public Button settlementButton;
        public List<HistoryItem> beneficiaries;

        public BeneficiaryViewHolder(@NonNull View itemView, Context context, List<HistoryItem> beneficiaries) {
            super(itemView);

            this.beneficiaries = beneficiaries;
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lay_benificiary_list);
            nameText = (ShimmerTextView) itemView.findViewById(R.id.txt_benificiary_name);
            settlementButton = (Button) itemView.findViewById(R.id.btn_settlement);
            accountNumberText = (TextView) itemView.findViewById(R.id.txt_account_number);
            ifscText = (TextView) itemView.findViewById(R.id.txt_ifsc_code);

            // Each holder starts its own Shimmer at creation time, not on each bind.
            shimmer = new Shimmer();
            shimmer.start(nameText);

            // Opens the settlement dialog for the clicked beneficiary
            settlementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a change is
                    // pending, which is not a valid index into the arrays.
                    int n = getAdapterPosition();
                    // Writes the chosen beneficiary into the adapter fields so listeners sharing
                    // the adapter see it; the locals below then shadow those fields for the rest
                    // of this method.
                    beneficiaryName = beneficiaryNames[n];
                    accountNumber = accountNumbers[n];
                    ifscCode = ifscCodes[n];
                    String beneficiaryId = beneficiaryIds[n];
                    AEPSBanificiaryList_Adapter adapterAEPS = AEPSBanificiaryList_Adapter.this;
                    String beneficiaryName = adapterAEPS.beneficiaryName;
                    String accountNumber = adapterAEPS.accountNumber;
                    String ifscCode = adapterAEPS.ifscCode;
                    // Every dialog view is stored on the adapter, replacing any earlier dialog's
                    // views; AmountTextWatcher and the click listeners below receive only the
                    // adapter and find the views through these fields.
                    View dialogView = LayoutInflater.from(adapterAEPS.context).inflate(R.layout.settlement_dialog_layout, null);
                    adapterAEPS.dialogNameText = (ShimmerTextView) dialogView.findViewById(R.id.txt_benificiary_name_dialog);
                    adapterAEPS.dialogIfscText = (TextView) dialogView.findViewById(R.id.txt_ifsc_code_dialog);
                    adapterAEPS.dialogAccountNumberText = (TextView) dialogView.findViewById(R.id.txt_bank_account_number);
                    adapterAEPS.totalAmountText = (TextView) dialogView.findViewById(R.id.txt_total_amount);
                    adapterAEPS.amountLayout = (TextInputLayout) dialogView.findViewById(R.id.til_amount);
                    adapterAEPS.commissionLayout = (TextInputLayout) dialogView.findViewById(R.id.til_commision_surcharge);
                    adapterAEPS.amountEditText = (TextInputEditText) dialogView.findViewById(R.id.edt_amount);
                    adapterAEPS.commissionEditText = (TextInputEditText) dialogView.findViewById(R.id.edt_commision_surcharge_amount);
                    adapterAEPS.cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
                    // This is the dialog's button with the same id, not the holder's row button of
                    // the same name.
                    adapterAEPS.settlementButton = (Button) dialogView.findViewById(R.id.btn_settlement);
                    adapterAEPS.cancelAmountButton = dialogView.findViewById(R.id.btn_cancel_get_amount);
                    adapterAEPS.getAmountButton = dialogView.findViewById(R.id.btn_get_settlement_amount);
                    adapterAEPS.totalAmountLayout = dialogView.findViewById(R.id.lay_total_amount);
                    adapterAEPS.buttonsLayout = dialogView.findViewById(R.id.lay_buttons);
                    adapterAEPS.buttonsGetAmountLayout = dialogView.findViewById(R.id.lay_buttons_get_amount);
                    if (!beneficiaryName.equalsIgnoreCase("")) {
                        adapterAEPS.dialogNameText.setText(beneficiaryName);
                        AEPSBanificiaryList_Adapter adapter = adapterAEPS;
                        // Replaces the adapter's Shimmer each time a dialog opens, so it always
                        // animates the current dialog's name.
                        adapter.shimmer = new Shimmer();
                        adapter.shimmer.start(adapterAEPS.dialogNameText);
                    }
                    if (!accountNumber.equalsIgnoreCase("")) {
                        adapterAEPS.dialogAccountNumberText.setText("Account Number : " + accountNumber);
                    }
                    if (!ifscCode.equalsIgnoreCase("")) {
                        adapterAEPS.dialogIfscText.setText("IFSC Code : " + ifscCode);
                    }
                    adapterAEPS.amountEditText.addTextChangedListener(new AmountTextWatcher(adapterAEPS));
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapterAEPS.context);
                    adapterAEPS.amountDialog = ViewUtils.createDialog(builder, dialogView, false);
                    adapterAEPS.amountDialog.show();
                    // PaytmOtpClickListener gets the account and IFSC values directly, while the
                    // other three listeners work only through the adapter.
                    adapterAEPS.settlementButton.setOnClickListener(new PaytmOtpClickListener(adapterAEPS, accountNumber, ifscCode));
                    adapterAEPS.getAmountButton.setOnClickListener(new AepsAmountClickListener(adapterAEPS));
                    adapterAEPS.cancelButton.setOnClickListener(new CancelClickListener(adapterAEPS));
                    adapterAEPS.cancelAmountButton.setOnClickListener(new CancelAmountClickListener(adapterAEPS));
                }
            });
        }
    }

    /**
     * Captures the amounts and bank details when the OTP dialog opens; dialog holds the amount
     * dialog passed to showOtpDialog.
     */
    public static class OtpVerifyListener
            implements View.OnClickListener {
        public final AEPSBanificiaryList_Adapter adapter;
        public final AlertDialog dialog;
        public final String baseAmount;
        public final String totalAmount;
        public final String accountNumber;
        public final String ifscCode;

        public OtpVerifyListener(AEPSBanificiaryList_Adapter adapter,
                  AlertDialog dialog,
                  String baseAmount,
                  String totalAmount,
                  String accountNumber,
                  String ifscCode) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.baseAmount = baseAmount;
            this.totalAmount = totalAmount;
            this.accountNumber = accountNumber;
            this.ifscCode = ifscCode;
        }

            /**
             * An empty OTP shows an error and refocuses the field; otherwise a network check
             * decides between a Yes/No confirmation and an offline toast, and only Yes sends a
             * request.
             */
            public void onClick(View view) {
                AEPSBanificiaryList_Adapter listAdapter =
                        adapter;
                // Kept on the adapter rather than here, so ConfirmTransferListener reads
                // adapter.otp at the moment Yes is clicked.
                listAdapter.otp =
                        listAdapter.otpEditText.getText().toString();
                if (adapter.otp.equalsIgnoreCase("")) {
                    adapter.otpInputLayout.setError("Please Enter OTP");
                    adapter.otpEditText.requestFocus();
                } else {
                    adapter.otpInputLayout.setErrorEnabled(false);
                    if (ApiHelper.isNetworkAvailable(adapter.activity)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setCancelable(false);
                        builder.setMessage("Are you sure, You want to make this transaction");
                        builder.setPositiveButton("Yes", new ConfirmTransferListener(this));
                        builder.setNegativeButton("No", new CancelTransferListener(this));
                        adapter.confirmDialog = builder.create();
                        adapter.confirmDialog.show();
                    } else {
                        ViewUtils.showToast(adapter.activity, R.string.offline_text, adapter.activity, 0);
                    }
                }
            }

        /**
         * On Yes: closes the amount dialog, shows a loader, builds the GET URL from the captured
         * values and queues it with Volley.
         */
        public static class ConfirmTransferListener
                implements DialogInterface.OnClickListener {
            public final OtpVerifyListener otpVerifyListener;

            public ConfirmTransferListener(OtpVerifyListener otpVerifyListener) {
                this.otpVerifyListener = otpVerifyListener;
            }

            public void onClick(DialogInterface dialogInterface, int n) {
                OtpVerifyListener listener =
                        otpVerifyListener;
                listener.dialog.dismiss();
                AEPSBanificiaryList_Adapter adapter =
                        listener.adapter;
                String baseAmount = listener.baseAmount;
                String totalAmount = listener.totalAmount;
                String accountNumber = listener.accountNumber;
                String ifscCode = listener.ifscCode;
                AlertDialog alertDialog = adapter.otpDialog;
                String otp = adapter.otp;
                // Indeterminate progress dialog whose content view is swapped for the custom
                // loader layout, with Glide loading the drawable into its image view.
                ProgressDialog progressDialog = ProgressDialog.show(adapter.activity, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                ImageView imageView = (ImageView)ViewUtils.findViewInDialog(0, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
                Glide.with(adapter.activity).load(R.drawable.asclate_mini).into(imageView);
                // Uri.encode escapes user values so separators cannot break the query, for example
                // "a&b" becomes "a%26b"; memberId and referralCode are appended without encoding.
                String encodedBaseAmount = Uri.encode(baseAmount);
                String encodedTotalAmount = Uri.encode(totalAmount);
                String encodedAccountNumber = Uri.encode(accountNumber);
                String encodedIfscCode = Uri.encode(ifscCode);
                String encodedOtp = Uri.encode(otp);
                StringBuilder urlBuilder = ViewUtils.builderOf("https://www.remitportal.example/api/paytmtransfer.aspx?Member_Id=");
                ViewUtils.appendAll(urlBuilder, ApiHelper.memberId, "&Base_Amount=", encodedBaseAmount, "&Total_Amount=");
                ViewUtils.appendAll(urlBuilder, encodedTotalAmount, "&Account_Number=", encodedAccountNumber, "&IFSC_Code=");
                ViewUtils.appendAll(urlBuilder, encodedIfscCode, "&OTP=", encodedOtp, "&Tpass=");
                // The native library supplies further parameters, Base64 encoded with flag 8 (URL_SAFE)
                String url = urlBuilder.append(Uri.encode(ApiHelper.password)).append(new String(Base64.decode(adapter.void_1(), 8))).append(new String(Base64.decode(adapter.come(), 8))).append("&referral_code=").append(ApiHelper.referralCode).toString();
                // The response listener is handed the OTP dialog and the loader, the error
                // listener only the loader.
                TransferResponseListener transferResponseListener = new TransferResponseListener(adapter, alertDialog, progressDialog);
                TransferErrorListener transferErrorListener = new TransferErrorListener(adapter, progressDialog);
                // Method 0 is Request.Method.GET, so every parameter, the OTP included, travels in
                // the URL.
                Request request = new StringRequest(0, url, transferResponseListener, transferErrorListener);
                RequestQueue requestQueue =  VolleySingleton.getRequestQueue(adapter.context);
                // A 60000 ms timeout, one retry and a multiplier of 1.0 give at most two attempts;
                // Volley raises the second attempt's timeout to 60000 + 60000 × 1.0 = 120000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(request);
                // Queuing returns at once, so the confirmation closes before any response arrives;
                // the result is handled later by the listeners above.
                listener.adapter.confirmDialog.dismiss();
            }
        }

        /**
         * Closes only the confirmation, leaving the OTP dialog open so the user can verify again
         * or cancel.
         */
        public static class CancelTransferListener
                implements DialogInterface.OnClickListener {
            public final OtpVerifyListener otpVerifyListener;

            public CancelTransferListener(OtpVerifyListener otpVerifyListener) {
                this.otpVerifyListener = otpVerifyListener;
            }

            public void onClick(DialogInterface dialogInterface, int n) {
                otpVerifyListener.adapter.confirmDialog.dismiss();
            }
        }
    }

    static {
        // Runs when the class is initialized, before any instance exists, so void_1 and come are
        // linked before use; if the library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

}
