package com.dralatro.deshsolutionservices.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.api.ApiHelper;
import app.utils.view.helpers.ViewUtils;

import com.dralatro.deshsolutionservices.R;

public class AEPSBanificiaryList_Adapter$OtpVerifyListener
        implements View.OnClickListener {
    public final AEPSBanificiaryList_Adapter adapter;
    public final AlertDialog dialog;
    public final String baseAmount;
    public final String totalAmount;
    public final String accountNumber;
    public final String ifscCode;

    public AEPSBanificiaryList_Adapter$OtpVerifyListener(AEPSBanificiaryList_Adapter adapter,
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

        public void onClick(View view) {
            AEPSBanificiaryList_Adapter listAdapter =
                    adapter;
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
                    builder.setPositiveButton("Yes", new AEPSBanificiaryList_Adapter$OtpVerifyListener$ConfirmTransferListener(this));
                    builder.setNegativeButton("No", new AEPSBanificiaryList_Adapter$OtpVerifyListener$CancelTransferListener(this));
                    adapter.confirmDialog = builder.create();
                    adapter.confirmDialog.show();
                } else {
                    ViewUtils.showToast(adapter.activity, R.string.offline_text, adapter.activity, 0);
                }
            }
        }
}
