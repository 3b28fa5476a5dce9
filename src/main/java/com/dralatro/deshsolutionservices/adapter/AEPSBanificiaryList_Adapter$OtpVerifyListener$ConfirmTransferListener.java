package com.dralatro.deshsolutionservices.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import app.network.queue.VolleySingleton;
import app.api.ApiHelper;
import app.recharge.ui.TransferErrorListener;
import app.recharge.ui.TransferResponseListener;
import app.utils.view.helpers.ViewUtils;

import c.b.b.f_2;
import c.b.b.o;
import c.b.b.p;
import c.b.b.w.k_2;
import c.d.a.b_2;

import com.dralatro.deshsolutionservices.R;

public class AEPSBanificiaryList_Adapter$OtpVerifyListener$ConfirmTransferListener
        implements DialogInterface.OnClickListener {
    public final AEPSBanificiaryList_Adapter$OtpVerifyListener otpVerifyListener;

    public AEPSBanificiaryList_Adapter$OtpVerifyListener$ConfirmTransferListener(AEPSBanificiaryList_Adapter$OtpVerifyListener otpVerifyListener) {
        this.otpVerifyListener = otpVerifyListener;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        AEPSBanificiaryList_Adapter$OtpVerifyListener listener =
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
        ProgressDialog progressDialog = ProgressDialog.show(adapter.activity, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        ImageView imageView = (ImageView)ViewUtils.findViewInDialog(0, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
        b_2.e(adapter.activity).m(R.drawable.asclate_mini).u(imageView);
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
        String url = urlBuilder.append(ApiHelper.transactionPassword).append(new String(Base64.decode(adapter.void_1(), 8))).append(new String(Base64.decode(adapter.come(), 8))).append("&referral_code=").append(ApiHelper.referralCode).toString();
        TransferResponseListener transferResponseListener = new TransferResponseListener(adapter, alertDialog, progressDialog);
        TransferErrorListener transferErrorListener = new TransferErrorListener(adapter, progressDialog);
        o request = new k_2(0, url, transferResponseListener, transferErrorListener);
        p requestQueue =  VolleySingleton.getRequestQueue(adapter.context);
        request.l = new f_2(60000, 1, 1.0f);
        requestQueue.a(request);
        listener.adapter.confirmDialog.dismiss();
    }
}
