package com.dralatro.deshsolutionservices.adapter;

import android.content.DialogInterface;

public class AEPSBanificiaryList_Adapter$OtpVerifyListener$CancelTransferListener
        implements DialogInterface.OnClickListener {
    public final AEPSBanificiaryList_Adapter$OtpVerifyListener otpVerifyListener;

    public AEPSBanificiaryList_Adapter$OtpVerifyListener$CancelTransferListener(AEPSBanificiaryList_Adapter$OtpVerifyListener otpVerifyListener) {
        this.otpVerifyListener = otpVerifyListener;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        otpVerifyListener.adapter.confirmDialog.dismiss();
    }
}
