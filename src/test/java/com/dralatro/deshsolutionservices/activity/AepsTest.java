/*
 * Drives the AEPS screen and the Move To Bank settlement the way a retailer would, starting from
 * the home fragment of MainActivity. Each test first sets the static ApiHelper session fields and
 * builds MainActivity, then taps a tile and builds the started screen from the captured intent. It
 * then works the real form widgets and checks both the dialogs shown and the server's stored
 * state: members.json balances, ledger.json transactions and the requests received. The helpers
 * must run in order, home before any tile tap, because they share the mainActivity field.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;
import com.dralatro.deshsolutionservices.service.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiHelper;
import app.history.AepsSettlementFragment;
import app.history.HomeFragment;

/** AEPS (device choice, services, KYC registration, design) and Move To Bank, from the retailer home. */
public class AepsTest extends TestSupport {

    /**
     * Set by home() and read later to capture started activities and reach the fragment manager,
     * so every helper that uses it must run after home().
     */
    private MainActivity mainActivity;

    /** The member's session as login leaves it, then the retailer home with its menus and KYC loaded. */
    private HomeFragment home(String memberId, String mobile, String password) {
        // Filling these static fields before the activity is built lets MainActivity load the home
        // as a logged-in retailer without going through the login screen.
        ApiHelper.memberId = memberId;
        ApiHelper.phone = mobile;
        ApiHelper.password = password;
        ApiHelper.role = "Retailer";
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("Home");
        // The home is ready only once both adapters exist, the KYC status has arrived and the
        // home's own dialog is up; that dialog is closed before the fragment is handed back.
        waitFor(() -> fragment.menuAdapter != null && fragment.servicesAdapter != null && !ApiHelper.kycStatus.isEmpty()
                && fragment.dialog.isShowing());
        fragment.dialog.dismiss();
        return fragment;
    }

    /** The home's AEPS tile (GPS is on by default), then the AEPS screen it opens. */
    private AEPSActivity aepsFromHome(String memberId, String mobile, String password) {
        // getNextStartedActivity pops the intent the tile started, and the AEPS activity is built
        // from that same intent so its extras, such as the KYC type, reach the screen.
        tap(home(memberId, mobile, password).offersList, "AEPS (ICICI Bank)");
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(AEPSActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AEPSActivity.class, intent).setup().get();
    }

    /**
     * Asserts the device-choice dialog is open before clicking one of its buttons, so a test fails
     * here rather than clicking a view on a closed dialog.
     */
    private static void chooseDevice(AEPSActivity aeps, int button) {
        assertTrue(aeps.deviceDialog.isShowing());
        aeps.deviceDialog.findViewById(button).performClick();
    }

    /**
     * Joins the texts of the current dialog with newlines, so callers can search title and message
     * in one string.
     */
    private static String dialogText() {
        return String.join("\n", dialogTexts());
    }

    /** Fills the service form as a user does, submits it, and waits for the dialog with the result. */
    private static String runService(AEPSActivity aeps, String name, String aadhaar, int bank, String amount) {
        // Keeping the dialog that was last before submitting lets the wait below tell the new
        // result dialog apart from an older one.
        Dialog before = latestDialog();
        withText(aeps.serviceGroup, name).performClick();
        aeps.aadhaarEdit.setText(aadhaar);
        aeps.mobileEdit.setText("9811122233");
        aeps.bankSpinner.setSelection(bank);
        // Ties the service to the amount field: Balance Enquiry and Mini Statement must hide it,
        // while Cash Withdrawal and Aadhaar Pay must show it.
        assertEquals(amount != null, aeps.amountLayout.getVisibility() == View.VISIBLE);
        if (amount != null) {
            aeps.amountEdit.setText(amount);
        }
        aeps.submitButton.performClick();
        // A ProgressDialog counts as a new dialog too, so it is skipped and the wait goes on until
        // the result dialog replaces it.
        waitFor(() -> latestDialog() != before && latestDialog().isShowing() && !(latestDialog() instanceof ProgressDialog));
        return dialogText();
    }

    /**
     * Reads the member record straight from the server's members.json, so balances and KYC status
     * are checked where the server stores them and not only on screen; an unknown id fails the
     * test with that id.
     */
    private static JSONObject member(String id) throws Exception {
        JSONArray members = server.data("members.json").getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("id").equals(id)) {
                return members.getJSONObject(i);
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Returns the given field of each ledger.json transaction in ledger order, or an empty list
     * when nothing was recorded, which the refusal tests rely on.
     */
    private static List<String> recorded(String field) throws Exception {
        JSONArray transactions = server.data("ledger.json").getJSONArray("transactions");
        List<String> values = new ArrayList<>();
        for (int i = 0; i < transactions.length(); i++) {
            values.add(transactions.getJSONObject(i).getString(field));
        }
        return values;
    }

    @Test
    public void morphoRunsEachServiceAgainstTheCustomersBankAndRecordsIt() throws Exception {
        AEPSActivity aeps = aepsFromHome("R1001", "9876500001", "ravi1234");
        assertEquals("Approved", aeps.aepsStatus);
        chooseDevice(aeps, R.id.btn_morpho);
        assertEquals("Morpho", aeps.selectedDevice);
        assertFalse(aeps.deviceDialog.isShowing());
        assertEquals(View.VISIBLE, aeps.aepsLayout.getVisibility());
        assertEquals(View.GONE, aeps.aepsRegistrationLayout.getVisibility());
        // All four service buttons, the bank list and the balance load asynchronously, so every
        // one of them is awaited before any of them is read.
        waitFor(() -> aeps.serviceGroup.getChildCount() == 4 && aeps.bankSpinner.getAdapter() != null
                && aeps.balanceText.getText().length() > 0);
        assertEquals("Ravi Kumar", aeps.userNameText.getText().toString());
        assertEquals("Member ID : R1001", aeps.memberIdText.getText().toString());
        assertEquals("AEPS Balance : ₹ 1200.00", aeps.balanceText.getText().toString());
        assertEquals("Select Bank *", aeps.bankSpinner.getItemAtPosition(0));

        // 2500.00 is the customer's bank balance for this Aadhaar at bank position 1, not the
        // retailer's AEPS balance of 1200.00.
        assertTrue(runService(aeps, "Balance Enquiry", "234523452345", 1, null).contains("Balance : ₹ 2500.00"));
        String mini = runService(aeps, "Mini Statement", "234523452345", 1, null);
        assertTrue(mini, mini.contains("Salary") && mini.contains("ATM Withdrawal"));
        String withdrawal = runService(aeps, "Cash Withdrawal", "234523452345", 1, "500");
        assertTrue(withdrawal, withdrawal.contains("Cash Withdrawal successful") && withdrawal.contains("Balance : ₹ 2000.00"));
        // The withdrawal moves money from the customer to the retailer: the customer's 2500 drops
        // by 500 to 2000, and the retailer's AEPS balance rises from 1200 to 1700.
        waitFor(() -> aeps.balanceText.getText().toString().equals("AEPS Balance : ₹ 1700.00"));
        assertTrue(runService(aeps, "Aadhaar Pay", "234523452345", 4, "300").contains("Balance : ₹ 500.00"));
        // Aadhaar Pay of 300 also credits the retailer, 1700 + 300 = 2000; balance enquiries and
        // mini statements leave it unchanged.
        assertEquals(2000.0, member("R1001").getDouble("aeps_balance"), 0.001);
        // the next mini statement lists the withdrawal
        assertTrue(runService(aeps, "Mini Statement", "234523452345", 1, null).contains("Cash Withdrawal"));

        // Each of the five services, refused ones aside, adds one ledger entry in the order it
        // ran, and each entry carries the device chosen in the dialog.
        assertEquals(List.of("AEPS_BALANCE", "AEPS_MINI", "AEPS_WITHDRAW", "AADHAAR_PAY", "AEPS_MINI"), recorded("kind"));
        assertEquals(List.of("Morpho", "Morpho", "Morpho", "Morpho", "Morpho"), recorded("device"));
        // The first transaction request's PidData names the chosen device, which shows that the
        // device choice reaches the capture data sent to the server.
        assertTrue(server.received("aepstransaction.aspx", null).get(0).get("PidData").contains("dpId=\"Morpho\""));
    }

    @Test
    public void mantraCapturesOnTheMantraDevice() throws Exception {
        AEPSActivity aeps = aepsFromHome("R1001", "9876500001", "ravi1234");
        chooseDevice(aeps, R.id.btn_mantra);
        assertEquals("Mantra", aeps.selectedDevice);
        assertEquals(View.VISIBLE, aeps.aepsLayout.getVisibility());
        waitFor(() -> aeps.serviceGroup.getChildCount() == 4 && aeps.bankSpinner.getAdapter() != null);

        // The same Aadhaar at bank position 2 answers with 150.00, while the refusal test shows
        // that bank position 1 is not linked to it.
        assertTrue(runService(aeps, "Balance Enquiry", "345634563456", 2, null).contains("Balance : ₹ 150.00"));
        assertTrue(server.received("aepstransaction.aspx", null).get(0).get("PidData").contains("dpId=\"Mantra\""));
        assertEquals(List.of("Mantra"), recorded("device"));
    }

    @Test
    public void serviceFormChecksAndRefusals() throws Exception {
        AEPSActivity aeps = aepsFromHome("R1001", "9876500001", "ravi1234");
        chooseDevice(aeps, R.id.btn_morpho);
        waitFor(() -> aeps.serviceGroup.getChildCount() == 4 && aeps.bankSpinner.getAdapter() != null);

        // Validation runs in a fixed order (service, 12-digit Aadhaar, 10-digit mobile, bank, then
        // amount), and each submit stops at the first field that fails, so the fields are filled
        // one at a time.
        aeps.submitButton.performClick();
        assertEquals("Select Service", latestToast());
        withText(aeps.serviceGroup, "Cash Withdrawal").performClick();
        aeps.aadhaarEdit.setText("23452345234");
        aeps.submitButton.performClick();
        assertEquals("Enter 12 digit Aadhaar Number", aeps.aadhaarLayout.getError());
        aeps.aadhaarEdit.setText("234523452345");
        aeps.submitButton.performClick();
        assertEquals("Enter 10 digit Mobile Number", aeps.mobileLayout.getError());
        aeps.mobileEdit.setText("9811122233");
        aeps.submitButton.performClick();
        assertEquals("Select Bank", latestToast());
        aeps.bankSpinner.setSelection(1);
        aeps.submitButton.performClick();
        assertEquals("Enter Amount", aeps.amountLayout.getError());
        // None of the failed submits reached the server.
        assertTrue(server.received("aepstransaction.aspx", null).isEmpty());

        // 9000 is more than the customer's 2500, so the bank refuses it; neither refusal adds a
        // ledger entry or changes the retailer's 1200.
        assertTrue(runService(aeps, "Cash Withdrawal", "234523452345", 1, "9000").contains("Insufficient balance in the customer's account"));
        assertTrue(runService(aeps, "Balance Enquiry", "345634563456", 1, null).contains("Aadhaar number is not linked with the selected bank"));
        assertTrue(recorded("kind").isEmpty());
        assertEquals(1200.0, member("R1001").getDouble("aeps_balance"), 0.001);
    }

    @Test
    public void closeLeavesAndOfflineKeepsTheDeviceDialog() {
        AEPSActivity aeps = aepsFromHome("R1001", "9876500001", "ravi1234");
        // While offline, choosing a device only shows the offline toast: no device is stored and
        // the dialog stays open so the user can retry.
        goOffline();
        chooseDevice(aeps, R.id.btn_mantra);
        assertEquals(aeps.getString(R.string.offline_text), latestToast());
        assertEquals("", aeps.selectedDevice);
        assertTrue(aeps.deviceDialog.isShowing());

        // Closing the device dialog without choosing a device finishes the whole AEPS screen.
        aeps.deviceDialog.findViewById(R.id.img_close).performClick();
        assertTrue(aeps.isFinishing());
    }

    @Test
    public void newRegistrationAndRejectShowTheKycFormWhoseSubmitMarksItPending() throws Exception {
        // R1003's KYC status is New Registration, so after the device is chosen the KYC form
        // replaces the services, filled in from the member's profile.
        AEPSActivity aeps = aepsFromHome("R1003", "9876500003", "mohan1234");
        assertEquals("New Registration", aeps.aepsStatus);
        chooseDevice(aeps, R.id.btn_mantra);
        assertEquals(View.GONE, aeps.aepsLayout.getVisibility());
        assertEquals(View.VISIBLE, aeps.aepsRegistrationLayout.getVisibility());
        waitFor(() -> aeps.ifscBankSpinner.getAdapter() != null && aeps.nameEdit.getText().length() > 0);
        assertEquals("Mohan Lal", aeps.nameEdit.getText().toString());
        assertEquals("9876500003", aeps.kycMobileEdit.getText().toString());
        assertEquals("mohan@shop.example", aeps.emailEdit.getText().toString());

        // Choosing the bank at position 2 fills its IFSC code asynchronously, hence the wait
        // before the other fields are typed.
        aeps.ifscBankSpinner.setSelection(2);
        waitFor(() -> aeps.ifscEdit.getText().toString().equals("PUNB0112200"));
        aeps.panEdit.setText("ABCDE1234F");
        aeps.kycAadhaarEdit.setText("45674567456");
        aeps.findViewById(R.id.btn_aeps_register).performClick();
        assertEquals("Enter 12 digit Aadhaar Number", aeps.kycAadhaarLayout.getError());
        aeps.kycAadhaarEdit.setText("456745674567");
        aeps.findViewById(R.id.btn_aeps_register).performClick();
        assertEquals("Enter Account Number", aeps.accountLayout.getError());
        // Both validation failures stopped before any KYC request was sent.
        assertTrue(server.received("aepskycregistration.aspx", null).isEmpty());

        aeps.accountEdit.setText("50100200300");
        aeps.findViewById(R.id.btn_aeps_register).performClick();
        // A successful submit sets the member's kyc_status to Pending and stores the request, with
        // the IFSC taken from the chosen bank.
        waitFor(() -> dialogText().contains("KYC submitted, it is pending for approval"));
        assertEquals("Pending", member("R1003").getString("kyc_status"));
        assertEquals("PUNB0112200", server.data("aeps.json").getJSONArray("kyc_requests").getJSONObject(0).getString("IFSC_Code"));

        // A kyc_type extra of Reject also leads to the registration form after a device is chosen,
        // the same as New Registration.
        Intent reject = new Intent(mainActivity, AEPSActivity.class).putExtra("kyc_type", "Reject");
        AEPSActivity rejected = Robolectric.buildActivity(AEPSActivity.class, reject).setup().get();
        chooseDevice(rejected, R.id.btn_morpho);
        assertEquals("Morpho", rejected.selectedDevice);
        assertEquals(View.VISIBLE, rejected.aepsRegistrationLayout.getVisibility());
        assertEquals(View.GONE, rejected.aepsLayout.getVisibility());
    }

    @Test
    public void theFingerprintDesignFromTheStartThemesTheScreen() {
        // FirstActivity is run first so that it loads the design settings into ApiHelper; the
        // non-empty trigger text is taken as the sign that they have arrived.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(FirstActivity.class).setup();
        waitFor(() -> !ApiHelper.fingerPrintPinTriggerText.isEmpty());

        // Built with an Approved KYC type and no home, so the button text, colours, logo text and
        // gradient background can only come from the loaded design settings.
        AEPSActivity aeps = Robolectric.buildActivity(AEPSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AEPSActivity.class).putExtra("kyc_type", "Approved")).setup().get();
        assertEquals("Scan Finger", aeps.submitButton.getText().toString());
        assertEquals(0xFF1565C0, aeps.submitButton.getBackgroundTintList().getDefaultColor());
        assertEquals(0xFFFFFFFF, aeps.submitButton.getCurrentTextColor());
        assertEquals("Desh Solution Services", ((TextView) aeps.findViewById(R.id.txt_logo_text)).getText().toString());
        assertTrue(aeps.findViewById(R.id.lay_aeps_root).getBackground() instanceof GradientDrawable);
        assertEquals(View.GONE, aeps.findViewById(R.id.img_background).getVisibility());
    }

    /** Move To Bank from the home, its beneficiaries and terms loaded. */
    private AepsSettlementFragment moveToBank(String memberId, String mobile, String password) {
        // Move To Bank is a tile in the home's second list, and it opens a fragment in
        // MainActivity instead of a new activity.
        tap(home(memberId, mobile, password).dthList, "Move To Bank");
        AepsSettlementFragment fragment = (AepsSettlementFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("Move To Bank");
        assertNotNull(fragment);
        // Waits for the pending replies, the beneficiaries and the terms, so the tests read a
        // loaded fragment.
        waitForReplies();
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView rows exist only after layout, so the wait holds until the row at that
        // position has been laid out.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The settlement from the first beneficiary's row up to the OTP dialog: amount, charge and total, OTP sent. */
    private static AEPSBanificiaryList_Adapter settleUpToTheOtp(AepsSettlementFragment fragment, String amount) {
        row(fragment.beneficiaryRecyclerView, 0).findViewById(R.id.btn_settlement).performClick();
        AEPSBanificiaryList_Adapter adapter = fragment.beneficiaryAdapter;
        assertTrue(adapter.amountDialog.isShowing());
        adapter.amountEditText.setText(amount);
        adapter.getAmountButton.performClick();
        // Asking for the amount shows the total with a charge of 5.00 and hides the get-amount
        // buttons, so the user can only go on to settle.
        waitFor(() -> adapter.totalAmountLayout.getVisibility() == View.VISIBLE);
        assertEquals("5.00", adapter.commissionEditText.getText().toString());
        assertEquals(View.GONE, adapter.buttonsGetAmountLayout.getVisibility());
        adapter.settlementButton.performClick();
        // Settling sends the OTP and swaps the amount dialog for the OTP dialog.
        waitFor(() -> adapter.otpDialog != null && adapter.otpDialog.isShowing());
        assertFalse(adapter.amountDialog.isShowing());
        return adapter;
    }

    /**
     * Verifying the OTP opens a confirm dialog, and its positive button sends the settlement.
     */
    private static void confirm(AEPSBanificiaryList_Adapter adapter) {
        Dialog before = latestDialog();
        adapter.verifyOtpButton.performClick();
        adapter.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result dialog is the first showing dialog that is neither the one before, the
        // confirm dialog nor a progress dialog.
        waitFor(() -> latestDialog() != before && latestDialog() != adapter.confirmDialog && latestDialog().isShowing()
                && !(latestDialog() instanceof ProgressDialog));
    }

    @Test
    public void settlementWithTheSmsOtpLowersTheAepsBalanceAndIsRecorded() throws Exception {
        AepsSettlementFragment fragment = moveToBank("R1001", "9876500001", "ravi1234");
        assertEquals(1, fragment.beneficiaries.size());
        assertEquals("REF70001", fragment.beneficiaries.get(0).referenceId);
        assertEquals("R1001", fragment.remitterId);
        AEPSBanificiaryList_Adapter adapter = settleUpToTheOtp(fragment, "500");
        // The total is the amount plus the charge: 500 + 5.00 = 505.00.
        assertEquals("505.00", adapter.totalAmountText.getText().toString());
        // The OTP message the server last sent, which the consent result below hands back to the
        // screen.
        String sms = lastSms("aeps.json");

        // SMS consent: the message comes back to the screen, which fills the OTP
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION); // the sender, Play services, holds it
        // An SMS_RETRIEVED broadcast with a success status and a consent intent makes the screen's
        // receiver start that intent for a result; the test then answers it with the SMS text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        waitFor(() -> shadowOf(mainActivity).peekNextStartedActivityForResult() != null);
        shadowOf(mainActivity).receiveResult(shadowOf(mainActivity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        // The screen must have copied the first six-digit run in the SMS into the OTP field.
        Matcher otp = Pattern.compile("\\d{6}").matcher(sms);
        assertTrue(otp.find());
        assertEquals(otp.group(), adapter.otpEditText.getText().toString());

        confirm(adapter);
        assertTrue(dialogText(), dialogText().contains("Rs 500.00 moved to your bank account"));
        assertFalse(adapter.otpDialog.isShowing());
        // The full total is taken from the AEPS balance, 1200 - 505 = 695, and the ledger records
        // 505.0, not the 500 typed.
        assertEquals(695.0, member("R1001").getDouble("aeps_balance"), 0.001);
        assertEquals(List.of("AEPS_SETTLE"), recorded("kind"));
        assertEquals(List.of("505.0"), recorded("amount"));

        // leaving the screen unregisters its SMS receiver
        mainActivity.getSupportFragmentManager().popBackStack();
        // The main looper is idled so that the back-stack pop and the fragment's teardown actually
        // run before the receivers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isDetached() || !fragment.isAdded());
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver() instanceof SmsBroadcastReceiver);
        }
    }

    @Test
    public void aWrongOtpIsRefusedAndTheBalanceStays() throws Exception {
        AepsSettlementFragment fragment = moveToBank("R1001", "9876500001", "ravi1234");
        AEPSBanificiaryList_Adapter adapter = settleUpToTheOtp(fragment, "100");

        // An empty OTP is refused before any confirm dialog appears.
        adapter.verifyOtpButton.performClick();
        assertEquals("Please Enter OTP", adapter.otpInputLayout.getError());
        String otp = otpIn(lastSms("aeps.json"));
        // Whichever of the two codes differs from the real OTP is typed, so the code entered is
        // always wrong.
        adapter.otpEditText.setText(otp.equals("111111") ? "222222" : "111111");
        confirm(adapter);
        assertTrue(dialogText().contains("Invalid OTP"));
        // A wrong OTP keeps the OTP dialog open for another try and changes neither the balance
        // nor the ledger.
        assertTrue(adapter.otpDialog.isShowing());
        assertEquals(1200.0, member("R1001").getDouble("aeps_balance"), 0.001);
        assertTrue(recorded("kind").isEmpty());
    }

    @Test
    public void addBeneficiaryChecksTheFormThenTheListShowsItWithANewReference() throws Exception {
        AepsSettlementFragment fragment = moveToBank("R1001", "9876500001", "ravi1234");
        fragment.addShowBeneficiaryButton.performClick();
        assertEquals(View.VISIBLE, fragment.addBeneficiaryLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.termsRecyclerView.getVisibility());
        // The add form shows three terms items.
        assertEquals(3, fragment.historyItems.size());

        // The name is checked before the bank, and picking bank position 4 fills its IFSC code.
        fragment.addBeneficiaryButton.performClick();
        assertEquals("Enter Account Holder Name", fragment.accountHolderNameLayout.getError());
        fragment.accountHolderNameEdit.setText("Ravi Kumar");
        fragment.accountNumberEdit.setText("91002003004");
        fragment.addBeneficiaryButton.performClick();
        assertEquals("Select Bank", latestToast());
        fragment.bankSpinner.setSelection(4);
        waitFor(() -> fragment.ifscCodeEdit.getText().toString().equals("ICIC0000011"));
        fragment.addBeneficiaryButton.performClick();
        waitFor(() -> dialogText().contains("Beneficiary added successfully"));

        // After the add, the list reloads with the new beneficiary second, given the next
        // reference after REF70001, and the form is hidden and cleared.
        waitFor(() -> fragment.beneficiaries.size() == 2);
        assertEquals("REF70002", fragment.beneficiaries.get(1).referenceId);
        assertEquals("91002003004", fragment.beneficiaries.get(1).accountNumber);
        assertEquals(View.GONE, fragment.addBeneficiaryLayout.getVisibility());
        assertEquals("", fragment.accountHolderNameEdit.getText().toString());
    }

    @Test
    public void anUnregisteredSenderIsOfferedTheRegistration() {
        // D2001's mobile is not a registered sender, so loading Move To Bank shows the
        // not-registered alert and the error layout.
        AepsSettlementFragment fragment = moveToBank("D2001", "9876500010", "anil1234");
        waitFor(() -> dialogText().contains("Customer not Register."));
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        Dialog alert = latestDialog();
        // The negative button only closes the alert; the error layout stays.
        alert.findViewById(R.id.negativeBtn).performClick();
        assertFalse(alert.isShowing());
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());

        // Reloading checks the sender again and raises a fresh alert, whose positive button opens
        // registration with the sender's mobile number.
        fragment.reloadData();
        waitFor(() -> latestDialog() != alert && dialogText().contains("Customer not Register."));
        latestDialog().findViewById(R.id.positiveBtn).performClick();
        Intent register = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(Member_Register_Money_Transfer_Activity.class.getName(), register.getComponent().getClassName());
        assertEquals("9876500010", register.getStringExtra("mobile_number"));

        // once registered there, the sender check finds the sender (with no beneficiary yet)
        Member_Register_Money_Transfer_Activity registration = Robolectric.buildActivity(Member_Register_Money_Transfer_Activity.class, register).setup().get();
        registration.firstNameEdit.setText("Anil");
        registration.lastNameEdit.setText("Traders");
        registration.cityEdit.setText("Jaipur");
        registration.pinCodeEdit.setText("302001");
        registration.addressEdit.setText("1 Market Road");
        registration.addMemberButton.performClick();
        waitFor(registration::isFinishing);
        fragment.reloadData();
        // Three verify calls in all: the first load and two reloads; the last one ends with only
        // its progress dialog and no alert, since the sender now exists, while the error layout
        // stays because there is still no beneficiary.
        waitFor(() -> server.received("paytmverifycoustomer.aspx", null).size() == 3 && !latestDialog().isShowing());
        assertTrue(latestDialog() instanceof ProgressDialog);
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.termsRecyclerView.getVisibility());
    }
}
