/*
 * Collects the details for a money-transfer member, checks them on the client, and sends them as a
 * query string in one GET request. onCreate takes the mobile number from the launching intent's
 * "mobile_number" extra, fills it in and locks that field, so the caller must supply the extra.
 * onClick reads and trims each field and checks them in a fixed order, and it stops at the first
 * field that fails, marking it and moving focus to it. When every field passes and the device is
 * online, it shows a loader dialog, URL-encodes the values, and hands the request to Volley with
 * listeners that get the dialog and this activity.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import app.network.VolleySingleton;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.mobile.app.api.MemberRegisterErrorListener;
import app.api.ApiHelper;
import com.mobile.app.api.MemberRegisterResponseListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;

public class Member_Register_Money_Transfer_Activity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextInputLayout mobileLayout,firstNameLayout,lastNameLayout,pinCodeLayout,cityLayout,addressLayout;
    public TextInputEditText mobileEdit,firstNameEdit,lastNameEdit,pinCodeEdit,cityEdit,addressEdit;

    public Button addMemberButton;
    /**
     * Hold the trimmed input from the last submit; the name, address and city fields are
     * overwritten with their URL-encoded forms just before the request is built.
     */
    public String mobileNumber = "",firstName = "",lastName = "",pinCode = "",city = "",address = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member__register__money__transfer_);
        this.getSupportActionBar().hide();

        this.backButton = (ImageView)findViewById(R.id.img_back);
        this.mobileLayout = findViewById(R.id.til_mobile_number);
        this.firstNameLayout = findViewById(R.id.til_f_name);
        this.lastNameLayout = findViewById(R.id.til_l_name);
        this.pinCodeLayout = findViewById(R.id.til_pin_code);
        this.cityLayout = findViewById(R.id.til_city);
        this.addressLayout = findViewById(R.id.til_address);

        this.mobileEdit = findViewById(R.id.edt_mobile);
        this.firstNameEdit = findViewById(R.id.edt_f_name);
        this.lastNameEdit = findViewById(R.id.edt_l_name);
        this.pinCodeEdit = findViewById(R.id.edt_pin_code);
        this.cityEdit = findViewById(R.id.edt_city);
        this.addressEdit = findViewById(R.id.edt_address);

        this.addMemberButton = findViewById(R.id.btn_add_member);
        // The mobile number comes only from the launching intent; disabling its layout below stops
        // the user from editing it.
        mobileNumber = getIntent().getExtras().getString("mobile_number");
        mobileEdit.setText(mobileNumber);
        mobileLayout.setEnabled(false);
        this.backButton.setOnClickListener(this);
        this.addMemberButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_add_member:
                // Each submit reads the edit fields again, so values encoded on an earlier attempt
                // are replaced rather than encoded twice.
                firstName = this.firstNameEdit.getText().toString().trim();
                lastName = this.lastNameEdit.getText().toString().trim();
                pinCode = this.pinCodeEdit.getText().toString().trim();
                city = this.cityEdit.getText().toString().trim();
                address = this.addressEdit.getText().toString().trim();
                // Checks run in the order first name, last name, city, pin code, pin length and
                // address. For example, a filled first name with an empty last name stops at
                // "Enter Last Name", and the first-name error is cleared.
                if (!firstName.equalsIgnoreCase("")){
                    if (!lastName.equalsIgnoreCase("")){
                        if (!city.equalsIgnoreCase("")){
                            if (!pinCode.equalsIgnoreCase("")) {
                                // Only a minimum length is enforced: "12345" is rejected, while
                                // "123456" and "1234567" both pass; the digits themselves are not
                                // checked here.
                                if (pinCode.length() >= 6) {
                                    if (!address.equalsIgnoreCase("")) {
                                        // All error states are cleared before sending, so a
                                        // message left over from an earlier failed attempt does
                                        // not stay on screen.
                                        firstNameLayout.setErrorEnabled(false);
                                        lastNameLayout.setErrorEnabled(false);
                                        cityLayout.setErrorEnabled(false);
                                        pinCodeLayout.setErrorEnabled(false);
                                        addressLayout.setErrorEnabled(false);
                                        if (ApiHelper.isNetworkAvailable(Member_Register_Money_Transfer_Activity.this)) {

                                            if (ApiHelper.isNetworkAvailable(Member_Register_Money_Transfer_Activity.this)) {

                                                ProgressDialog dialog = ProgressDialog.show(Member_Register_Money_Transfer_Activity.this, null, null, true);
                                                dialog.setContentView(R.layout.custom_loader);
                                                ImageView loader = (ImageView) ViewUtils.findDialogView(
                                                        0, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);

                                                Glide.with(Member_Register_Money_Transfer_Activity.this).load(R.drawable.asclate_mini).into(loader);

                                                // Encoding keeps spaces, '&' and '=' in the input
                                                // from breaking the query string; for example, "New
                                                // Delhi" becomes "New%20Delhi".
                                                firstName=Uri.encode(firstName);
                                                lastName=Uri.encode(lastName);
                                                address=Uri.encode(address);
                                                city=Uri.encode(city);
                                                // The member id, password, mobile number and pin
                                                // code are encoded inline here, while the other
                                                // values were encoded just above; the state code and
                                                // name are fixed in the query.
                                                String url = "https://www.moneyportal.example/api/moneyregistration.aspx?memberid=" +
                                                        ApiHelper.memberId + "&tpass=" + Uri.encode(ApiHelper.password) + "&Mobile_no=" + Uri.encode(mobileNumber) + "&firstname="
                                                        + firstName + "&lastname=" + lastName + "&Address=" + address +
                                                        "&City=" + city + "&State_code=19&State_name=Rajasthan&Pin_code=" + Uri.encode(pinCode);

                                                // Method 0 is a Volley GET whose raw string reply
                                                // goes to MemberRegisterResponseListener; failures
                                                // go to MemberRegisterErrorListener, and both get
                                                // the loader dialog.
                                                Request request = new StringRequest(
                                                        0, url,
                                                        new MemberRegisterResponseListener(dialog,Member_Register_Money_Transfer_Activity.this), new MemberRegisterErrorListener(dialog, Member_Register_Money_Transfer_Activity.this));
                                                RequestQueue requestQueue = VolleySingleton.getRequestQueue(Member_Register_Money_Transfer_Activity.this);

                                                // 60-second timeout with one retry at the same
                                                // timeout (backoff multiplier 1.0).
                                                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                                                requestQueue.add(request);

                                            } else
                                                Toast.makeText(Member_Register_Money_Transfer_Activity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(Member_Register_Money_Transfer_Activity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The failing field gets the error and focus while the
                                        // other layouts have theirs turned off, so only one
                                        // message shows at a time; the branches below follow the
                                        // same pattern.
                                        addressLayout.setError("Enter Address");
                                        firstNameLayout.setErrorEnabled(false);
                                        lastNameLayout.setErrorEnabled(false);
                                        cityLayout.setErrorEnabled(false);
                                        pinCodeLayout.setErrorEnabled(false);
                                        addressEdit.requestFocus();
                                    }
                                } else {
                                    pinCodeLayout.setError("Enter 6-Digit Pin Code");
                                    firstNameLayout.setErrorEnabled(false);
                                    lastNameLayout.setErrorEnabled(false);
                                    cityLayout.setErrorEnabled(false);
                                    addressLayout.setErrorEnabled(false);
                                    pinCodeEdit.requestFocus();
                                }
                            } else {
                                pinCodeLayout.setError("Enter Pin Code");
                                firstNameLayout.setErrorEnabled(false);
                                lastNameLayout.setErrorEnabled(false);
                                cityLayout.setErrorEnabled(false);
                                addressLayout.setErrorEnabled(false);
                                pinCodeEdit.requestFocus();
                            }
                        }else {
                            cityLayout.setError("Enter City Name");
                            firstNameLayout.setErrorEnabled(false);
                            lastNameLayout.setErrorEnabled(false);
                            pinCodeLayout.setErrorEnabled(false);
                            addressLayout.setErrorEnabled(false);
                            cityEdit.requestFocus();
                        }
                    }else {
                        lastNameLayout.setError("Enter Last Name");
                        firstNameLayout.setErrorEnabled(false);
                        cityLayout.setErrorEnabled(false);
                        pinCodeLayout.setErrorEnabled(false);
                        addressLayout.setErrorEnabled(false);
                        lastNameEdit.requestFocus();
                    }
                }else {
                    firstNameLayout.setError("Enter First Name");
                    lastNameLayout.setErrorEnabled(false);
                    cityLayout.setErrorEnabled(false);
                    pinCodeLayout.setErrorEnabled(false);
                    addressLayout.setErrorEnabled(false);
                    firstNameEdit.requestFocus();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
