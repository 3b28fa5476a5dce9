/*
 * Runs a password reset in three steps: enter a phone number, confirm a one-time code, then enter
 * a new password. onCreateView reads ApiHelper.userType ("1" to "5") and shows one of five layout
 * variants, binding only that variant's phone field and button. A click stores the phone number in
 * phoneNumber and calls requestPasswordReset. A "True" reply opens the code dialog through
 * showOtpDialog, whose submit calls verifyOtp with phoneNumber and otp. A "True" reply there opens
 * showPasswordDialog. The dialogs share the otpDialog field, and verifyOtp relies on phoneNumber
 * still holding the number from the first click.
 */
package app.history;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import com.bumptech.glide.Glide;
import com.tapadoo.alerter.Alert;
import com.tapadoo.alerter.Alerter;

public class ForgotPasswordFragment extends Fragment {

    /**
     * submitButton belongs to variant "1" and forgotButton2 to forgotButton5 to variants "2" to
     * "5". The four dialog buttons are bound by the static dialog builders, not by onCreateView.
     */
    public Button submitButton, forgotButton2, forgotButton3, forgotButton4, forgotButton5, otpSubmitButton, otpCancelButton, passwordCancelButton, passwordSubmitButton;
    /**
     * These start as empty strings so the equals and equalsIgnoreCase checks work before any
     * assignment. phoneNumber is set on click and reused by both requests, otp mirrors the code
     * field, and status keeps the last Status read from the server.
     */
    public String phoneNumber="", status="", otp="", newPassword="", spareText2="",  spareText3 ="";
    /**
     * The numeric suffix matches the user-type variant. For any one view, only the set for the
     * current ApiHelper.userType is bound and the others stay null; the otp and password layouts
     * are filled by the dialog builders.
     */
    public TextInputLayout phoneInputLayout, phoneInputLayout2, phoneInputLayout3, phoneInputLayout4, phoneInputLayout5, otpInputLayout, passwordInputLayout;
    public TextInputEditText phoneEditText, phoneEditText2, phoneEditText3, phoneEditText4, phoneEditText5, otpEditText, passwordEditText;
    /**
     * Holds whichever dialog is currently open. showOtpDialog stores the code dialog here and
     * showPasswordDialog later replaces it with the password dialog, so each cancel button
     * dismisses the dialog that is current at that moment.
     */
    public AlertDialog otpDialog;
    public LinearLayout headerLayout;
    /**
     * Containers made visible for variants "2" to "5"; variant "1" uses headerLayout instead.
     */
    public RelativeLayout layout2, layout3, layout4, layout5;
    public TextView headerText, detailsText;
    /**
     * Bound only for variant "5"; null for every other user type.
     */
    public VideoView videoView;
    public ShimmerLayout shimmerLayout;
    /**
     * The phone number to pre-fill arrives through the argument bundle under the key "Phone", not
     * through this constructor.
     */
    public ForgotPasswordFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates a single layout that holds all five variants and reveals one of them.
     * ApiHelper.userType must not be null, because equalsIgnoreCase is called on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View homePageView = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // Variant "1" is the only one themed from the ApiHelper.forget* strings; variants "2" to
        // "5" keep their layout styling.
        if (ApiHelper.userType.equalsIgnoreCase("1")){
            phoneInputLayout=homePageView.findViewById(R.id.textInputLayout);
            phoneEditText=homePageView.findViewById(R.id.textInputEditText);
            headerLayout=homePageView.findViewById(R.id.linear_layout);
            headerText=homePageView.findViewById(R.id.txt_header);
            detailsText=homePageView.findViewById(R.id.txt_context_details);
            submitButton=homePageView.findViewById(R.id.button1);

            headerLayout.setVisibility(View.VISIBLE);
            // Theming applies only when splashLoginStatus is "True" in any letter case. Each value
            // is applied only if non-empty, so an empty string keeps the layout default. Color
            // strings must be in a form Color.parseColor accepts, such as "#RRGGBB", otherwise it
            // throws IllegalArgumentException.
            if (!ApiHelper.splashLoginStatus.equalsIgnoreCase("") && ApiHelper.splashLoginStatus.equalsIgnoreCase("True")) {
                if (!ApiHelper.forgetBgColor.equalsIgnoreCase("")) {
                    headerLayout.setBackgroundColor(Color.parseColor(ApiHelper.forgetBgColor));
                }
                if (!ApiHelper.forgetButtonBgColor.equalsIgnoreCase("")) {
                    submitButton.setBackgroundColor(Color.parseColor(ApiHelper.forgetButtonBgColor));
                }
                if (!ApiHelper.forgetHeaderTextColor.equalsIgnoreCase("")) {
                    headerText.setTextColor(Color.parseColor(ApiHelper.forgetHeaderTextColor));
                }
                if (!ApiHelper.forgetTextContentColor.equalsIgnoreCase("")) {
                    detailsText.setTextColor(Color.parseColor(ApiHelper.forgetTextContentColor));
                }
                if (!ApiHelper.forgetButtonTextColor.equalsIgnoreCase("")) {
                    submitButton.setTextColor(Color.parseColor(ApiHelper.forgetButtonTextColor));
                }
                if (!ApiHelper.forgetHeaderText.equalsIgnoreCase("")) {
                    headerText.setText(ApiHelper.forgetHeaderText);
                }
                if (!ApiHelper.forgetTextContent.equalsIgnoreCase("")) {
                    detailsText.setText(ApiHelper.forgetTextContent);
                }
                if (!ApiHelper.forgetButtonText.equalsIgnoreCase("")) {
                    submitButton.setText(ApiHelper.forgetButtonText);
                }
            }
            // When arguments exist, the phone field is filled from "Phone" and locked, so the
            // reset goes to the number the caller supplied rather than one the user types.
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                phoneEditText.setText(bundle2.getString("Phone"));
                phoneEditText.setEnabled(false);
                phoneEditText.setFocusable(false);
            }
        }
        else if (ApiHelper.userType.equalsIgnoreCase("2")){
            phoneInputLayout2 =homePageView.findViewById(R.id.textInputLayout_1);
            phoneEditText2=homePageView.findViewById(R.id.textInputEditText_1);
            layout2=homePageView.findViewById(R.id.linear_layout_2);
            TextView headerText= homePageView.findViewById(R.id.txt_header_1);
            TextView detailsText = homePageView.findViewById(R.id.txt_context_details_1);
            forgotButton2 =homePageView.findViewById(R.id.btn_forgot_pass);

            layout2.setVisibility(View.VISIBLE);
            Bundle bundle2 = getArguments();
            if (bundle2 != null){
                phoneEditText2.setText(bundle2.getString("Phone"));
                // Variants "2" to "5" also give the locked text a fixed color, which variant "1"
                // does not do.
                phoneEditText2.setTextColor(Color.parseColor("#546e7a"));
                phoneEditText2.setEnabled(false);
                phoneEditText2.setFocusable(false);
            }


        }

        else if (ApiHelper.userType.equalsIgnoreCase("3")){
            phoneInputLayout3 =homePageView.findViewById(R.id.textInputLayout_2);
            phoneEditText3=homePageView.findViewById(R.id.textInputEditText_2);
            layout3=homePageView.findViewById(R.id.linear_layout_3);
            TextView headerText= homePageView.findViewById(R.id.txt_header_2);
            TextView detailsText = homePageView.findViewById(R.id.txt_context_details_2);
            forgotButton3=homePageView.findViewById(R.id.btn_forgot_pass_2);

            layout3.setVisibility(View.VISIBLE);
            Bundle bundle2 = getArguments();
            if (bundle2 != null){
                phoneEditText3.setText(bundle2.getString("Phone"));
                phoneEditText3.setTextColor(Color.parseColor("#546e7a"));
                phoneEditText3.setEnabled(false);
                phoneEditText3.setFocusable(false);
            }

        }
        else if (ApiHelper.userType.equalsIgnoreCase("4")){
            phoneInputLayout4 =homePageView.findViewById(R.id.textInputLayout_3);
            phoneEditText4=homePageView.findViewById(R.id.textInputEditText_3);
            layout4=homePageView.findViewById(R.id.linear_layout_4);
            TextView headerText= homePageView.findViewById(R.id.txt_header_3);
            TextView detailsText = homePageView.findViewById(R.id.txt_context_details_3);
            forgotButton4=homePageView.findViewById(R.id.btn_forgot_pass_3);

            layout4.setVisibility(View.VISIBLE);
            Bundle bundle2 = getArguments();
            if (bundle2 != null){
                phoneEditText4.setText(bundle2.getString("Phone"));
                phoneEditText4.setTextColor(Color.parseColor("#546e7a"));
                phoneEditText4.setEnabled(false);
                phoneEditText4.setFocusable(false);
            }
        }
        else if (ApiHelper.userType.equalsIgnoreCase("5")) {
            phoneInputLayout5 =homePageView.findViewById(R.id.textInputLayout_4);
            phoneEditText5=homePageView.findViewById(R.id.textInputEditText_4);
            layout5=homePageView.findViewById(R.id.linear_layout_5);
            TextView headerText= homePageView.findViewById(R.id.txt_header_4);
            TextView detailsText = homePageView.findViewById(R.id.txt_context_details_4);
            forgotButton5=homePageView.findViewById(R.id.btn_forgot_pass_4);

            // Variant "5" additionally has a background video and a shimmer effect, so these two
            // fields are bound only here.
            videoView=homePageView.findViewById(R.id.video_view);
            shimmerLayout=homePageView.findViewById(R.id.shimmer_lay);

            layout5.setVisibility(View.VISIBLE);
            // Shimmer starts right away. The video is loaded from a remote URI and started, and
            // looping is set in onPrepared because the MediaPlayer is only handed over once it is
            // prepared.
            shimmerLayout.startShimmerAnimation();
            Uri uri = Uri.parse("https://ixolit-media.ixocreate.com/49/ae/38/ixopay-header-animation-video.webm");
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });
            Bundle bundle2 = getArguments();
            if (bundle2 != null){
                phoneEditText5.setText(bundle2.getString("Phone"));
                phoneEditText5.setTextColor(Color.parseColor("#546e7a"));
                phoneEditText5.setEnabled(false);
                phoneEditText5.setFocusable(false);
            }
        }
        else {
            // An unrecognised user type returns the bare inflated view with no field, button or
            // listener bound.
            return homePageView;
        }


        // A second dispatch on the same value attaches the click handler. It must use the same
        // branches as the chain above, since each variant's button is null for every other type.
        if (ApiHelper.userType.equalsIgnoreCase("1")) {
            submitButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field text goes into phoneNumber, which requestPasswordReset and later
                    // verifyOtp read. Only the empty string is rejected with an error on the
                    // layout; any other text is sent as it is.
                    phoneNumber = phoneEditText.getText().toString();
                    if (phoneNumber.equals("")) {
                        phoneInputLayout.setError("Invalid Phone Number");
                    } else {
                        // Offline shows the offline_text toast and sends nothing;
                        // requestPasswordReset checks the network again on its own.
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            requestPasswordReset();
                        }
                        else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        else if (ApiHelper.userType.equalsIgnoreCase("2")){
            // Same flow as variant "1", reading from and marking errors on this variant's numbered
            // field.
            forgotButton2.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = phoneEditText2.getText().toString();
                    if (phoneNumber.equals("")) {
                        phoneInputLayout2.setError("Invalid Phone Number");
                    } else {
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            requestPasswordReset();
                        }
                        else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        else if (ApiHelper.userType.equalsIgnoreCase("3")){
            forgotButton3.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = phoneEditText3.getText().toString();
                    if (phoneNumber.equals("")) {
                        phoneInputLayout3.setError("Invalid Phone Number");
                    } else {
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            requestPasswordReset();
                        }
                        else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        else if (ApiHelper.userType.equalsIgnoreCase("4")){
            forgotButton4.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = phoneEditText4.getText().toString();
                    if (phoneNumber.equals("")) {
                        phoneInputLayout4.setError("Invalid Phone Number");
                    } else {
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            requestPasswordReset();
                        }
                        else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        else if (ApiHelper.userType.equalsIgnoreCase("5")){
            // Same flow for variant "5"; the video and shimmer play on regardless of the request.
            forgotButton5.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = phoneEditText5.getText().toString();
                    if (phoneNumber.equals("")) {
                        phoneInputLayout5.setError("Invalid Phone Number");
                    } else {
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            requestPasswordReset();
                        }
                        else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        return homePageView;
    }


    /**
     * This override and the four after it only delegate to super and add no behavior.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static builder that writes its views into the given fragment's fields, so verifyOtp and the
     * handlers reach them through that fragment. The code field is also stored in
     * ApiHelper.otpInput, which makes it reachable from outside this fragment.
     */
    public static void showOtpDialog(ForgotPasswordFragment otpDialogFragment){
        LayoutInflater layoutInflater = LayoutInflater.from(otpDialogFragment.getActivity());
        // A null root is passed because the dialog supplies the parent through setView.
        View otpView = layoutInflater.inflate(R.layout.otp_dialog_layout, null);
        otpDialogFragment.otpInputLayout = otpView.findViewById(R.id.textInputLayout_otp);
        otpDialogFragment.otpEditText = otpView.findViewById(R.id.textInputEditText_otp);
        ApiHelper.otpInput = otpDialogFragment.otpEditText;
        otpDialogFragment.otpSubmitButton = otpView.findViewById(R.id.btn_otp_process);
        otpDialogFragment.otpCancelButton = otpView.findViewById(R.id.btn_otp_cancel);

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(otpDialogFragment.getActivity());
        dialogbuilder.setView(otpView);
        // Not cancelable, so back and outside touches do nothing; only the cancel button or a
        // successful verifyOtp closes the dialog.
        dialogbuilder.setCancelable(false);
        otpDialogFragment.otpDialog = dialogbuilder.create();
        otpDialogFragment.otpDialog.show();

        // Copies the field into the fragment's otp field after each edit. The submit handler and
        // verifyOtp read otp rather than the field itself.
        otpDialogFragment.otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                otpDialogFragment.otp = otpDialogFragment.otpEditText.getText().toString();
            }
        });
        otpDialogFragment.otpSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty otp shows "Invalid OTP" on the layout. Otherwise verifyOtp runs if the
                // device is online.
                if (otpDialogFragment.otp.equals("")) {
                    otpDialogFragment.otpInputLayout.setError("Invalid OTP");
                }
                else {
                    if (ApiHelper.isNetworkAvailable(otpDialogFragment.getActivity())) {
                        otpDialogFragment.verifyOtp();
                    } else {
                        Toast.makeText(otpDialogFragment.getActivity(), otpDialogFragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        otpDialogFragment.otpCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialogFragment.otpDialog.dismiss();
            }
        });
    }

    /**
     * Runs only after verifyOtp has dismissed the code dialog, and then reuses the otpDialog field
     * for the password dialog it creates.
     */
    public static void showPasswordDialog(ForgotPasswordFragment passwordDialogFragment){
        LayoutInflater layoutInflater = LayoutInflater.from(passwordDialogFragment.getActivity());
        View passwordView = layoutInflater.inflate(R.layout.password_dialog_layout, null);
        passwordDialogFragment.passwordInputLayout = passwordView.findViewById(R.id.textInputLayout_password);
        passwordDialogFragment.passwordEditText = passwordView.findViewById(R.id.textInputEditText_password);
        passwordDialogFragment.passwordCancelButton = passwordView.findViewById(R.id.btn_password_cancel);
        passwordDialogFragment.passwordSubmitButton = passwordView.findViewById(R.id.btn_password_submit);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(passwordDialogFragment.getActivity());
        dialogBuilder.setView(passwordView);
        dialogBuilder.setCancelable(false);
        passwordDialogFragment.otpDialog = dialogBuilder.create();
        passwordDialogFragment.otpDialog.show();

        // Every submit plays the shake animation on the password field, then hands the click to a
        // new PasswordSubmitListener built around this fragment, passing on the same view.
        passwordDialogFragment.passwordSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation animScale;
                animScale = AnimationUtils.loadAnimation(passwordDialogFragment.getActivity(), R.anim.anim_shake);
                passwordDialogFragment.passwordEditText.setAnimation(animScale);
                passwordDialogFragment.passwordEditText.startAnimation(animScale);
                Toast.makeText(passwordDialogFragment.getActivity(),"hellooooooo",Toast.LENGTH_SHORT).show();
                new PasswordSubmitListener(passwordDialogFragment).onClick(view);
            }
        });
        // Dismisses through otpDialog, which at this point holds the password dialog.
        passwordDialogFragment.passwordCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialogFragment.otpDialog.dismiss();
            }
        });
    }

    /**
     * Sends phoneNumber to the reset endpoint with a GET and shows a blocking loader while the
     * request runs. phoneNumber must already be set by a click handler.
     */
    public void requestPasswordReset(){
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // An indeterminate, non-cancelable loader whose content is replaced by custom_loader,
            // with Glide loading the animated drawable into its image view.
            final ProgressDialog progress = ProgressDialog.show(getActivity(), null, null, true);
            progress.setContentView(R.layout.custom_loader);
            // transparent window so only the loader image shows
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            final ImageView imageView = progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imageView);
            final String url = "https://www.portal.example/api/Forgetpassword.aspx?ClientIDs=" + "25" + "&mobileno=" + phoneNumber;
            Request<JSONArray> forgotPasswordRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray resultArray) {
                    progress.dismiss();
                    try {
                        // Only the first array element is read. An empty array or a missing
                        // "Status" or "Message" key throws JSONException, which is printed and
                        // leaves the user with no message; the loader is already dismissed.
                        JSONObject resultObject = resultArray.getJSONObject(0);
                        // status is overwritten only by a non-empty Status. Example: a first reply
                        // with Status "" leaves status "" and shows the generic error toast, but
                        // after an earlier "True" an empty Status keeps "True" and opens the code
                        // dialog again.
                        if (!resultObject.getString("Status").equalsIgnoreCase("")) {
                            status = resultObject.getString("Status");
                        }
                        // "True" opens the code dialog, "False" shows the server Message in a
                        // banner, and any other value shows the generic error string.
                        if (status.equalsIgnoreCase("True")) {
                            ForgotPasswordFragment.showOtpDialog(ForgotPasswordFragment.this);
                        } else if (status.equalsIgnoreCase("False")) {
                            String errorMessage = "";
                            if (!resultObject.getString("Message").equalsIgnoreCase("")) {
                                errorMessage = resultObject.getString("Message");
                            }
                            // The banner title is set only when getAlert returns an alert; the
                            // banner stays for 5000 ms with the error icon on the accent color.
                            Alerter alerter = Alerter.create(getActivity());
                            Alert alert = alerter.getAlert();
                            if (alert != null) {
                                alert.setTitle("Error !");
                            }
                            alerter.setText(errorMessage);
                            alerter.setDuration(5000L);
                            alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                            alerter.setBackgroundColorRes(R.color.colorAccent);
                            alerter.show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A timeout, HTTP error or network failure dismisses the loader and shows only
                    // a short fixed-text toast, with no detail from the server.
                    progress.dismiss();
                    Toast.makeText(getActivity(), "**sendForPass**", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = VolleySingleton.getInstance(getActivity());
            // 60000 ms initial timeout, one retry and a backoff multiplier of 1.0. Volley adds
            // timeout × multiplier per retry, so the retry waits 60000 + 60000 × 1.0 = 120000 ms,
            // and the error listener fires after up to about 180 s.
            forgotPasswordRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(forgotPasswordRequest);
        }
        else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends phoneNumber and otp to the code-check endpoint. It depends on phoneNumber from the
     * earlier reset click and on otp filled by the dialog's text watcher.
     */
    public void verifyOtp(){
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            final ProgressDialog progress = ProgressDialog.show(getActivity(), null, null, true);
            progress.setContentView(R.layout.custom_loader);
            // transparent window so only the loader image shows
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            final ImageView imageView = progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imageView);
            final String url = "https://www.portal.example/api/Otpcheck.aspx?ClientIDs=" + "25" + "&mobileno=" + phoneNumber + "&otp=" + otp;
            Request<JSONArray> jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray resultArray) {
                    progress.dismiss();
                    try {
                        JSONObject resultObject = resultArray.getJSONObject(0);
                        status = "";
                        if (!resultObject.getString("Status").equalsIgnoreCase("")) {
                            // An empty Status leaves status empty, not the "True" that opened the
                            // OTP dialog.
                            status = resultObject.getString("Status");
                        }
                        // The code dialog is dismissed before showPasswordDialog runs, because
                        // that call overwrites otpDialog. In the reverse order, the dismiss would
                        // close the new password dialog and leave the code dialog open.
                        if (status.equalsIgnoreCase("True")) {
                            otpDialog.dismiss();
                            ForgotPasswordFragment.showPasswordDialog(ForgotPasswordFragment.this);
                        } else if (status.equalsIgnoreCase("False")) {
                            String errorMessage = "";
                            if (!resultObject.getString("Message").equalsIgnoreCase("")) {
                                errorMessage = resultObject.getString("Message");
                            }
                            // A "False" reply here goes through ApiHelper.showErrorDialog with the
                            // server Message, not the banner used by requestPasswordReset.
                            ApiHelper.showErrorDialog(getActivity(), errorMessage);
                        } else {
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same failure handling as the reset request: the loader closes and a
                    // fixed-text toast appears, and the code dialog stays open so the user can
                    // retry.
                    progress.dismiss();
                    Toast.makeText(getActivity(),"**OTPVerify**",Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = VolleySingleton.getInstance(getActivity());
            // Same timing as the reset request: one retry, and up to about 180 s before the error
            // listener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(jsonRequest);
        }
        else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
