package com.dralatro.deshsolutionservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.recharge.core.history.HistoryItem;
import app.recharge.ui.AepsAmountClickListener;
import app.recharge.ui.AmountTextWatcher;
import app.recharge.ui.CancelAmountClickListener;
import app.recharge.ui.CancelClickListener;
import app.recharge.ui.PaytmOtpClickListener;
import app.utils.view.helpers.ViewUtils;

import app.shimmer.b_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.deshsolutionservices.R;

import java.util.List;

public class AEPSBanificiaryList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HistoryItem> beneficiaries;
    public String beneficiaryName = "", ifscCode = "", accountNumber = "",beneficiaryExtra = "";
    public String[] beneficiaryNames, accountNumbers, ifscCodes, beneficiaryIds;
    public Activity activity;
    public b_2 shimmer;
    public AlertDialog amountDialog,otpDialog,confirmDialog;
    public ShimmerTextView dialogNameText;
    public TextView dialogIfscText, dialogAccountNumberText, totalAmountText;
    public TextInputLayout amountLayout, commissionLayout, otpInputLayout;
    public TextInputEditText amountEditText, commissionEditText, otpEditText;
    public Button cancelButton, settlementButton, cancelAmountButton, getAmountButton, cancelOtpButton, verifyOtpButton;
    public LinearLayout totalAmountLayout, buttonsLayout, buttonsGetAmountLayout;
    public String otp;

    public native String void_1();

    public native String come();

    public AEPSBanificiaryList_Adapter(Context context, List<HistoryItem> beneficiaries, Activity activity, Fragment fragment) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.aeps_benificiary_list_single_item, null);

        return new BeneficiaryViewHolder(view, context, beneficiaries);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AEPSBanificiaryList_Adapter.BeneficiaryViewHolder beneficiaryViewHolder = (AEPSBanificiaryList_Adapter.BeneficiaryViewHolder) holder;
        HistoryItem beneficiary = beneficiaries.get(position);
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        beneficiaryViewHolder.itemLayout.startAnimation(animation);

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

        for (int i = 0; i < beneficiaries.size(); i++) {
            HistoryItem historyItem = beneficiaries.get(i);
            beneficiaryNames[i] = historyItem.beneficiaryName;
            accountNumbers[i] = historyItem.accountNumber;
            ifscCodes[i] = historyItem.ifscCode;
            beneficiaryIds[i] = historyItem.beneficiaryExtra;
        }
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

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
                otpInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        otpDialog = ViewUtils.createDialog(builder, view, false );
        otpDialog.show();

        cancelOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpDialog.dismiss();
            }
        });

        verifyOtpButton.setOnClickListener(new AEPSBanificiaryList_Adapter$OtpVerifyListener(this, dialogAmount, bAmount, tAmount, accountNo, ifsc));
    }



    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ShimmerTextView nameText;
        public TextView accountNumberText, ifscText;
        public b_2 shimmer;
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

            shimmer = new b_2();
            shimmer.a(nameText);

            // Opens the settlement dialog for the clicked beneficiary
            settlementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int n = e();
                    beneficiaryName = beneficiaryNames[n];
                    accountNumber = accountNumbers[n];
                    ifscCode = ifscCodes[n];
                    String beneficiaryId = beneficiaryIds[n];
                    AEPSBanificiaryList_Adapter adapterAEPS = AEPSBanificiaryList_Adapter.this;
                    String beneficiaryName = adapterAEPS.beneficiaryName;
                    String accountNumber = adapterAEPS.accountNumber;
                    String ifscCode = adapterAEPS.ifscCode;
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
                    adapterAEPS.settlementButton = (Button) dialogView.findViewById(R.id.btn_settlement);
                    adapterAEPS.cancelAmountButton = dialogView.findViewById(R.id.btn_cancel_get_amount);
                    adapterAEPS.getAmountButton = dialogView.findViewById(R.id.btn_get_settlement_amount);
                    adapterAEPS.totalAmountLayout = dialogView.findViewById(R.id.lay_total_amount);
                    adapterAEPS.buttonsLayout = dialogView.findViewById(R.id.lay_buttons);
                    adapterAEPS.buttonsGetAmountLayout = dialogView.findViewById(R.id.lay_buttons_get_amount);
                    if (!beneficiaryName.equalsIgnoreCase("")) {
                        adapterAEPS.dialogNameText.setText(beneficiaryName);
                        AEPSBanificiaryList_Adapter adapter = adapterAEPS;
                        adapter.shimmer = new b_2();
                        adapter.shimmer.a(adapterAEPS.dialogNameText);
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
                    adapterAEPS.settlementButton.setOnClickListener(new PaytmOtpClickListener(adapterAEPS, accountNumber, ifscCode));
                    adapterAEPS.getAmountButton.setOnClickListener(new AepsAmountClickListener(adapterAEPS));
                    adapterAEPS.cancelButton.setOnClickListener(new CancelClickListener(adapterAEPS));
                    adapterAEPS.cancelAmountButton.setOnClickListener(new CancelAmountClickListener(adapterAEPS));
                }
            });
        }
    }
    static {
        System.loadLibrary("native-lib");
    }

}
