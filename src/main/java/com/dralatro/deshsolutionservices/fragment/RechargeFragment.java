/*
 * Runs a mobile recharge form: it inflates the screen, optionally restyles it from colours and
 * texts held in ApiHelper, and keeps the entered number, operator, circle and amount in string
 * fields. A tenth digit in the number field, typed or filled from a picked contact, starts an
 * operator lookup whose GET request goes to OperatorResponseListener and
 * OperatorLookupErrorListener along with the fragment and a loader dialog. The prepaid and
 * postpaid taps swap tab colours and clear the form, and the plan link opens BrowsePlanActivity
 * with the chosen operator and circle. The submit button validates in a fixed order and then
 * queues one recharge GET on the shared Volley queue.
 */
package com.dralatro.deshsolutionservices.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.api.ApiHelper;
import app.history.RechargeErrorListener;
import app.history.RechargeResponseListener;
import app.history.OperatorLookupErrorListener;
import app.history.OperatorResponseListener;
import app.network.VolleySingleton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.BrowsePlanActivity;

import java.util.Objects;

/**
 * Implements View.OnClickListener itself so that the views registered in onCreateView all share
 * the single onClick switch.
 */
public class RechargeFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for requestPermissions, matched in onRequestPermissionsResult; the contact
     * picker's activity request uses its own literal 1, checked in onActivityResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    public TextView preText;
    public TextView postText;
    public TextView operatorText;
    public TextView circleText;
    public TextView planText;
    public Button rechargeButton;
    public TextInputEditText mobileInput;
    public TextInputEditText amountInput;
    public TextInputLayout mobileInputLayout;
    public TextInputLayout amountInputLayout;
    /**
     * Selection state for the current recharge. Empty string means not chosen, and every check in
     * the TextWatcher and onClick compares against "" rather than null.
     */
    public String mobileNumber = "";
    public String operatorName = "";
    public String operatorCode = "";
    public String circleName = "";
    public String circleCode = "";
    public String amount = "";
    public String operatorType = "";
    public TextView titleText;
    public LinearLayout linearLayout1;
    public LinearLayout linearLayout2;
    public LinearLayout linearLayout3;
    public LinearLayout linearLayout4;
    public ImageView contactImage;
    /**
     * Host set in onAttach. The code casts it to Activity for the ApiHelper calls, so those paths
     * need the fragment attached to an Activity.
     */
    public Context context;

    /**
     * Its result is Base64-decoded with flag 8 (URL_SAFE) and appended to the recharge URL in
     * onClick, like come below.
     */
    public native String void_1();

    public native String come();

    static {
        // Runs when the class loads; if the library can't be loaded, class initialisation fails
        // with UnsatisfiedLinkError and the native methods are never reachable.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds views, applies optional theming, then attaches the watchers and click listeners. Every
     * handler below reads the view fields set here, so none can safely run before this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        preText = (TextView) view.findViewById(R.id.pre);
        postText = (TextView) view.findViewById(R.id.post);
        operatorText = (TextView) view.findViewById(R.id.selectOperator);
        circleText = (TextView) view.findViewById(R.id.selectCircle);
        mobileInput = (TextInputEditText) view.findViewById(R.id.edt_mobile_number);
        amountInput = (TextInputEditText) view.findViewById(R.id.edt_amount);
        mobileInputLayout = (TextInputLayout) view.findViewById(R.id.til_mobile_number);
        amountInputLayout = (TextInputLayout) view.findViewById(R.id.til_amount);
        contactImage = (ImageView) view.findViewById(R.id.contactImage);
        planText = (TextView) view.findViewById(R.id.planText);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.linear_layout_recharge_1);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.linear_layout_recharge_2);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.linear_layout_recharge_3);
        linearLayout4 = (LinearLayout) view.findViewById(R.id.linear_layout_recharge_4);
        rechargeButton = (Button) view.findViewById(R.id.button1);

        // Theming applies only when the status equals "True" ignoring case; any other value leaves
        // the layout defaults. Each value is used only when non-empty, and Color.parseColor throws
        // IllegalArgumentException on a string it can't parse, such as "#12345".
        if (!ApiHelper.rechargeDesignStatus.equalsIgnoreCase("")) {
            if (ApiHelper.rechargeDesignStatus.equalsIgnoreCase("True")) {
                if (!ApiHelper.rechargeMainBg1.equalsIgnoreCase("")) {
                    linearLayout1.setBackgroundColor(Color.parseColor(ApiHelper.rechargeMainBg1));
                    linearLayout2.setBackgroundColor(Color.parseColor(ApiHelper.rechargeMainBg1));
                    linearLayout3.setBackgroundColor(Color.parseColor(ApiHelper.rechargeMainBg1));
                }
                if (!ApiHelper.rechargeHeaderBottomTextColor.equalsIgnoreCase("")) {
                    titleText.setTextColor(Color.parseColor(ApiHelper.rechargeHeaderBottomTextColor));
                }
                if (!ApiHelper.rechargeSubmitPrepaidTextColor.equalsIgnoreCase("")) {
                    rechargeButton.setTextColor(Color.parseColor(ApiHelper.rechargeSubmitPrepaidTextColor));
                }
                if (!ApiHelper.rechargeSubmitPrepaidBgColor.equalsIgnoreCase("")) {
                    rechargeButton.setBackgroundColor(Color.parseColor(ApiHelper.rechargeSubmitPrepaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPrepaidBgColor.equalsIgnoreCase("")) {
                    // The cast requires the tab background's current drawable to be a
                    // GradientDrawable; setColor changes its fill colour in place instead of
                    // replacing the background.
                    GradientDrawable gradientDrawable = (GradientDrawable) preText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPrepaidTextColor.equalsIgnoreCase("")) {
                    preText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidTextColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidBgColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) postText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidTextColor.equalsIgnoreCase("")) {
                    postText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidTextColor));
                }
                if (!ApiHelper.rechargeMainBg2.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) linearLayout4.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeMainBg2));
                }
                if (!ApiHelper.rechargeHeaderBottomText.equalsIgnoreCase("")) {
                    titleText.setText(ApiHelper.rechargeHeaderBottomText);
                }
                if (!ApiHelper.rechargeSubmitPrepaidText.equalsIgnoreCase("")) {
                    rechargeButton.setText(ApiHelper.rechargeSubmitPrepaidText);
                }
                if (!ApiHelper.rechargeButtonPrepaidText.equalsIgnoreCase("")) {
                    preText.setText(ApiHelper.rechargeButtonPrepaidText);
                }
                if (!ApiHelper.rechargeButtonPostpaidText.equalsIgnoreCase("")) {
                    postText.setText(ApiHelper.rechargeButtonPostpaidText);
                }
            }
        }

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobileInputLayout.setErrorEnabled(false);
                // Exactly 10 characters starts a lookup, for example on the tenth digit of
                // 9876543210. Deleting back to 9 or fewer clears operator and circle, so a stale
                // selection can't go out with a changed number; longer text leaves everything as
                // is. Programmatic setText calls also land here.
                if (s.length() == 10) {
                    mobileNumber = "" + s;
                    if (ApiHelper.isNetworkAvailable((Activity) context)) {
                        fetchOperatorFunction(mobileNumber);
                        } else {
                            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (s.length() < 10) {
                        operatorText.setText("Select Operator");
                        circleText.setText("Select Circle");
                        operatorName = "";
                        operatorCode = "";
                        circleName = "";
                        circleCode = "";
                    }
                }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Any edit of the amount just hides its error; validation happens only on submit.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amountInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        preText.setOnClickListener(this);
        postText.setOnClickListener(this);
        contactImage.setOnClickListener(this);
        operatorText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        planText.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The flag is kept in ApiHelper so later taps on the contact icon skip the
                    // request; the picker opens right away so this first tap still completes.
                    ApiHelper.contactPermissionGranted = true;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // Request code 1 is the value onActivityResult checks before reading the
                    // chosen number.
                    startActivityForResult(intent, 1, null);
                } else {
                    Toast.makeText(context, "Unable to use this feature without Permission", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    // The contact picked (request 1): its number, without spaces or country code, fills the field.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = context.getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Non-digits are stripped and only the last 10 digits kept: "+91 98765-43210"
                    // becomes 919876543210 and then 9876543210. A shorter result such as 12345 is
                    // kept whole because Math.max keeps the start index at 0.
                    String number = cursor.getString(0).replaceAll("[^0-9]", "");
                    // Setting exactly 10 digits fires the mobile TextWatcher, which starts the
                    // operator lookup.
                    mobileInput.setText(number.substring(Math.max(0, number.length() - 10)));
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The tapped tab takes the rechargeButtonPrepaid* colours and the other tab the
            // Postpaid* ones, so those values serve as selected and unselected styles; the post
            // case applies them the other way round.
            case R.id.pre:
                if (!ApiHelper.rechargeButtonPrepaidBgColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) preText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidBgColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) postText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPrepaidTextColor.equalsIgnoreCase("")) {
                    preText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidTextColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidTextColor.equalsIgnoreCase("")) {
                    postText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidTextColor));
                }
                if (!ApiHelper.rechargeSubmitPrepaidText.equalsIgnoreCase("")) {
                    rechargeButton.setText(ApiHelper.rechargeSubmitPrepaidText);
                }

                if (!ApiHelper.rechargeSubmitPrepaidTextColor.equalsIgnoreCase("")) {
                    rechargeButton.setTextColor(Color.parseColor(ApiHelper.rechargeSubmitPrepaidTextColor));
                }
                if (!ApiHelper.rechargeSubmitPrepaidBgColor.equalsIgnoreCase("")) {
                    rechargeButton.setBackgroundColor(Color.parseColor(ApiHelper.rechargeSubmitPrepaidBgColor));
                }
                // Switching type clears the form. The mobileInput.setText("") call also fires the
                // mobile watcher, which clears operator and circle a second time.
                operatorText.setText("Select Operator");
                circleText.setText("Select Circle");
                mobileInput.setText("");
                amountInput.setText("");
                mobileNumber = "";
                operatorName = "";
                operatorCode = "";
                circleName = "";
                circleCode = "";
                amount = "";
                break;
            case R.id.post:

                if (!ApiHelper.rechargeButtonPrepaidBgColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) postText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidBgColor.equalsIgnoreCase("")) {
                    GradientDrawable gradientDrawable = (GradientDrawable) preText.getBackground().getCurrent();
                    gradientDrawable.setColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidBgColor));
                }
                if (!ApiHelper.rechargeButtonPrepaidTextColor.equalsIgnoreCase("")) {
                    postText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPrepaidTextColor));
                }
                if (!ApiHelper.rechargeButtonPostpaidTextColor.equalsIgnoreCase("")) {
                    preText.setTextColor(Color.parseColor(ApiHelper.rechargeButtonPostpaidTextColor));
                }
                // The submit button takes the postpaid text and colours while the postpaid tab is
                // active.
                if (!ApiHelper.rechargeSubmitPostpaidText.equalsIgnoreCase("")) {
                    rechargeButton.setText(ApiHelper.rechargeSubmitPostpaidText);
                }
                if (!ApiHelper.rechargeSubmitPostpaidTextColor.equalsIgnoreCase("")) {
                    rechargeButton.setTextColor(Color.parseColor(ApiHelper.rechargeSubmitPostpaidTextColor));
                }
                if (!ApiHelper.rechargeSubmitPostpaidBgColor.equalsIgnoreCase("")) {
                    rechargeButton.setBackgroundColor(Color.parseColor(ApiHelper.rechargeSubmitPostpaidBgColor));
                }
                operatorText.setText("Select Operator");
                circleText.setText("Select Circle");
                mobileInput.setText("");
                amountInput.setText("");
                mobileNumber = "";
                operatorName = "";
                operatorCode = "";
                circleName = "";
                circleCode = "";
                amount = "";
                break;
            case R.id.contactImage:
                // The runtime request is made only on API 23 (M) and above; when granted,
                // onRequestPermissionsResult opens the picker.
                if (ApiHelper.contactPermissionGranted) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1, null);
                } else {
                    //request android permissions
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                }
                break;
            case R.id.planText:
                // Blocks only when operator and circle are both empty. The extras carry operator
                // name, operator code and circle code, not the circle name.
                if (operatorName.equalsIgnoreCase("") && circleName.equalsIgnoreCase("")) {
                    ApiHelper.showErrorToast((Activity) context, "Enter Mobile Number, Operator, Circle");
                } else {
                    if (ApiHelper.isNetworkAvailable((Activity) context)) {
                        Intent intent = new Intent(context, BrowsePlanActivity.class);
                        intent.putExtra("operator_name", operatorName);
                        intent.putExtra("operator_code", operatorCode);
                        intent.putExtra("circle_code", circleCode);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.button1:
                // Checks run in order and only the first failure is reported: empty number, fewer
                // than 10 characters, missing operator or circle, empty amount, then network. For
                // example "98765" with no amount shows only the 10-digit error.
                mobileNumber = mobileInput.getText().toString().trim();
                amount = amountInput.getText().toString().trim();
                if (mobileNumber.equalsIgnoreCase("")) {
                    mobileInputLayout.setError("Enter Mobile Number");
                    amountInputLayout.setErrorEnabled(false);
                    mobileInput.requestFocus();
                } else if (mobileNumber.length() < 10) {
                    mobileInputLayout.setError("Enter 10-Digit Mobile Number");
                    amountInputLayout.setErrorEnabled(false);
                    mobileInput.requestFocus();
                } else if (operatorName.equalsIgnoreCase("") || circleName.equalsIgnoreCase(""))
                    circleText.setError("Select Circle");
                else if (amount.equalsIgnoreCase("")) {
                    amountInputLayout.setError("Enter Amount");
                    mobileInputLayout.setErrorEnabled(false);
                    amountInput.requestFocus();
                } else if (ApiHelper.isNetworkAvailable((Activity) context)) {
                    String mNumber = mobileNumber;
                    String opr_code = operatorCode;
                    String opr_name = operatorName;
                    String cType = operatorType;
                    String opr_circle_code = circleCode;
                    String recAmount = amount;
                    if (ApiHelper.isNetworkAvailable((Activity) context)) {
                        // Indeterminate loader. Its content is replaced with the custom layout,
                        // the window made transparent so only the animated image shows, and the
                        // dialog is handed to both recharge listeners; nothing in this method
                        // dismisses it.
                        ProgressDialog dialog = ProgressDialog.show(context, null,
                                null, true);
                        dialog.setContentView(R.layout.custom_loader);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        ImageView asclate_mini = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                        Glide.with(context).load(R.drawable.asclate_mini).into(asclate_mini);
                        // Every parameter except memberId goes through Uri.encode, so an ampersand
                        // or space in a value such as an operator name can't split the query. The
                        // two decoded native strings are appended as they are, after mobile_no.
                        String rUrl = "https://www.rechargeapi.example/api/recharge.aspx?memberid=" + ApiHelper.memberId
                                + "&tpass=" + Uri.encode(ApiHelper.password)
                                + "&operator_code=" + Uri.encode(opr_code)
                                + "&operator_name=" + Uri.encode(opr_name)
                                + "&type=" + Uri.encode(cType)
                                + "&circle_code=" + Uri.encode(opr_circle_code)
                                + "&amount=" + Uri.encode(recAmount)
                                + "&mobile_no=" + Uri.encode(mNumber)
                                + new String(Base64.decode(void_1(), 8))
                                + new String(Base64.decode(come(), 8));
                        Response.Listener<String> responseListener = new RechargeResponseListener(this, dialog);
                        Response.ErrorListener errorListener = new RechargeErrorListener(this, dialog);
                        StringRequest request = new StringRequest(Request.Method.GET, rUrl, responseListener, errorListener);
                        // The first attempt times out after 60 s. On a retry Volley adds timeout ×
                        // multiplier, so the single retry waits 120 s, and up to about 3 minutes
                        // can pass before the error listener runs.
                        RetryPolicy policy = new DefaultRetryPolicy(60 * 1000, 1, 1.0f);
                        request.setRetryPolicy(policy);
                        // The same VolleySingleton queue serves the operator lookup below.
                        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
                        requestQueue.add(request);
                    } else {
                        Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    // Looks up the operator and circle of a 10-digit mobile number
    private void fetchOperatorFunction(String number) {
        if (ApiHelper.isNetworkAvailable((Activity) context)) {
            // Clears operatorType as well, so a failed lookup leaves no operator, circle or type
            // from a previous number.
            operatorText.setText("Select Operator");
            circleText.setText("Select Circle");
            operatorName = "";
            operatorCode = "";
            circleName = "";
            circleCode = "";
            operatorType = "";
            ProgressDialog dialog = ProgressDialog.show(context, null,
                    null, true);
            dialog.setContentView(R.layout.custom_loader);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView asclate_mini = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(asclate_mini);
            String url = "https://www.rechargeapi.example/api/opratorfinder.aspx?Member_ID=" + ApiHelper.memberId
                    + "&Tpass=" + Uri.encode(ApiHelper.password)
                    + "&Mobile_Number=" + Uri.encode(number);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new OperatorResponseListener(this, dialog), new OperatorLookupErrorListener(this, dialog));
            // 15 s timeout and no retry, so a failed lookup reaches OperatorLookupErrorListener
            // after one attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
            // Throws NullPointerException if the fragment has no context yet, rather than failing
            // inside Volley.
            Objects.requireNonNull(context);
            VolleySingleton.getRequestQueue(context).add(request);
        } else {
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the same fields as the prepaid and postpaid taps but leaves tab colours, button text
     * and operatorType unchanged. Clearing mobileInput also fires the mobile watcher.
     */
    public void resetForm() {
        operatorText.setText("Select Operator");
        circleText.setText("Select Circle");
        mobileInput.setText("");
        amountInput.setText("");
        mobileNumber = "";
        operatorName = "";
        operatorCode = "";
        circleName = "";
        circleCode = "";
        amount = "";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwrites the amount with ApiHelper.planAmount on every resume, including the first one
        // and returns from the contact picker. The amount watcher then hides any amount error.
        amountInput.setText(ApiHelper.planAmount);
    }

}
