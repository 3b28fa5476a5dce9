/*
 * One Activity holds both the AEPS service form and the KYC form, in two layouts found up front.
 * onCreate wires the views, themes them, and ends by showing the non-cancelable device dialog,
 * whose Morpho, Mantra and close buttons get listeners holding this activity. submitService reads
 * the shared fields selectedDevice, serviceType and amountServices. The spinner arrays are indexed
 * by spinner position, with position 0 meaning no choice. Every request goes through send, and
 * each form's reply is a JSON array whose first object carries Status and Message.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.callback.MorphoClickListener;
import app.callback.CloseClickListener;
import app.callback.MantraClickListener;
import app.network.VolleySingleton;
import rdservice.RdService;

/**
 * AEPS. The device dialog comes first (Morpho or Mantra; close leaves); then, by the KYC status that
 * the home hands in (extra kyc_type), either the services (cash withdrawal, balance enquiry, mini
 * statement, Aadhaar pay) for a customer's Aadhaar and bank with the fingerprint from the chosen
 * device, or the KYC registration. The fingerprint design values theme the screen.
 */
public class AEPSActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These start as empty strings rather than null, so isEmpty checks and URL building work
     * before a device or service is picked.
     */
    public String selectedDevice = "", aepsStatus = "", serviceType = "";
    public AlertDialog deviceDialog;
    public LinearLayout aepsLayout, aepsRegistrationLayout;
    public TextView userNameText, memberIdText, balanceText;
    public RadioGroup serviceGroup;
    // the services that take an amount (loadAepsMenu)
    public List<String> amountServices = new ArrayList<>();
    public Spinner bankSpinner, ifscBankSpinner;
    /**
     * Each array lines up with its spinner's positions. Position 0 counts as no bank chosen in the
     * submit methods and the IFSC listener, so entry 0 is never sent.
     */
    public String[] bankNames, bankIins, ifscBankNames, ifscCodes;
    public TextInputLayout aadhaarLayout, mobileLayout, amountLayout;
    public TextInputEditText aadhaarEdit, mobileEdit, amountEdit;
    public TextInputLayout nameLayout, kycMobileLayout, emailLayout, panLayout, kycAadhaarLayout, ifscLayout, accountLayout;
    public TextInputEditText nameEdit, kycMobileEdit, emailEdit, panEdit, kycAadhaarEdit, ifscEdit, accountEdit;
    public Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        setTitle("AEPS");
        // A missing extra becomes "", so aepsStatus is never null.
        aepsStatus = getIntent().getStringExtra("kyc_type") == null ? "" : getIntent().getStringExtra("kyc_type");

        aepsLayout = findViewById(R.id.lay_aeps);
        aepsRegistrationLayout = findViewById(R.id.lay_aeps_registration);
        userNameText = findViewById(R.id.txt_user_name);
        memberIdText = findViewById(R.id.txt_member_id);
        balanceText = findViewById(R.id.txt_aeps_balance);
        serviceGroup = findViewById(R.id.rg_aeps_services);
        bankSpinner = findViewById(R.id.sp_aeps_bank);
        aadhaarLayout = findViewById(R.id.til_aadhaar);
        aadhaarEdit = findViewById(R.id.edt_aadhaar);
        mobileLayout = findViewById(R.id.til_mobile);
        mobileEdit = findViewById(R.id.edt_mobile);
        amountLayout = findViewById(R.id.til_amount);
        amountEdit = findViewById(R.id.edt_amount);
        submitButton = findViewById(R.id.btn_aeps_submit);
        nameLayout = findViewById(R.id.til_name);
        nameEdit = findViewById(R.id.edt_name);
        kycMobileLayout = findViewById(R.id.til_kyc_mobile);
        kycMobileEdit = findViewById(R.id.edt_kyc_mobile);
        emailLayout = findViewById(R.id.til_email);
        emailEdit = findViewById(R.id.edt_email);
        panLayout = findViewById(R.id.til_pan);
        panEdit = findViewById(R.id.edt_pan);
        kycAadhaarLayout = findViewById(R.id.til_kyc_aadhaar);
        kycAadhaarEdit = findViewById(R.id.edt_kyc_aadhaar);
        ifscBankSpinner = findViewById(R.id.sp_ifsc_bank);
        ifscLayout = findViewById(R.id.til_ifsc);
        ifscEdit = findViewById(R.id.edt_ifsc);
        accountLayout = findViewById(R.id.til_account);
        accountEdit = findViewById(R.id.edt_account);
        // Runs only after every view is found, because it styles submitButton and the header texts
        // through their fields.
        applyDesign();

        // a service that takes an amount shows the amount field
        serviceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The service code is the checked button's tag, which must be a String. A
                // checkedId of -1 means the group was cleared; that gives an empty service, which
                // submitService rejects.
                serviceType = checkedId == -1 ? "" : (String) group.findViewById(checkedId).getTag();
                amountLayout.setVisibility(amountServices.contains(serviceType) ? View.VISIBLE : View.GONE);
            }
        });
        // the chosen bank's IFSC fills in
        ifscBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the IFSC. Any other bank writes its code from ifscCodes, and
                // the user can still edit it before submitKyc checks that it has 11 characters.
                ifscEdit.setText(position == 0 ? "" : ifscCodes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(this);
        findViewById(R.id.btn_aeps_register).setOnClickListener(this);

        View deviceView = LayoutInflater.from(this).inflate(R.layout.dialog_select_device, null);
        deviceView.findViewById(R.id.btn_morpho).setOnClickListener(new MorphoClickListener(this));
        deviceView.findViewById(R.id.btn_mantra).setOnClickListener(new MantraClickListener(this));
        deviceView.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this));
        // Non-cancelable, so back and an outside tap do not close it.
        deviceDialog = new AlertDialog.Builder(this).setView(deviceView).setCancelable(false).create();
        deviceDialog.show();
    }

    /** The fingerprint design values, where the server gave them. */
    public void applyDesign() {
        // The gradient needs both colours; with only one set, the layout background stays as it
        // is.
        if (!ApiHelper.fingerPrintMainBg1.isEmpty() && !ApiHelper.fingerPrintMainBg2.isEmpty()) {
            findViewById(R.id.lay_aeps_root).setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(ApiHelper.fingerPrintMainBg1), Color.parseColor(ApiHelper.fingerPrintMainBg2)}));
        }
        // The background image shows only when its status is "True". Otherwise showImage gets ""
        // and leaves the view untouched.
        showImage((ImageView) findViewById(R.id.img_background), ApiHelper.fingerPrintBgStatus.equalsIgnoreCase("True") ? ApiHelper.fingerPrintBgImage : "");
        showImage((ImageView) findViewById(R.id.img_logo), ApiHelper.fingerPrintLogoImage);
        TextView logoText = findViewById(R.id.txt_logo_text);
        if (!ApiHelper.fingerPrintLogoImageText.isEmpty()) {
            logoText.setText(ApiHelper.fingerPrintLogoImageText);
        }
        textColor(logoText, ApiHelper.fingerPrintLogoImageTextColor);
        textColor(userNameText, ApiHelper.fingerPrintUserNameTextColor);
        textColor(memberIdText, ApiHelper.fingerPrintMemberIdTextColor);
        // The balance line reuses the member id colour.
        textColor(balanceText, ApiHelper.fingerPrintMemberIdTextColor);
        textColor((TextView) findViewById(R.id.txt_finger_details), ApiHelper.fingerPrintDetailsTextColor);
        if (!ApiHelper.fingerPrintHorizontalViewColor.isEmpty()) {
            findViewById(R.id.view_horizontal).setBackgroundColor(Color.parseColor(ApiHelper.fingerPrintHorizontalViewColor));
        }
        if (!ApiHelper.fingerPrintImageColor.isEmpty()) {
            ((ImageView) findViewById(R.id.img_fingerprint)).setColorFilter(Color.parseColor(ApiHelper.fingerPrintImageColor));
        }
        if (!ApiHelper.fingerPrintPinTriggerBgColor.isEmpty()) {
            submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ApiHelper.fingerPrintPinTriggerBgColor)));
        }
        textColor(submitButton, ApiHelper.fingerPrintPinTriggerTextColor);
        if (!ApiHelper.fingerPrintPinTriggerText.isEmpty()) {
            submitButton.setText(ApiHelper.fingerPrintPinTriggerText);
        }
    }

    private void showImage(ImageView view, String url) {
        // An empty URL leaves the view's visibility and image as the layout defines them. A URL
        // makes the view visible before Picasso loads into it.
        if (!url.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            Picasso.with(this).load(url).into(view);
        }
    }

    private static void textColor(TextView view, String color) {
        if (!color.isEmpty()) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    /** The member's name, id and AEPS balance over the services. */
    public void loadAepsData() {
        // Only memberId varies between calls. The name, id and AEPS balance are read back from the
        // first array element.
        String url = "https://www.portal.example/api/profile.aspx?ClientIDs=25&MemberId=" + ApiHelper.memberId;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONObject profile = response.getJSONObject(0);
                // A Status other than "True" leaves the texts as they were. A parse failure is
                // only logged, with no message to the user.
                if (profile.getString("Status").equalsIgnoreCase("True")) {
                    userNameText.setText(profile.getString("Member_Name"));
                    memberIdText.setText("Member ID : " + profile.getString("Member_ID"));
                    balanceText.setText("AEPS Balance : \u20B9 " + profile.getString("AEPS_Balance"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> ApiHelper.showErrorToast(this, "**AEPS_Profile**"));
        send(request);
    }

    @Override
    public void onClick(View v) {
        // The network check runs before either form is read, so an offline tap shows the offline
        // text and sends nothing.
        if (!ApiHelper.isNetworkAvailable(this)) {
            ApiHelper.showErrorToast(this, getString(R.string.offline_text));
        } else if (v.getId() == R.id.btn_aeps_submit) {
            submitService();
        } else {
            submitKyc();
        }
    }

    /** Checks the form, captures the fingerprint on the chosen device and sends the service. */
    public void submitService() {
        // amount stays "0" for services outside amountServices, and that value is sent.
        String aadhaar, mobile, amount = "0";
        int bank = bankSpinner.getSelectedItemPosition();
        // The checks run in order and stop at the first failure: service, then Aadhaar (12
        // characters) and mobile (10), then bank, then amount. The assignments inside the
        // conditions rely on short-circuiting, so mobile is read only once the Aadhaar passes. A
        // null from field means field has already shown its error, so the method just returns.
        if (serviceType.isEmpty()) {
            ApiHelper.showErrorToast(this, "Select Service");
        } else if ((aadhaar = field(aadhaarEdit, aadhaarLayout, 12, "Enter 12 digit Aadhaar Number")) == null
                || (mobile = field(mobileEdit, mobileLayout, 10, "Enter 10 digit Mobile Number")) == null) {
            return;
        } else if (bank <= 0) {
            ApiHelper.showErrorToast(this, "Select Bank");
        } else if (!amountServices.contains(serviceType) || (amount = field(amountEdit, amountLayout, 0, "Enter Amount")) != null) {
            // The capture runs on this click's thread before the request is built. Its PID data is
            // URL-encoded, like the password and amount.
            String pidData = RdService.capture(selectedDevice);
            String url = "https://www.portal.example/api/aepstransaction.aspx?MemberId=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password)
                    + "&Service=" + serviceType + "&Aadhaar=" + aadhaar + "&Mobile=" + mobile + "&IIN=" + bankIins[bank]
                    + "&Amount=" + Uri.encode(amount) + "&Device=" + selectedDevice + "&PidData=" + Uri.encode(pidData);
            // The loader is dismissed first in both the reply callback and the error callback.
            final ProgressDialog loader = showLoader();
            send(new StringRequest(Request.Method.GET, url, response -> {
                loader.dismiss();
                try {
                    JSONObject reply = new JSONArray(response).getJSONObject(0);
                    // A refusal shows the server's Message and ends here, so the profile is not
                    // reloaded.
                    if (!reply.getString("Status").equalsIgnoreCase("True")) {
                        ApiHelper.showErrorDialog(this, reply.getString("Message"));
                        return;
                    }
                    // Every key read from here on must be present. A missing one, Statement
                    // included, sends the whole reply to the catch, and only the error toast
                    // shows.
                    StringBuilder result = new StringBuilder(reply.getString("Message"))
                            .append("\nCustomer : ").append(reply.getString("Customer_Name"))
                            .append("\nBank : ").append(reply.getString("Bank_Name"));
                    // Amount is listed only when non-empty; Balance always is.
                    if (!reply.getString("Amount").isEmpty()) {
                        result.append("\nAmount : \u20B9 ").append(reply.getString("Amount"));
                    }
                    result.append("\nBalance : \u20B9 ").append(reply.getString("Balance"));
                    JSONArray statement = reply.getJSONArray("Statement");
                    for (int i = 0; i < statement.length(); i++) {
                        JSONObject row = statement.getJSONObject(i);
                        // Each statement row adds one line of Date, Type, rupee Amount and
                        // Narration, separated by two spaces.
                        result.append("\n").append(row.getString("Date")).append("  ").append(row.getString("Type"))
                                .append("  \u20B9 ").append(row.getString("Amount")).append("  ").append(row.getString("Narration"));
                    }
                    ApiHelper.showSuccessDialog(this, result.toString());
                    // After a successful transaction the profile is fetched again, so the balance
                    // line updates.
                    loadAepsData();
                } catch (JSONException e) {
                    ApiHelper.showErrorToast(this, "**AEPS_Transaction**");
                }
            }, error -> {
                loader.dismiss();
                ApiHelper.showErrorToast(this, "**AEPS_Transaction**");
            }));
        }
    }

    /** Checks the KYC form and sends it; the server marks the member's KYC pending. */
    public void submitKyc() {
        String name, mobile, email, pan, aadhaar, ifsc, account;
        // Fields are checked in this order, and the first failure returns with its error already
        // shown by field. PAN must be 10 characters and Aadhaar 12, while name and email only need
        // some text.
        if ((name = field(nameEdit, nameLayout, 0, "Enter Name")) == null
                || (mobile = field(kycMobileEdit, kycMobileLayout, 10, "Enter 10 digit Mobile Number")) == null
                || (email = field(emailEdit, emailLayout, 0, "Enter Email")) == null
                || (pan = field(panEdit, panLayout, 10, "Enter 10 character PAN Number")) == null
                || (aadhaar = field(kycAadhaarEdit, kycAadhaarLayout, 12, "Enter 12 digit Aadhaar Number")) == null) {
            return;
        }
        // The bank is checked after the text fields, then the IFSC (11 characters) and the account
        // number; the && stops at the first null.
        if (ifscBankSpinner.getSelectedItemPosition() <= 0) {
            ApiHelper.showErrorToast(this, "Select Bank");
        } else if ((ifsc = field(ifscEdit, ifscLayout, 11, "11-Digit IFSC Code")) != null
                && (account = field(accountEdit, accountLayout, 0, "Enter Account Number")) != null) {
            // The bank name comes from ifscBankNames at the selected position, while the IFSC is
            // whatever the field holds after any edit.
            String url = "https://www.portal.example/api/aepskycregistration.aspx?MemberId=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password)
                    + "&Name=" + Uri.encode(name) + "&Mobile=" + mobile + "&Email=" + Uri.encode(email) + "&Pan=" + Uri.encode(pan)
                    + "&Aadhaar=" + aadhaar + "&Bank_Name=" + Uri.encode(ifscBankNames[ifscBankSpinner.getSelectedItemPosition()])
                    + "&IFSC_Code=" + Uri.encode(ifsc) + "&Account_Number=" + Uri.encode(account);
            final ProgressDialog loader = showLoader();
            send(new StringRequest(Request.Method.GET, url, response -> {
                loader.dismiss();
                try {
                    JSONObject reply = new JSONArray(response).getJSONObject(0);
                    if (reply.getString("Status").equalsIgnoreCase("True")) {
                        ApiHelper.showSuccessDialog(this, reply.getString("Message"));
                    } else {
                        ApiHelper.showErrorDialog(this, reply.getString("Message"));
                    }
                } catch (JSONException e) {
                    ApiHelper.showErrorToast(this, "**AEPS_KYC**");
                }
            }, error -> {
                loader.dismiss();
                ApiHelper.showErrorToast(this, "**AEPS_KYC**");
            }));
        }
    }

    /** The field's trimmed text; null after showing error when it is empty or not length long (0: any). */
    private static String field(TextInputEditText edit, TextInputLayout layout, int length, String error) {
        // Because of trim, spaces around the text neither count toward the length nor get sent,
        // e.g. a 12-character Aadhaar with a trailing space still passes.
        String text = edit.getText().toString().trim();
        // Only emptiness and exact length are checked, not digits, so 12 letters pass the Aadhaar
        // test.
        if (text.isEmpty() || (length > 0 && text.length() != length)) {
            layout.setError(error);
            edit.requestFocus();
            return null;
        }
        // Clears any earlier error on this layout once the field passes.
        layout.setErrorEnabled(false);
        return text;
    }

    private ProgressDialog showLoader() {
        // The dialog is indeterminate and shown at once. Its default content is then replaced by
        // custom_loader, so the caller only needs to dismiss it.
        ProgressDialog loader = ProgressDialog.show(this, null, null, true);
        loader.setContentView(R.layout.custom_loader);
        // The transparent window keeps the dialog's default frame from showing behind the custom
        // layout.
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Glide.with(this).load(R.drawable.asclate_mini).into((ImageView) loader.findViewById(R.id.gif_img_custom_loader));
        return loader;
    }

    private void send(Request<?> request) {
        // The first try waits up to 60 000 ms. Volley then grows the timeout by 60 000 × 1.0, so
        // the one retry waits up to 120 s, about three minutes in all before the error callback
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(this).add(request);
    }
}
