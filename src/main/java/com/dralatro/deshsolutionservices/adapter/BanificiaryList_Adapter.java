/*
 * Lists saved bank beneficiaries and runs the money-transfer and delete flows started from each
 * row. Each bind fills one row and rebuilds four parallel arrays (names, account numbers, IFSC
 * codes, ids) from the whole list, and the row click handlers index these arrays by adapter
 * position. Send Money opens an amount dialog whose buttons go to separate listeners;
 * showOtpDialog swaps it for an OTP prompt, OtpClickListener asks for confirmation and
 * ConfirmClickListener shows a waiting dialog and queues the transfer as a Volley GET. Delete asks
 * Yes/No, then queues a GET with the row's id. Dialogs, inputs and the entered OTP sit in adapter
 * fields that later steps read.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiHelper;
import app.main.core.listeners.CancelTransferClickListener;
import app.main.core.listeners.DeleteErrorListener;
import app.main.core.listeners.DeleteSuccessListener;
import app.main.core.listeners.TransferClickListener;
import app.main.core.listeners.TransferErrorListener;
import app.main.core.listeners.TransferSuccessListener;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.john.waveview.WaveView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.deshsolutionservices.R;

import java.util.List;

public class BanificiaryList_Adapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts and build dialogs; inside the holder constructor the parameter of
     * the same name shadows it.
     */
    public Context context;
    /**
     * Row count and the lookup arrays both come from this list, so it must hold no null entries,
     * and each item's name, account number and IFSC code must be non-null for the emptiness
     * checks.
     */
    public List<HistoryItem> items;

    /**
     * Replaced in every holder constructor, so ConfirmClickListener builds the waiting dialog with
     * the builder from the most recently created holder.
     */
    public AlertDialog.Builder waitingDialogBuilder;
    /**
     * Set by ConfirmClickListener each time a transfer is queued; public, so listeners given the
     * adapter can reach it.
     */
    public AlertDialog waitingDialog;

    /**
     * Used for network checks, the delete and OTP dialogs, the loader and the offline toast.
     */
    public Activity activity;

    /**
     * Built on each Send Money click; the next click replaces it rather than reusing it.
     */
    public AlertDialog transferDialog;
    public ShimmerTextView dialogNameView;
    public TextView dialogIfscView;
    public TextView dialogAccountView;
    public TextInputLayout amountLayout;
    public TextInputEditText amountInput;
    public Button cancelTransferButton;
    public Button transferButton;
    /**
     * Overwritten on each Send Money click with the tapped row's values, together with the IFSC
     * and account fields below.
     */
    public String selectedName = "";
    public String selectedIfscCode = "";
    public String selectedExtra = "";
    public String selectedAccountNumber = "";

    public AlertDialog otpDialog;
    public TextInputLayout otpLayout;
    public TextInputEditText otpInput;
    public Button cancelOtpButton;
    public Button verifyOtpButton;
    /**
     * Text of the OTP input, stored when Verify is pressed and read later when Yes is pressed; a
     * second Verify before confirming overwrites it.
     */
    public String otp;

    /**
     * Index i in each array belongs to items.get(i); they reflect the list as of the last bind,
     * not changes made to items since.
     */
    public String[] names;
    public String[] accountNumbers;
    public String[] ifscCodes;
    public String[] ids;

    /**
     * Both confirmation listeners dismiss the Yes/No dialog through this field.
     */
    public AlertDialog confirmDialog;

    /**
     * Only created when the tapped name is non-empty, so otherwise it keeps the previous dialog's
     * instance.
     */
    public Shimmer dialogShimmer;

    /**
     * Stores references only, so later changes to the caller's list are seen by the adapter.
     */
    public BanificiaryList_Adapter(Context context, List<HistoryItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Inflating with a null parent means the row root's XML layout parameters are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
////////////// Creating Inflated Layout To New Object Of View
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.benificiary_list_single_item, null);
////////////// View Itself Assign To ViewHolder Object
        BeneficiaryViewHolder beneficiaryViewHolder = new BeneficiaryViewHolder(itemLayoutView, context, items);
        return beneficiaryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns BeneficiaryViewHolder, so the cast holds.
        final BeneficiaryViewHolder viewHolder = (BeneficiaryViewHolder) holder;
        HistoryItem item = items.get(position);

        // The slide-in runs on every bind, including when a scrolled-off row is rebound.
        Animation slideInLeft = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(slideInLeft);
        // An empty value leaves the view untouched, so it keeps whatever text it already had; the
        // check needs a non-null value.
        if (!item.name.equalsIgnoreCase("")) {
            viewHolder.nameView.setText(item.name);
        }

        if (!item.accountNumber.equalsIgnoreCase("")) {
            TextView view1 = viewHolder.accountNumberView;
            ViewUtils.appendAndSetText(ViewUtils.startBuilder("Account Number : "), item.accountNumber, view1);
        }
        if (!item.ifscCode.equalsIgnoreCase("")) {
            TextView view10 = viewHolder.ifscView;
            ViewUtils.appendAndSetText(ViewUtils.startBuilder("IFSC Code : "), item.ifscCode, view10);
        }

        // A row is always bound before it can be tapped, so the arrays exist by the first click.
        // The cost is one full copy per bound row: with 50 items, binding 10 visible rows copies
        // 500 entries per array.
        names = new String[items.size()];
        accountNumbers = new String[items.size()];
        ifscCodes = new String[items.size()];
        ids = new String[items.size()];

        for (int i = 0; i < items.size(); i++) {
            HistoryItem beneficiary = items.get(i);
            names[i] = beneficiary.name;
            ifscCodes[i] = beneficiary.ifscCode;
            accountNumbers[i] = beneficiary.accountNumber;
            ids[i] = beneficiary.id;
        }

    }

    @Override
    public int getItemCount() {
////////////// getItemCount() It Is Necessary Function To Return The Count Of The List Of Items To Be Display
        return items.size();
    }

    //////////////////// ViewHolder Class For Recycler To Get Every Item Of Layout Inflated
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ShimmerTextView nameView;
        public Button sendMoneyButton;
        public TextView accountNumberView;
        public TextView ifscView;
        public ImageView deleteImage;
        public Shimmer shimmer;

        public List<HistoryItem> beneficiaries;

////////////////////////////// View Holder Constructor For Initialize The View Of Single Item
        public BeneficiaryViewHolder(View itemView, Context context, List<HistoryItem> items) {
            super(itemView);

            beneficiaries = items;

            itemLayout = (LinearLayout) itemView.findViewById(R.id.lay_benificiary_list);
            nameView = (ShimmerTextView) itemView.findViewById(R.id.txt_benificiary_name);
            sendMoneyButton = (Button) itemView.findViewById(R.id.btn_send_money);
            accountNumberView = (TextView) itemView.findViewById(R.id.txt_bank_account_number);
            ifscView = (TextView) itemView.findViewById(R.id.txt_ifsc_code);
            deleteImage = (ImageView) itemView.findViewById(R.id.img_delete_dmt);

            // Each holder starts its own shimmer once, at creation, so recycled rows keep
            // animating without restarting.
            shimmer = new Shimmer();
            shimmer.start(nameView);

            // Replaces the adapter-wide builder with one bound to this holder's context.
            waitingDialogBuilder = new AlertDialog.Builder(context);

            sendMoneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The network check runs before the position lookup, so an offline tap only
                    // shows the toast.
                    if (ApiHelper.isNetworkAvailable(activity)) {

                        // Position at click time, used to index the arrays filled during binding.
                        final int position = BeneficiaryViewHolder.this.getAdapterPosition();

                        String name = names[position];
                        selectedName = name;
                        String accountNumber = accountNumbers[position];
                        selectedAccountNumber = accountNumber;
                        String ifscCode = ifscCodes[position];
                        selectedIfscCode = ifscCode;

                        // Fresh views on every click; the adapter fields then point at this
                        // dialog's views, replacing those from any earlier click.
                        View view = LayoutInflater.from(BanificiaryList_Adapter.this.context).inflate(R.layout.money_transfer_dialog_layout, null);
                        dialogNameView = (ShimmerTextView) view.findViewById(R.id.txt_benificiary_name_dialog);
                        dialogIfscView = (TextView) view.findViewById(R.id.txt_ifsc_code_dialog);
                        dialogAccountView = (TextView) view.findViewById(R.id.txt_bank_account_number);
                        amountLayout = (TextInputLayout) view.findViewById(R.id.til_amount);
                        amountInput = (TextInputEditText) view.findViewById(R.id.edt_amount);
                        cancelTransferButton = (Button) view.findViewById(R.id.btn_cancel);
                        transferButton = (Button) view.findViewById(R.id.btn_transfer);

                        // As in binding, empty values leave the layout's own text, and the shimmer
                        // starts only when a name is shown.
                        if (!name.equalsIgnoreCase("")) {
                            dialogNameView.setText(name);
                            dialogShimmer = new Shimmer();
                            dialogShimmer.start(dialogNameView);
                        }

                        if (!accountNumber.equalsIgnoreCase("")) {
                            dialogAccountView.setText("Account Number : " + accountNumber);
                        }
                        if (!ifscCode.equalsIgnoreCase("")) {
                            dialogIfscView.setText("IFSC Code : " + ifscCode);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(BanificiaryList_Adapter.this.context);
                        transferDialog = ViewUtils.createDialog(builder, view, false);
                        transferDialog.show();

                        // The row's values are passed in directly, so later clicks on other rows
                        // do not change what this dialog's listener receives.
                        transferButton.setOnClickListener(new TransferClickListener(BanificiaryList_Adapter.this, name, ifscCode, accountNumber));
                        cancelTransferButton.setOnClickListener(new CancelTransferClickListener(BanificiaryList_Adapter.this));
                    } else {
                        // context here is the holder constructor's parameter.
                        Toast.makeText(context, context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            });

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ApiHelper.isNetworkAvailable(activity)) {

                        // Captured before the dialog opens, so the Yes handler deletes the row
                        // that was at this position when the icon was tapped.
                        final int position = BeneficiaryViewHolder.this.getAdapterPosition();

                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                        alert.setMessage("Do you want to delete this Banificiary.");

                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                final String beneficiaryId = ids[position];

                                // Indeterminate progress dialog with a custom loader layout; the
                                // same dialog is handed to both response listeners.
                                final ProgressDialog pdialog = ProgressDialog.show(activity, null, null, true);
                                pdialog.setContentView(R.layout.custom_loader);
                                ImageView gifImg = (ImageView) ViewUtils.prepareWindowAndFindView(0, pdialog.getWindow(), pdialog, R.id.gif_img_custom_loader);
                                Glide.with(activity).load(R.drawable.asclate_mini).into(gifImg);

                                // Only the id is percent-encoded, e.g. a space becomes %20;
                                // memberId and mobileNo are appended as they are.
                                String encodedBeneficiaryId = Uri.encode(beneficiaryId);

                                String url = ViewUtils.appendAndBuild(ViewUtils.startBuilder("https://www.transfer-portal.example/api/deletemoneybeni.aspx?Member_Id=")
                                                .append(ApiHelper.memberId)
                                                .append("&Mobile_Number="),
                                        ApiHelper.mobileNo, "&Refrence_Id=", encodedBeneficiaryId);

                                StringRequest strReq = new StringRequest(Request.Method.GET, url,
                                        new DeleteSuccessListener(BanificiaryList_Adapter.this, pdialog),
                                        new DeleteErrorListener(BanificiaryList_Adapter.this, pdialog)
                                );

                                RequestQueue requestQueue = VolleySingleton.getInstance(BanificiaryList_Adapter.this.context);
                                // 60000 ms timeout, one retry, multiplier 1.0: Volley grows the
                                // timeout by timeout × multiplier after a failure, so the retry
                                // waits up to 120000 ms and the error listener may run only about
                                // three minutes after the tap.
                                RetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0F);
                                strReq.setRetryPolicy(retryPolicy);
                                // Volley delivers the response or error to the listeners on the
                                // main thread.
                                requestQueue.add(strReq);
                            }
                        });
                        // The empty handler is enough, since the alert dialog closes itself when a
                        // button is pressed.
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });

                        alert.create().show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Dismisses the passed dialog, shows the OTP prompt, and hands the transfer details and that
     * dialog to OtpClickListener for the confirm step.
     */
    public void showOtpDialog(final String name, final String amount, final String ifsc, final String account, final AlertDialog dialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_otp_dmt_layout, null);
        otpLayout = (TextInputLayout) view.findViewById(R.id.til_otp_dmt);
        otpInput = (TextInputEditText) view.findViewById(R.id.edt_otp_dmt);
        cancelOtpButton = (Button) view.findViewById(R.id.btn_cancel_otp_dmt);
        verifyOtpButton = (Button) view.findViewById(R.id.btn_verify_otp_dmt);

        dialog.dismiss();

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the "Please Enter OTP" error as soon as the user types.
                otpLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AlertDialog.Builder otpBuilder = new AlertDialog.Builder(activity);
        // Kept in a field so the Cancel button can dismiss it.
        otpDialog = ViewUtils.createDialog(otpBuilder, view, false);
        otpDialog.show();

        cancelOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        // The already-dismissed dialog is passed on and dismissed again later; Dialog.dismiss on a
        // dismissed dialog does nothing.
        verifyOtpButton.setOnClickListener(new OtpClickListener(BanificiaryList_Adapter.this, dialog, name, amount, ifsc, account));
    }

    /**
     * Holds one transfer's details; the OTP itself is read from the adapter's shared input at
     * click time, not stored here.
     */
    public class OtpClickListener implements View.OnClickListener {

        public final String beneficiaryName;
        public final String amount;
        public final String ifscCode;
        public final String accountNumber;
        public final AlertDialog dialog;
        /**
         * Same object as the implicit enclosing adapter; ConfirmClickListener reads adapter state
         * through it.
         */
        public final BanificiaryList_Adapter outer;

        public OtpClickListener(BanificiaryList_Adapter banificiaryList_adapter, AlertDialog alertDialog, String beneficiaryName, String amount, String ifscCode, String accountNumber) {
            outer = banificiaryList_adapter;
            dialog = alertDialog;
            this.beneficiaryName = beneficiaryName;
            this.amount = amount;
            this.ifscCode = ifscCode;
            this.accountNumber = accountNumber;
        }

        @Override
        public void onClick(View v) {
            // Stored on the adapter, so the confirm step reads the latest value entered.
            otp = otpInput.getText().toString();

            // Only zero characters count as empty; an OTP of spaces passes.
            if (otp.equalsIgnoreCase("")) {
                otpLayout.setError("Please Enter OTP");
                otpInput.requestFocus();
            } else {
                otpLayout.setErrorEnabled(false);
                // The offline check comes after validation, so an empty OTP shows the field error
                // even without network.
                if (ApiHelper.isNetworkAvailable(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure, You want to make this transaction");

                    builder.setPositiveButton("Yes", new ConfirmClickListener(OtpClickListener.this));
                    builder.setNegativeButton("No", new CancelClickListener(OtpClickListener.this));
                    // Kept in a field so both Yes and No can dismiss it.
                    confirmDialog = builder.create();
                    confirmDialog.show();
                } else {
                    ViewUtils.showToast(activity, R.string.offline_text, activity, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * The constructor argument is ignored; No only dismisses the confirmation.
         */
        public class CancelClickListener implements DialogInterface.OnClickListener {
            public CancelClickListener(OtpClickListener otpClickListener) {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        }

        public class ConfirmClickListener implements DialogInterface.OnClickListener {
            public final OtpClickListener listener;

            public ConfirmClickListener(OtpClickListener otpClickListener) {
                this.listener = otpClickListener;
            }

            /**
             * Order matters: close the earlier dialog, show the waiting dialog, build and queue
             * the request, then close the confirmation.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                this.listener.dialog.dismiss();
                OtpClickListener otpClickListener = this.listener;
                BanificiaryList_Adapter banificiaryList_adapter = otpClickListener.outer;
                String beneficiaryName = otpClickListener.beneficiaryName;
                String amount = otpClickListener.amount;
                String ifscCode = otpClickListener.ifscCode;
                String accountNumber = otpClickListener.accountNumber;
                AlertDialog alertDialog = otpClickListener.dialog;
                // Reads the OTP stored when Verify was pressed.
                String otpStr = banificiaryList_adapter.otp;
                View view = LayoutInflater.from(banificiaryList_adapter.context).inflate(R.layout.timer_money_dialog_layout, null);
                WaveView progressBarWave = (WaveView) view.findViewById(R.id.progressBar_wave);

                // Each transfer sets a new view on the shared builder before create(), replacing
                // the view from any earlier transfer.
                banificiaryList_adapter.waitingDialogBuilder.setView(view);
                banificiaryList_adapter.waitingDialogBuilder.setCancelable(false);
                banificiaryList_adapter.waitingDialog = banificiaryList_adapter.waitingDialogBuilder.create();
                banificiaryList_adapter.waitingDialog.show();

                // Percent-encodes values before they enter the query, e.g. a name "A B" becomes
                // A%20B while an amount 100.50 stays unchanged; memberId and mobileNo are appended
                // without encoding.
                ifscCode = Uri.encode(ifscCode);
                accountNumber = Uri.encode(accountNumber);
                amount = Uri.encode(amount);
                String amountStr = amount;
                beneficiaryName = Uri.encode(beneficiaryName);
                otpStr = Uri.encode(otpStr);
                String customerName = Uri.encode(ApiHelper.userNameText);

                // Literal keys are added in this order: memberid, tpass, IFSC_Code, Account_No,
                // Mobile_no, Amount, Customer_name, Beneficiary_name, OTP; the two decoded native
                // strings follow the OTP verbatim, without further encoding, and referral_code
                // comes last, also unencoded.
                StringBuilder urlBuilder = ViewUtils.startBuilder("https://www.transfer-portal.example/api/amounttransfer.aspx?memberid=");
                urlBuilder.append(ApiHelper.memberId);
                urlBuilder.append("&tpass=");
                ViewUtils.appendParams(urlBuilder, Uri.encode(ApiHelper.password), "&IFSC_Code=", ifscCode, "&Account_No=");
                urlBuilder.append(accountNumber);
                urlBuilder.append("&Mobile_no=");
                ViewUtils.appendParams(urlBuilder, ApiHelper.mobileNo, "&Amount=", amountStr, "&Customer_name=");
                ViewUtils.appendParams(urlBuilder, customerName, "&Beneficiary_name=", beneficiaryName, "&OTP=");

                // Extra query parameters come URL-safe Base64 encoded from the native library
                String url2 = urlBuilder.append(otpStr)
                        .append(new String(Base64.decode(void_1(), 8)))
                        .append(new String(Base64.decode(come(), 8))).append("&referral_code=").append(ApiHelper.referralCode).toString();

                // Both listeners receive the adapter, through which they can reach waitingDialog
                // and the other shared fields.
                StringRequest strReq = new StringRequest(Request.Method.GET,
                        url2, new TransferSuccessListener(BanificiaryList_Adapter.this),
                        new TransferErrorListener(BanificiaryList_Adapter.this));
                RequestQueue requestQueue = VolleySingleton.getInstance(context);
                // Same policy as delete: at most two attempts, the second with a 120000 ms
                // timeout.
                RetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0F);
                strReq.setRetryPolicy(retryPolicy);
                requestQueue.add(strReq);

                // The confirmation closes only after the request has been queued.
                this.listener.outer.confirmDialog.dismiss();
            }
        }
    }

    /**
     * Implemented in native-lib; its result is Base64-decoded into the transfer URL, as is
     * come()'s.
     */
    public native String void_1();

    public native String come();

    static {
        // Runs once at class initialization, before any instance exists, so the native methods are
        // linked before the first call; without it they would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
}
