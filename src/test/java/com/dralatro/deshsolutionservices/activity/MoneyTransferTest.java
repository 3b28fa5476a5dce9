/*
 * Drives the money-transfer flow under Robolectric, starting from a loaded MainActivity whose KYC
 * is approved. The Send Money tile starts MoneyTransferActivity, and typing a sender mobile starts
 * the beneficiary list for a known sender or the registration screen for an unknown one. next
 * builds each started intent into a real activity, so home, money transfer and beneficiary list
 * run in a chain as the system would start them. A transfer goes through the adapter's dialogs in
 * a fixed order: amount, OTP request, OTP verify, confirm. The stub keeps the OTP SMS in
 * money.json and records each transfer in ledger.json.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dralatro.deshsolutionservices.TestSupport;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.ApiHelper;
import app.history.HomeFragment;

/** Money transfer from the home's Send Money tile: sender check, registration, beneficiaries, send money with OTP. */
public class MoneyTransferTest extends TestSupport {

    /**
     * A mobile for which the stub already has a sender and two beneficiaries.
     */
    private static final String KNOWN_SENDER = "9812300001";

    /**
     * Kept as the controller, not just the activity, so a test can pause and resume the home to
     * make it reload the wallet.
     */
    private ActivityController<MainActivity> home;

    /** Ravi's home (KYC approved) and its Send Money tile: the money transfer screen, its banner loaded. */
    private MoneyTransferActivity openMoneyTransfer() {
        // The same static session login leaves, set before the build because setup calls the
        // server with it.
        ApiHelper.memberId = "R1001";
        ApiHelper.phone = "9876500001";
        ApiHelper.password = "ravi1234";
        ApiHelper.role = "Retailer";
        home = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment fragment = (HomeFragment) home.get().getSupportFragmentManager().findFragmentByTag("Home");
        // Waits for the tile list and an Approved KYC, since Send Money is refused while KYC is
        // not approved.
        waitFor(() -> fragment.dthList.getAdapter() != null && fragment.dthList.getAdapter().getItemCount() > 0
                && ApiHelper.kycStatus.equals("Approved"));
        tap(fragment.dthList, "Send Money");
        MoneyTransferActivity money = next(home.get(), MoneyTransferActivity.class);
        // descriptionView is filled from the banner reply; once it has text, the screen's load is
        // done.
        waitFor(() -> money.descriptionView.length() > 0);
        return money;
    }

    /** The activity that from started, started as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start can follow a reply handled later, so peek is polled before get consumes the
        // intent; the intent is then passed to buildActivity so its extras reach the new screen.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The known sender's beneficiary screen, its list and bank list loaded. */
    private BeneficiaryListActivity knownSendersBeneficiaries() {
        MoneyTransferActivity money = openMoneyTransfer();
        // Setting the mobile text alone moves to the next screen; no button is pressed.
        money.mobileInput.setText(KNOWN_SENDER);
        BeneficiaryListActivity list = next(money, BeneficiaryListActivity.class);
        // Ready once both beneficiaries and the bank names from the stub have arrived.
        waitFor(() -> list.beneficiaryList.size() == 2 && list.bankNames != null);
        return list;
    }

    private static List<String> rows(BeneficiaryListActivity list) {
        // Idling the main looper for 100 ms lets the RecyclerView lay out its rows before texts
        // reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(list.beneficiaryRecycler);
    }

    private static BanificiaryList_Adapter.BeneficiaryViewHolder row(BeneficiaryListActivity list, int position) {
        // rows is called first so that the row is laid out; findViewHolderForAdapterPosition finds
        // only laid-out rows.
        rows(list);
        return (BanificiaryList_Adapter.BeneficiaryViewHolder) list.beneficiaryRecycler.findViewHolderForAdapterPosition(position);
    }

    /** Send Money on the first beneficiary with amount: the OTP request and its dialog. */
    private static BanificiaryList_Adapter askOtp(BeneficiaryListActivity list, String amount) {
        BanificiaryList_Adapter adapter = list.beneficiaryAdapter;
        row(list, 0).sendMoneyButton.performClick();
        adapter.amountInput.setText(amount);
        // otpDialog is cleared so the wait below needs a dialog from this request, not one left
        // showing from an earlier call.
        adapter.otpDialog = null;
        adapter.transferButton.performClick();
        waitFor(() -> adapter.otpDialog != null && adapter.otpDialog.isShowing());
        return adapter;
    }

    /** The OTP typed, verified and the transfer confirmed; the reply's dialog shown. */
    private static void confirm(BanificiaryList_Adapter adapter, String otp) {
        adapter.otpInput.setText(otp);
        adapter.verifyOtpButton.performClick();
        // The positive button of the confirm dialog sends the transfer; the waiting dialog closing
        // means the reply has been handled and its dialog shown.
        adapter.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !adapter.waitingDialog.isShowing());
    }

    private static JSONArray ledger() throws Exception {
        return server.data("ledger.json").getJSONArray("transactions");
    }

    @Test
    public void knownSenderOpensTheBeneficiaryListUnderTheBanner() {
        MoneyTransferActivity money = openMoneyTransfer();
        assertEquals("Send money to any bank account in India, instantly, with an OTP to the sender.", money.descriptionView.getText().toString());
        Set<String> slides = new HashSet<>();
        // Three steps through a two-banner slider visit both banners, so the set holds exactly the
        // two banner URLs whichever slide showed first.
        for (int i = 0; i < 3; i++) {
            slides.add(money.slider.getCurrentSlider().getUrl());
            money.slider.moveNextPosition(false);
        }
        assertEquals(Set.of("https://www.walletportal.example/images/money_banner_1.png",
                "https://www.walletportal.example/images/money_banner_2.png"), slides);

        money.mobileInput.setText(KNOWN_SENDER);
        BeneficiaryListActivity list = next(money, BeneficiaryListActivity.class);
        waitFor(() -> list.beneficiaryList.size() == 2);

        assertEquals("Suresh Sharma", list.customerName);
        assertEquals(View.VISIBLE, list.beneficiaryListLayout.getVisibility());
        assertEquals(View.GONE, list.addBeneficiaryLayout.getVisibility());
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("Anita Sharma") && rows.contains("Account Number : 30200012345")
                && rows.contains("IFSC Code : SBIN0001234") && rows.contains("Rakesh Sharma"));
        // the sender is kept apart from the member's own mobile
        assertEquals("9876500001", ApiHelper.phone);
        assertEquals(KNOWN_SENDER, ApiHelper.mobileNo);
    }

    @Test
    public void unknownSenderRegistersThenGetsTheAddForm() {
        MoneyTransferActivity money = openMoneyTransfer();
        // A mobile the stub has no sender for, so the registration screen opens with that mobile
        // filled in.
        money.mobileInput.setText("9812399999");
        Member_Register_Money_Transfer_Activity register = next(money, Member_Register_Money_Transfer_Activity.class);
        assertEquals("9812399999", register.mobileEdit.getText().toString());

        // Each click stops at the first failing field: first name, then a pin code of only 5
        // digits, then address; no registration call is made until all of them pass.
        register.addMemberButton.performClick();
        assertEquals("Enter First Name", register.firstNameLayout.getError().toString());
        register.firstNameEdit.setText("Meera");
        register.lastNameEdit.setText("Joshi");
        register.cityEdit.setText("Ajmer");
        register.pinCodeEdit.setText("30500");
        register.addMemberButton.performClick();
        assertEquals("Enter 6-Digit Pin Code", register.pinCodeLayout.getError().toString());
        register.pinCodeEdit.setText("305001");
        register.addMemberButton.performClick();
        assertEquals("Enter Address", register.addressLayout.getError().toString());
        assertTrue(server.received("moneyregistration.aspx", null).isEmpty());

        register.addressEdit.setText("5 Lake Road");
        register.addMemberButton.performClick();
        BeneficiaryListActivity list = next(register, BeneficiaryListActivity.class);
        // Registering finishes the registration screen and opens the beneficiary list with its add
        // form showing.
        assertTrue(register.isFinishing());
        assertEquals("Meera Joshi", list.customerName);
        assertEquals(View.VISIBLE, list.addBeneficiaryLayout.getVisibility());

        // the sender is now known
        money.mobileInput.setText("");
        // Clearing the field and setting the mobile again makes the screen look the sender up
        // anew, and it now finds the registered name.
        money.mobileInput.setText("9812399999");
        assertEquals("Meera Joshi", next(money, BeneficiaryListActivity.class).customerName);
    }

    @Test
    public void addAndDeleteABeneficiary() {
        BeneficiaryListActivity list = knownSendersBeneficiaries();
        list.addBeneficiaryButton.performClick();
        assertEquals(View.VISIBLE, list.addBeneficiaryLayout.getVisibility());
        assertEquals("Select Bank *", list.bankNames[0]);
        // Position 3 in the bank spinner fills that bank's IFSC; position 0 is the Select Bank
        // prompt.
        list.bankSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ICIC0000456", list.ifscCodeEdit.getText().toString());
        list.nameEdit.setText("Kavita Rao");
        list.accountNumberEdit.setText("001122334455");
        // ICIC000 has 7 characters, so the 11-digit IFSC error stops the add.
        list.ifscCodeEdit.setText("ICIC000");
        list.addDmtButton.performClick();
        assertEquals("11-Digit IFSC Code", list.ifscCodeLayout.getError().toString());

        list.ifscCodeEdit.setText("ICIC0000456");
        list.addDmtButton.performClick();
        waitFor(() -> list.beneficiaryList.size() == 3);
        assertEquals(View.VISIBLE, list.beneficiaryListLayout.getVisibility());
        assertTrue(rows(list).contains("Kavita Rao"));
        assertEquals("Beneficiary added successfully", latestToast());

        // Position 2 is the row just added; the dialog's positive button confirms the delete.
        row(list, 2).deleteImage.performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.beneficiaryList.size() == 2);
        assertFalse(rows(list).contains("Kavita Rao"));
        assertEquals("Beneficiary deleted successfully", latestToast());
    }

    @Test
    public void sendMoneyWithTheOtpLowersTheWalletAndIsRecorded() throws Exception {
        BeneficiaryListActivity list = knownSendersBeneficiaries();
        BanificiaryList_Adapter adapter = askOtp(list, "500");
        // The SMS the stub sent for this OTP names the amount.
        String sms = lastSms("money.json");
        assertTrue(sms, sms.contains("Rs 500"));
        // the SMS, read with the user's consent, fills the OTP
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION); // the sender, Play services, holds it
        // The broadcast delivers a consent intent as Play services would; the activity must start
        // it for result with request code 200, and the result's SMS message then fills the OTP
        // box.
        list.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        assertEquals(200, shadowOf(list).getNextStartedActivityForResult().requestCode);
        shadowOf(list).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        assertEquals(otpIn(sms), adapter.otpInput.getText().toString());
        confirm(adapter, otpIn(sms));

        assertEquals(List.of("Success", "Money transferred successfully\nTxn Id : TXN100001", "OK"), dialogTexts());
        assertFalse(adapter.otpDialog.isShowing());
        JSONObject record = ledger().getJSONObject(0);
        assertEquals("DMT", record.getString("kind"));
        // The ledger entry records the kind DMT, the amount, the beneficiary's name, account and
        // IFSC, the sender mobile and the customer name.
        assertEquals(500.0, record.getDouble("amount"), 0);
        assertEquals("Anita Sharma", record.getString("beneficiary"));
        assertEquals("30200012345", record.getString("account"));
        assertEquals("SBIN0001234", record.getString("ifsc"));
        assertEquals(KNOWN_SENDER, record.getString("sender"));
        assertEquals("Suresh Sharma", record.getString("customer"));
        // back on the home, the wallet shows the debit
        home.pause().resume();
        waitFor(() -> home.get().walletBalanceText.getText().toString().equals("\u20B9 4500.00"));
    }

    @Test
    public void aWrongOtpOrAnAmountAboveTheBalanceIsRefused() throws Exception {
        BeneficiaryListActivity list = knownSendersBeneficiaries();
        BanificiaryList_Adapter adapter = list.beneficiaryAdapter;
        row(list, 0).sendMoneyButton.performClick();
        // With no amount, the transfer stops at the Enter Amount error; cancel then closes the
        // transfer dialog.
        adapter.transferButton.performClick();
        assertEquals("Enter Amount", adapter.amountLayout.getError().toString());
        adapter.cancelTransferButton.performClick();
        assertFalse(adapter.transferDialog.isShowing());

        // 6000 is above the 5000 balance: the server refuses it after confirm, and the OTP dialog
        // stays open.
        askOtp(list, "6000");
        confirm(adapter, otpIn(lastSms("money.json")));
        assertEquals(List.of("Error", "Insufficient wallet balance", "OK"), dialogTexts());
        assertTrue(adapter.otpDialog.isShowing());

        askOtp(list, "500");
        String otp = otpIn(lastSms("money.json"));
        // Drops the first character and appends 9, or 0 if that character was 9, so 1234 becomes
        // 2349; the result has the same length and always differs from the real OTP.
        confirm(adapter, otp.substring(1) + (otp.charAt(0) == '9' ? '0' : '9'));
        assertEquals(List.of("Error", "Invalid OTP", "OK"), dialogTexts());
        // Neither refused transfer reached the ledger.
        assertEquals(0, ledger().length());
    }
}
