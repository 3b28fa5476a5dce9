/*
 * Builds the password login screen for a phone number. One inflated view holds five layout
 * templates, and ApiHelper.userType picks which one is shown; each template's password field,
 * forgot-password link and login button are wired the same way. A click with a non-empty password
 * and a network connection hands a Credential of phoneNumber and password to the host
 * FirstActivity. Alongside this, onAttach registers an SmsBroadcastReceiver on the activity and
 * onCreateView starts SMS user consent. An activity result with request code 200 carrying
 * SmsRetriever.EXTRA_SMS_MESSAGE is scanned for a six-digit code, which is written into
 * ApiHelper.otpInput, and onDetach unregisters the receiver.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.api.ApiHelper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;
import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host activity must implement LoginCallback, because onAttach casts to it, and must be a
 * FirstActivity, because the forgot-password and login handlers cast to that.
 */
public class LoginFragment extends Fragment {

    /**
     * phoneNumber starts empty and is replaced by the "Phone" argument whenever arguments exist;
     * it becomes null if that key is missing, since Bundle.getString returns null then. password
     * is reread from the active template's field on each login click.
     */
    public String phoneNumber= "", password= "";
    /**
     * Views are numbered by template: only the set for the template chosen by ApiHelper.userType
     * is looked up, and the others stay null.
     */
    public RelativeLayout templateLayout1, templateLayout2, templateLayout3, templateLayout4, templateLayout5;
    public TextInputEditText phoneInput1, phoneInput2, phoneInput3, phoneInput4, phoneInput5,
            passwordInput1, passwordInput2, passwordInput3, passwordInput4, passwordInput5;
    /**
     * Shared by all templates and assigned the active template's password layout; the watchers and
     * click handlers read this field when they fire, so reassigning it would send their error
     * state to a different layout.
     */
    public TextInputLayout passwordLayout;
    public TextView forgotText, forgotText2, forgotText3, forgotText4, forgotText5,
            headerText, detailsText;
    public Button loginButton1, loginButton2, loginButton3, loginButton4, loginButton5;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Set in onAttach from the host context; the forgot-password handlers cast it to FirstActivity
     * to call showForgotPassword.
     */
    public LoginCallback callback;
    /**
     * A new receiver is created and registered in each onAttach and unregistered in onDetach.
     */
    public SmsBroadcastReceiver smsReceiver;
    /**
     * videoView and shimmerLayout are looked up only for template 5 and stay null otherwise.
     */
    public VideoView videoView;
    public ShimmerLayout shimmerLayout;

    /**
     * Takes the first six-digit run from an SMS body and sets it as the text of the shared
     * ApiHelper.otpInput view; with no run the view is left unchanged. Any exception, including
     * the one Pattern.matcher throws for a null message, is caught and reported with a short
     * toast.
     */
    private void getOtpFromMessage(String message) {
        // This will match any 6 digit number in the message
        try {
            // The empty alternative in (|^) always matches, so the pattern finds six consecutive
            // digits anywhere, not only at the start: for "Code 1234567" find() returns "123456",
            // the first six digits of the longer run.
            Pattern pattern = Pattern.compile("(|^)\\d{6}");
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                ApiHelper.otpInput.setText(matcher.group(0));
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "**getOtpFromMessage**", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200 is handled; other codes are ignored, as is a result that was not
        // RESULT_OK or came without data.
        if (requestCode == 200) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                // getStringExtra returns null when the extra is absent, and getOtpFromMessage
                // catches the resulting exception.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Empty marker interface: onAttach requires the host context to implement it, and the
     * forgot-password handlers cast the same object to FirstActivity.
     */
    public interface LoginCallback {
    }


    /**
     * Inflates the layout holding all five templates and starts SMS consent. It then shows and
     * wires only the template whose number matches ApiHelper.userType, compared ignoring case
     * against "1" to "5". userType must be non-null; any other value returns the view with no
     * template made visible here and no handlers attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        try {
            Context context = getContext();
            SmsRetrieverClient client = SmsRetriever.getClient(context);

            // A null sender asks for consent on a message from any sender; an exception from this
            // call lands in the catch below, while a failed task reaches the failure listener.
            Task<Void> task = client.startSmsUserConsent(null);
            task.addOnSuccessListener(new NoOpSuccessListener(this));

            task.addOnFailureListener(new NoOpErrorListener(this));
        } catch (Exception ex) {
            // Only a toast is shown; the login template is still built afterwards.
            Toast.makeText(getContext(), "**startSmsUserConsent**", Toast.LENGTH_SHORT).show();
        }

        if (ApiHelper.userType.equalsIgnoreCase("1")) {

            templateLayout1 = view.findViewById(R.id.template_1);
            phoneInput1 = view.findViewById(R.id.phoneEditText);
            forgotText = view.findViewById(R.id.forgotText);
            headerText = view.findViewById(R.id.txt_header);
            detailsText = view.findViewById(R.id.txt_context_details);
            scrollView = view.findViewById(R.id.scroll_view);
            contentLayout = view.findViewById(R.id.linear_layout);
            passwordInput1 = view.findViewById(R.id.editText1);
            passwordLayout = view.findViewById(R.id.textInputLayout1);
            loginButton1 = view.findViewById(R.id.button1);

            templateLayout1.setVisibility(View.VISIBLE);
            // Theming applies only to template 1, and only when splashLoginStatus equals "True"
            // ignoring case; each colour or text is applied only when its ApiHelper value is
            // non-empty, so empty values keep the layout's defaults.
            if (!ApiHelper.splashLoginStatus.equalsIgnoreCase("")) {
                if (ApiHelper.splashLoginStatus.equalsIgnoreCase("True")) {
                    if (!ApiHelper.loginBgColor.equalsIgnoreCase("")) {
                        // Each colour value must be a form Color.parseColor accepts, such as
                        // #RRGGBB or #AARRGGBB, otherwise it throws IllegalArgumentException out
                        // of onCreateView.
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.loginBgColor));
                        contentLayout.setBackgroundColor(Color.parseColor(ApiHelper.loginBgColor));
                    }
                    if (!ApiHelper.loginButtonBgColor.equalsIgnoreCase("")) {
                        loginButton1.setBackgroundColor(Color.parseColor(ApiHelper.loginButtonBgColor));
                    }
                    if (!ApiHelper.loginHeaderTextColor.equalsIgnoreCase("")) {
                        headerText.setTextColor(Color.parseColor(ApiHelper.loginHeaderTextColor));
                    }
                    if (!ApiHelper.loginContextTextColor.equalsIgnoreCase("")) {
                        detailsText.setTextColor(Color.parseColor(ApiHelper.loginContextTextColor));
                    }
                    if (!ApiHelper.loginForgetPassColor.equalsIgnoreCase("")) {
                        forgotText.setTextColor(Color.parseColor(ApiHelper.loginForgetPassColor));
                    }
                    if (!ApiHelper.loginButtonColor.equalsIgnoreCase("")) {
                        loginButton1.setTextColor(Color.parseColor(ApiHelper.loginButtonColor));
                    }
                    if (!ApiHelper.loginHeadText.equalsIgnoreCase("")) {
                        headerText.setText(ApiHelper.loginHeadText);
                    }
                    if (!ApiHelper.loginContextText.equalsIgnoreCase("")) {
                        detailsText.setText(ApiHelper.loginContextText);
                    }
                    if (!ApiHelper.loginForgetPassText.equalsIgnoreCase("")) {
                        forgotText.setText(ApiHelper.loginForgetPassText);
                    }
                    if (!ApiHelper.loginButtonText.equalsIgnoreCase("")) {
                        loginButton1.setText(ApiHelper.loginButtonText);
                    }
                }
            }
            // With arguments, the phone number is shown in a disabled, non-focusable field so only
            // the password can be typed; without arguments phoneNumber keeps its previous value,
            // initially empty.
            Bundle args = getArguments();
            if (args != null) {
                phoneNumber = args.getString("Phone");
                phoneInput1.setText(phoneNumber);
                phoneInput1.setTextColor(Color.parseColor("#546e7a"));
                phoneInput1.setEnabled(false);
                phoneInput1.setFocusable(false);
            }

            // Any edit clears the error left by an empty-password click.
            passwordInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Requires the host to be a FirstActivity; callback is already set because onAttach
            // runs before onCreateView.
            forgotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) callback).showForgotPassword();
                }
            });
            // An empty password shows an error and sends nothing. If ApiHelper reports a network,
            // a Credential with phoneNumber as its id and the typed password goes to the host's
            // loginWithCredentialLoader, and the error is cleared. Offline, only a toast is shown.
            // For example, an empty field online still stops at the error branch without checking
            // the network.
            loginButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    password = passwordInput1.getText().toString();
                    if (password.isEmpty()) {
                        passwordLayout.setError("**Please Enter Password");
                    } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                        Credential credential = new Credential.Builder(phoneNumber).setPassword(password)
                                .build();
                        ((FirstActivity) getActivity()).loginWithCredentialLoader(credential);
                        passwordLayout.setErrorEnabled(false);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("2")) {

            // Templates 2 to 4 repeat template 1's argument handling, watcher and click logic
            // against their own view ids, without the ApiHelper theming step.
            templateLayout2 = view.findViewById(R.id.template_2);
            phoneInput2 = view.findViewById(R.id.phoneEditText_1);
            forgotText2 = view.findViewById(R.id.forgotText_1);
            TextView headerText2 = view.findViewById(R.id.txt_header_1);
            TextView detailsText2 = view.findViewById(R.id.txt_context_details_1);
            // scrollView and contentLayout are reassigned per template: templates 1 and 2 share
            // scroll_view, and templates 1 to 4 share linear_layout.
            scrollView = view.findViewById(R.id.scroll_view);
            contentLayout = view.findViewById(R.id.linear_layout);
            passwordInput2 = view.findViewById(R.id.editText1_1);
            passwordLayout = view.findViewById(R.id.textInputLayout1_1);
            loginButton2 = view.findViewById(R.id.btn_login);

            templateLayout2.setVisibility(View.VISIBLE);

            Bundle args = getArguments();
            if (args != null) {
                phoneNumber = args.getString("Phone");
                phoneInput2.setText(phoneNumber);
                phoneInput2.setTextColor(Color.parseColor("#546e7a"));
                phoneInput2.setEnabled(false);
                phoneInput2.setFocusable(false);
            }

            passwordInput2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            forgotText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) callback).showForgotPassword();
                }
            });
            // Same three outcomes as template 1's button, reading passwordInput2.
            loginButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    password = passwordInput2.getText().toString();
                    if (password.isEmpty()) {
                        passwordLayout.setError("**Please Enter Password");
                    } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                        Credential credential = new Credential.Builder(phoneNumber).setPassword(password)
                                .build();
                        ((FirstActivity) getActivity()).loginWithCredentialLoader(credential);
                        passwordLayout.setErrorEnabled(false);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (ApiHelper.userType.equalsIgnoreCase("3")) {

            templateLayout3 = view.findViewById(R.id.template_3);
            phoneInput3 = view.findViewById(R.id.phoneEditText_2);
            forgotText3 = view.findViewById(R.id.forgotText_2);
            TextView headerText3 = view.findViewById(R.id.txt_header_2);
            TextView detailsText3 = view.findViewById(R.id.txt_context_details_2);
            // Template 3 finds its scroll view by R.id.scroll rather than scroll_view.
            scrollView = view.findViewById(R.id.scroll);
            contentLayout = view.findViewById(R.id.linear_layout);
            passwordInput3 = view.findViewById(R.id.editText1_2);
            passwordLayout = view.findViewById(R.id.textInputLayout1_2);
            loginButton3 = view.findViewById(R.id.btn_login_2);

            templateLayout3.setVisibility(View.VISIBLE);

            Bundle args = getArguments();
            if (args != null) {
                phoneNumber = args.getString("Phone");
                phoneInput3.setText(phoneNumber);
                phoneInput3.setTextColor(Color.parseColor("#546e7a"));
                phoneInput3.setEnabled(false);
                phoneInput3.setFocusable(false);
            }

            passwordInput3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            forgotText3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) callback).showForgotPassword();
                }
            });
            // Same three outcomes as template 1's button, reading passwordInput3.
            loginButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    password = passwordInput3.getText().toString();
                    if (password.isEmpty()) {
                        passwordLayout.setError("**Please Enter Password");
                    } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                        Credential credential = new Credential.Builder(phoneNumber).setPassword(password)
                                .build();
                        ((FirstActivity) getActivity()).loginWithCredentialLoader(credential);
                        passwordLayout.setErrorEnabled(false);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("4")) {

            templateLayout4 = view.findViewById(R.id.template_4);
            phoneInput4 = view.findViewById(R.id.phoneEditText_3);
            forgotText4 = view.findViewById(R.id.forgotText_3);
            TextView headerText4 = view.findViewById(R.id.txt_header_3);
            TextView detailsText4 = view.findViewById(R.id.txt_context_details_3);
            // Template 4 uses its own scroll_3 container with the shared linear_layout.
            scrollView = view.findViewById(R.id.scroll_3);
            contentLayout = view.findViewById(R.id.linear_layout);
            passwordInput4 = view.findViewById(R.id.editText1_3);
            passwordLayout = view.findViewById(R.id.textInputLayout1_3);
            loginButton4 = view.findViewById(R.id.btn_login_3);

            templateLayout4.setVisibility(View.VISIBLE);

            Bundle args = getArguments();
            if (args != null) {
                phoneNumber = args.getString("Phone");
                phoneInput4.setText(phoneNumber);
                phoneInput4.setTextColor(Color.parseColor("#546e7a"));
                phoneInput4.setEnabled(false);
                phoneInput4.setFocusable(false);
            }

            passwordInput4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            forgotText4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) callback).showForgotPassword();
                }
            });
            // Same three outcomes as template 1's button, reading passwordInput4.
            loginButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    password = passwordInput4.getText().toString();
                    if (password.isEmpty()) {
                        passwordLayout.setError("**Please Enter Password");
                    } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                        Credential credential = new Credential.Builder(phoneNumber).setPassword(password)
                                .build();
                        ((FirstActivity) getActivity()).loginWithCredentialLoader(credential);
                        passwordLayout.setErrorEnabled(false);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("5")) {

            // Template 5 adds a shimmer animation and a looping background video, and uses its own
            // scroll_4 and linear_layout_4 containers.
            templateLayout5 = view.findViewById(R.id.template_5);
            phoneInput5 = view.findViewById(R.id.phoneEditText_4);
            forgotText5 = view.findViewById(R.id.forgotText_4);
            TextView headerText5 = view.findViewById(R.id.txt_header_4);
            scrollView = view.findViewById(R.id.scroll_4);
            contentLayout = view.findViewById(R.id.linear_layout_4);
            passwordInput5 = view.findViewById(R.id.editText1_4);
            passwordLayout = view.findViewById(R.id.textInputLayout1_4);
            loginButton5 = view.findViewById(R.id.btn_login_4);
            videoView = view.findViewById(R.id.video_view);
            shimmerLayout = view.findViewById(R.id.shimmer_lay);
            templateLayout5.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            // The video is streamed from a remote address, so playback depends on network access.
            Uri uri = Uri.parse("https://ixolit-media.ixocreate.com/49/ae/38/ixopay-header-animation-video.webm");
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.requestFocus();
            // VideoView exposes its MediaPlayer only through callbacks, so looping is set here
            // once the player is prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });

            Bundle args = getArguments();
            if (args != null) {
                phoneNumber = args.getString("Phone");
                phoneInput5.setText(phoneNumber);
                phoneInput5.setTextColor(Color.parseColor("#546e7a"));
                phoneInput5.setEnabled(false);
                phoneInput5.setFocusable(false);
            }

            passwordInput5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            forgotText5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) callback).showForgotPassword();
                }
            });
            // Same three outcomes as template 1's button, reading passwordInput5.
            loginButton5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    password = passwordInput5.getText().toString();
                    if (password.isEmpty()) {
                        passwordLayout.setError("**Please Enter Password");
                    } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                        Credential credential = new Credential.Builder(phoneNumber).setPassword(password)
                                .build();
                        ((FirstActivity) getActivity()).loginWithCredentialLoader(credential);
                        passwordLayout.setErrorEnabled(false);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Returned whether or not a template matched userType.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Casts the host to LoginCallback, which throws ClassCastException if the host does not
     * implement it. It then creates a fresh SmsBroadcastReceiver, gives it a SmsReceiverCallback
     * bound to this fragment, and registers it on the activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (LoginCallback) context;
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.consentListener = new SmsReceiverCallback(this);

            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The receiver is registered on getActivity(), so the unregister call further down must use the
            // same object and the same smsReceiver instance.
            // Play services sends the broadcast from another app: exported (required from target API 34), heard only from a sender holding SEND_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The overload taking flags exists from API 26, so older devices use the
                // four-argument form, which has no export flag.
                getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }
        } catch (Exception ex) {
            // A failed registration only shows a toast; onDetach then ignores the unregister
            // failure for a receiver that was never registered.
            Toast.makeText(getContext(), "**registerBroadcastReceiver**", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * onPause and onResume only delegate to the superclass; neither the SMS receiver nor the video
     * is paused or resumed here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the registration in onAttach, unless that failed.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver not registered on
            // that context; only that exception is caught, so detaching continues after a failed
            // registration.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
