/*
 * Robolectric tests cover FirstActivity's sign-in flow. The activity swaps fragments tagged "UI"
 * (mobile check), "Login", "Forgot" and "Registration". It keeps the session both in a
 * SharedPreferences file and in ApiHelper's static fields. Helpers look fragments up by tag and
 * return them only once resumed, so each step waits for the next fragment before touching its
 * views. Failed requests are produced by pointing the "api.base" system property at an address
 * that refuses or never answers, then restoring it so later requests reach the server again. Every
 * flow begins with `mobileCheck`, which gets past the splash to the mobile-check fragment.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.history.ForgotPasswordFragment;
import app.history.RegistrationFragment;
import app.history.SplashFragment;

/** The sign-in jobs from behind the expiry gate: mobile check, login, session, credential, SMS OTP, registration, forgot password, back. */
public class SignInTest extends TestSupport {

    /**
     * The preference file holding the session. The tests read it after a login and seed it for the
     * saved-session case.
     */
    private static final String PREFS = "com.example.gpstracker.prefs";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** FirstActivity with its design values loaded, at the mobile check (showMainUi). */
    private static FirstActivity mobileCheck(ActivityController<FirstActivity> controller) {
        // Waits until ApiHelper.splashLoginStatus is "True", which comes with the design values.
        // It then calls showMainUi directly instead of waiting out the splash, and returns once
        // the "UI" fragment is resumed.
        FirstActivity activity = controller.setup().get();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        waitFor(() -> ApiHelper.splashLoginStatus.equals("True"));
        activity.showMainUi();
        waitFor(() -> resumed(activity, "UI") != null);
        return activity;
    }

    /**
     * Builds a fresh FirstActivity controller. The overload taking a controller exists so a test
     * can recreate the same activity later.
     */
    private static FirstActivity mobileCheck() {
        return mobileCheck(Robolectric.buildActivity(FirstActivity.class));
    }

    /**
     * A fragment that is added but not yet resumed counts as absent. That makes "resumed(...) !=
     * null" a wait for the transaction to finish. `view` relies on this and throws if the fragment
     * is not resumed yet.
     */
    private static Fragment resumed(FirstActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    private static View view(FirstActivity activity, String tag, int id) {
        return resumed(activity, tag).requireView().findViewById(id);
    }

    /**
     * Does not wait afterwards, because the outcome differs by number: login, a confirmation
     * dialog or registration.
     */
    private static void checkMobile(FirstActivity activity, String mobile) {
        ((EditText) view(activity, "UI", R.id.textInputEditText)).setText(mobile);
        view(activity, "UI", R.id.btn_login).performClick();
    }

    private static void openLogin(FirstActivity activity, String mobile) {
        checkMobile(activity, mobile);
        waitFor(() -> resumed(activity, "Login") != null);
    }

    private static void submitPassword(FirstActivity activity, String password) {
        ((EditText) view(activity, "Login", R.id.editText1)).setText(password);
        view(activity, "Login", R.id.button1).performClick();
    }

    /**
     * Waits until some activity was started and then consumes that record, so the next call sees
     * only later starts.
     */
    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(FirstActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Opens the reset screen from the login and taps its submit, which requests the OTP. It
     * returns once the OTP dialog is showing.
     */
    private static ForgotPasswordFragment forgotPassword(FirstActivity activity) {
        view(activity, "Login", R.id.forgotText).performClick();
        waitFor(() -> resumed(activity, "Forgot") != null);
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) resumed(activity, "Forgot");
        view(activity, "Forgot", R.id.button1).performClick();
        waitFor(() -> forgot.otpDialog != null && forgot.otpDialog.isShowing());
        return forgot;
    }

    /**
     * The same otpDialog field later holds the new-password dialog, as the forgot-password test
     * shows.
     */
    private static void submitOtp(ForgotPasswordFragment forgot, String otp) {
        forgot.otpEditText.setText(otp);
        forgot.otpDialog.findViewById(R.id.btn_otp_process).performClick();
    }

    @Test
    public void mobileCheckShowsTheDesignAndOpensTheLoginForAMember() {
        FirstActivity activity = mobileCheck();
        View screen = resumed(activity, "UI").requireView();
        // The mobile-check fragment shows both prompts from the loaded design, and the bar title
        // contains "Welcome".
        assertTrue(texts(screen).containsAll(Arrays.asList("Enter your mobile number", "We will check it with your account")));
        assertTrue(title(activity).contains("Welcome"));

        EditText mobile = (EditText) view(activity, "UI", R.id.textInputEditText);
        mobile.setText("9876500003");
        assertEquals(View.VISIBLE, view(activity, "UI", R.id.btn_login).getVisibility());
        mobile.setText("987650000"); // a digit deleted: the 9-digit number cannot be sent
        assertEquals(View.GONE, view(activity, "UI", R.id.btn_login).getVisibility());
        // Typing alone sends no verify request; only the button does.
        assertTrue(server.received("Mobileverifyapi.aspx", null).isEmpty());

        openLogin(activity, "9876500001");
        EditText phone = (EditText) view(activity, "Login", R.id.phoneEditText);
        assertEquals("9876500001", phone.getText().toString());
        // The login screen receives the checked number, shown in a disabled field.
        assertFalse(phone.isEnabled());
        assertTrue(title(activity).contains("Login"));
        assertTrue(texts(resumed(activity, "Login").requireView()).contains("Enter your password"));
    }

    @Test
    public void anotherDeviceAsksForConfirmationAndYesOpensTheLogin() {
        // A login from "device-a" completes first. Then the same number is checked with ANDROID_ID
        // "device-b". The second verify call carries that id, and the reply raises a "Confirmation
        // ? " dialog whose Yes still opens the login.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        FirstActivity first = mobileCheck();
        openLogin(first, "9876500001");
        submitPassword(first, "ravi1234");
        // Waiting for the home screen ensures the first login has completed before the second
        // device checks the number.
        nextStarted(first);

        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        FirstActivity second = mobileCheck();
        checkMobile(second, "9876500001");
        waitFor(() -> dialogTexts().contains("Confirmation ? "));
        assertEquals("device-b", server.received("Mobileverifyapi.aspx", null).get(1).get("device_unique_id"));
        withText(latestDialog().getWindow().getDecorView(), "Yes").performClick();
        waitFor(() -> resumed(second, "Login") != null);
    }

    @Test
    public void loginStoresTheSessionAndOpensTheRetailerHome() {
        FirstActivity activity = mobileCheck();
        openLogin(activity, "9876500001");
        submitPassword(activity, "ravi1234");

        // A Retailer login opens MainActivity and writes the same six values both to the
        // preference file and to ApiHelper's statics, in the order name, id, email, phone,
        // password, role.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isLogged", false));
        assertEquals(Arrays.asList("Ravi Kumar", "R1001", "ravi@shop.example", "9876500001", "ravi1234", "Retailer"),
                Arrays.asList(prefs.getString("name", ""), prefs.getString("id", ""), prefs.getString("email", ""),
                        prefs.getString("phone", ""), prefs.getString("password", ""), prefs.getString("role", "")));
        assertEquals(Arrays.asList("Ravi Kumar", "R1001", "ravi@shop.example", "9876500001", "ravi1234", "Retailer"),
                Arrays.asList(ApiHelper.name, ApiHelper.memberId, ApiHelper.email, ApiHelper.phone, ApiHelper.password, ApiHelper.role));
        assertTrue(ApiHelper.isLoggedIn);
    }

    @Test
    public void loginRefusesAnEmptyOrWrongPasswordAndSurvivesANetworkError() {
        ApiHelper.userType = "2"; // template 2 shows the empty-password error on its own layout
        FirstActivity template2 = mobileCheck();
        ((EditText) view(template2, "UI", R.id.textInputEditText_1)).setText("9876500001");
        view(template2, "UI", R.id.btn_login).performClick();
        waitFor(() -> resumed(template2, "Login") != null);
        view(template2, "Login", R.id.btn_login).performClick();
        TextInputLayout layout2 = (TextInputLayout) view(template2, "Login", R.id.textInputLayout1_1);
        assertEquals("**Please Enter Password", layout2.getError());
        assertTrue(layout2.isShown());
        // ApiHelper.userType is static, so it is put back to "1" before the next mobileCheck,
        // which uses the template-1 view ids.
        ApiHelper.userType = "1";

        FirstActivity activity = mobileCheck();
        openLogin(activity, "9876500001");
        // An empty password is caught on the screen and sends no Loginapi request.
        submitPassword(activity, "");
        assertEquals("**Please Enter Password", ((TextInputLayout) view(activity, "Login", R.id.textInputLayout1)).getError());
        assertTrue(server.received("Loginapi.aspx", null).isEmpty());

        // A wrong password is toasted, starts nothing and leaves isLogged false.
        submitPassword(activity, "wrong");
        waitFor(() -> showedToast("Invalid Mobile Number or Password"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("isLogged", false));

        // Port 1 on the loopback address refuses connections, so the login request fails. The
        // generic error is toasted, the loader is closed and nobody is logged in. The finally
        // block restores the base so the server is reached again.
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            submitPassword(activity, "ravi1234");
            waitFor(() -> showedToast(activity.getString(R.string.somethingwentwrong)));
        } finally {
            System.setProperty("api.base", base);
        }
        assertFalse(latestDialog().isShowing());
        assertFalse(ApiHelper.isLoggedIn);
    }

    @Test
    public void savedSessionOpensTheDistributorHomeWithoutAskingAgain() {
        // Seeds a Distributor session. commit writes it synchronously, before the activity reads
        // it.
        app().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("isLogged", true)
                .putString("name", "Anil Traders").putString("id", "D2001").putString("email", "anil@shop.example")
                .putString("phone", "9876500010").putString("password", "anil1234").putString("role", "Distributor").commit();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        // The splash moves on only when the main looper is advanced two seconds. With isLogged
        // set, the saved values are copied into ApiHelper and the distributor home opens without
        // any Loginapi request.
        activity.showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MainDistributerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(Arrays.asList("D2001", "Anil Traders", "9876500010", "anil1234", "Distributor"),
                Arrays.asList(ApiHelper.memberId, ApiHelper.name, ApiHelper.phone, ApiHelper.password, ApiHelper.role));
        assertTrue(ApiHelper.isLoggedIn);
        assertTrue(server.received("Loginapi.aspx", null).isEmpty());
    }

    @Test
    public void savedCredentialLogsInAndAStaleOneEnablesTheInputAgain() {
        FirstActivity activity = mobileCheck();
        // built, but no Play services app answers here: the connection fails and the mobile check stays usable
        assertTrue(activity.apiClient != null && !activity.apiClient.isConnected());
        EditText input = (EditText) view(activity, "UI", R.id.textInputEditText);
        // Disables the mobile input, which the stale-credential result below must enable again.
        activity.updateUiFragment(false);
        assertFalse(input.isEnabled());

        Intent stale = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("9876500001").setPassword("old").build());
        // A credential result arrives with request code 3. The stored "old" password is refused,
        // so the invalid toast shows and the input is enabled again. The credential with the right
        // password then logs straight in.
        activity.onActivityResult(3, Activity.RESULT_OK, stale);
        waitFor(input::isEnabled);
        assertTrue(showedToast("Invalid Mobile Number or Password"));

        Intent saved = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("9876500001").setPassword("ravi1234").build());
        activity.onActivityResult(3, Activity.RESULT_OK, saved);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(ApiHelper.isLoggedIn);
    }

    @Test
    public void smsConsentFillsTheOtpThatTheServerSent() throws Exception {
        FirstActivity activity = mobileCheck();
        openLogin(activity, "9876500002");
        ForgotPasswordFragment forgot = forgotPassword(activity);
        // The message the server sent with this OTP, read from its auth.json data. otpIn takes the
        // code from that text.
        String sms = lastSms("auth.json");

        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        shadowOf(app()).grantPermissions(SmsRetriever.SEND_PERMISSION); // the sender, Play services, holds it
        // A SUCCESS broadcast carrying a consent intent makes the activity launch that intent for
        // a result. Returning the SMS text fills the OTP field with its code, and processing it
        // opens the password step.
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(consent, shadowOf(activity).getNextStartedActivityForResult().intent);

        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        waitFor(() -> forgot.otpEditText.getText().toString().equals(otpIn(sms)));
        forgot.otpDialog.findViewById(R.id.btn_otp_process).performClick();
        waitFor(() -> forgot.passwordEditText != null && forgot.otpDialog.isShowing());
    }

    @Test
    public void forgotPasswordChecksTheOtpAndTheNewPasswordLogsIn() throws Exception {
        FirstActivity activity = mobileCheck();
        openLogin(activity, "9876500002");
        // each request that fails closes its loader: the reset, the OTP check and the new password
        view(activity, "Login", R.id.forgotText).performClick();
        waitFor(() -> resumed(activity, "Forgot") != null);
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) resumed(activity, "Forgot");
        // With the base refused, the reset request fails: "**sendForPass**" is toasted and its
        // loader is closed. After the base is restored, the same tap brings up the OTP dialog and
        // disables the number field.
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        view(activity, "Forgot", R.id.button1).performClick();
        waitFor(() -> showedToast("**sendForPass**"));
        assertFalse(latestDialog().isShowing());
        System.setProperty("api.base", base);
        view(activity, "Forgot", R.id.button1).performClick();
        waitFor(() -> forgot.otpDialog != null && forgot.otpDialog.isShowing());
        assertFalse(view(activity, "Forgot", R.id.textInputEditText).isEnabled());
        String otp = otpIn(lastSms("auth.json"));
        // The OTP check also fails while the base is refused, toasting "**OTPVerify**" and closing
        // its loader.
        System.setProperty("api.base", "http://127.0.0.1:1");
        submitOtp(forgot, otp);
        waitFor(() -> showedToast("**OTPVerify**"));
        assertFalse(latestDialog().isShowing());
        System.setProperty("api.base", base);

        // An empty OTP is flagged on the field. A wrong code reaches the server and raises an
        // "Invalid OTP" dialog while the OTP dialog stays open. The wrong code is the other of two
        // fixed codes whenever the real one is 123456. The error dialog is dismissed before the
        // real code is sent.
        submitOtp(forgot, "");
        assertEquals("Invalid OTP", forgot.otpInputLayout.getError());
        submitOtp(forgot, otp.equals("123456") ? "654321" : "123456");
        waitFor(() -> dialogTexts().contains("Invalid OTP"));
        assertTrue(forgot.otpDialog.isShowing());
        latestDialog().dismiss();

        submitOtp(forgot, otp);
        waitFor(() -> forgot.passwordEditText != null && forgot.otpDialog.isShowing());
        // After a correct OTP, otpDialog holds the dialog with the new-password field.
        Dialog passwordDialog = forgot.otpDialog;
        passwordDialog.findViewById(R.id.btn_password_submit).performClick();
        // An empty new password is flagged on its layout. A refused base then makes the change
        // fail with "**NewPassword**" and a closed loader. A successful change closes the dialog
        // and returns to the login.
        assertEquals("Enter New Password", forgot.passwordInputLayout.getError());
        forgot.passwordEditText.setText("sita&5678");
        System.setProperty("api.base", "http://127.0.0.1:1");
        passwordDialog.findViewById(R.id.btn_password_submit).performClick();
        waitFor(() -> showedToast("**NewPassword**"));
        System.setProperty("api.base", base);
        assertFalse(latestDialog().isShowing());
        passwordDialog.findViewById(R.id.btn_password_submit).performClick();
        waitFor(() -> showedToast("Password changed successfully") && resumed(activity, "Login") != null);
        assertFalse(passwordDialog.isShowing());

        // The login accepts the new password, so the change reached the server's member data.
        submitPassword(activity, "sita&5678");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void unknownNumberRegistersAfterTheFieldChecksAndTheMobileCheckThenFindsIt() throws Exception {
        FirstActivity activity = mobileCheck();
        // The number 9876500099 is unknown. It opens the registration fragment with a "not
        // registered" message and the number filled in.
        checkMobile(activity, "9876500099");
        waitFor(() -> resumed(activity, "Registration") != null);
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("Mobile Number Not Registor"));
        RegistrationFragment form = (RegistrationFragment) resumed(activity, "Registration");
        assertEquals("9876500099", form.phoneText.getText().toString());
        // the spinners show their first rows once laid out, and report them as selected
        waitFor(() -> form.memberType.equals("Retailer") && form.state.equals("Select State *"));
        assertEquals("Retailer", form.memberTypeField.getText().toString());

        // Submitting checks the first name before the state. A state left on its first row is
        // toasted with that row's text.
        form.b1.performClick();
        assertEquals("*Please Fill in First Name", form.firstNameLayout.getError());
        form.firstNameField.setText("Asha");
        form.lastNameField.setText("Verma & Sons");
        form.b1.performClick();
        assertTrue(showedToast("Select State *"));

        // Choosing state row 1 sends citybind.aspx with stateid "1" and resets the city to its
        // placeholder.
        form.stateSpinner.setSelection(1);
        waitFor(() -> form.district.equals("Select City *"));
        // a spinner may report the same pick twice: let every city list arrive before picking a city
        waitForReplies();
        // The city list for that state has three entries, and row 1 is Jaipur.
        assertEquals(3, form.districtNames.length);
        assertEquals("1", server.received("citybind.aspx", null).get(0).get("stateid"));
        form.districtSpinner.setSelection(1);
        waitFor(() -> form.district.equals("Jaipur"));
        // A five-digit zip fails the zip check; "302001" passes.
        form.zipField.setText("30200");
        form.b1.performClick();
        assertEquals("*Please Fill in Zip Code", form.zipLayout.getError());
        form.zipField.setText("302001");
        form.emailField.setText("asha@mail.com");
        form.b1.performClick();

        // Success toasts and returns to the mobile check. The request sends the first name on its
        // own, the state and city names, a Member_id of "D2001" and the member type. The stored
        // member name is first and last name joined by a space, with the "&" kept.
        waitFor(() -> showedToast("Registration Successful") && resumed(activity, "UI") != null);
        ApiServer.Call registration = server.received("registration.aspx", null).get(0);
        assertEquals(Arrays.asList("Asha", "Rajasthan", "Jaipur", "D2001", "Retailer"), Arrays.asList(registration.get("FirstName"),
                registration.get("StateName"), registration.get("CityName"), registration.get("Member_id"), registration.get("Member_Type")));
        JSONArray members = server.data("members.json").getJSONArray("members");
        assertEquals("Asha Verma & Sons", members.getJSONObject(members.length() - 1).getString("name"));
        // The newly registered number now opens the login instead of registration.
        openLogin(activity, "9876500099");
    }

    @Test
    public void backFromTheLoginReturnsToTheMobileCheckAndFromThereCloses() {
        FirstActivity activity = mobileCheck();
        openLogin(activity, "9876500001");
        // While the login shows, a receiver for SMS_RETRIEVED_ACTION is registered. Back returns
        // to the mobile check and removes it, and a second back finishes the activity.
        assertFalse(shadowOf(app()).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).isEmpty());

        activity.onBackPressed();
        waitFor(() -> resumed(activity, "UI") != null);
        assertTrue(title(activity).contains("Welcome"));
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobileCheckStillOpensTheLoginAfterTheActivityIsRecreated() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class);
        FirstActivity first = mobileCheck(controller);
        // a check that fails only once the screen is recreated closes its loader and finds no screen
        String base = System.getProperty("api.base");
        Dialog loader;
        // A ServerSocket that never accepts leaves the verify request unanswered. The base keeps
        // its host and only has its trailing port replaced. The check is sent and the activity
        // recreated inside the try. Closing the socket on leaving it makes the request fail only
        // after recreation.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("api.base", base.replaceAll(":\\d+$", ":" + silent.getLocalPort()));
            checkMobile(first, "9876500001");
            loader = latestDialog();
            controller.recreate();
        } finally {
            System.setProperty("api.base", base);
        }
        waitForReplies();
        assertFalse(loader.isShowing());
        // The controller now holds the recreated instance, whose mobile check must still reach the
        // login.
        FirstActivity activity = controller.get();
        waitFor(() -> resumed(activity, "UI") != null);
        openLogin(activity, "9876500001");
    }

    @Test
    public void deniedPermissionsShowTheSplashOnce() {
        // With the rationale flag set for every permission, the result reports every permission
        // denied. The splash fragment must then be added exactly once.
        for (String permission : PERMISSIONS) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(123, PERMISSIONS, denied);
        // Runs pending main-looper work, so any fragment transactions the result posts have run
        // before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SplashFragment).count());
    }
}
