/*
 * Drives the distributor home screen under Robolectric through its list, fund transfer, token,
 * bank, fund request and registration screens. It checks on-screen texts, dialogs, field errors
 * and the requests the server recorded. Each test starts from distributorHome, opens a screen by
 * its menu name with open, fills it with type, select and click, and reads lists with rows, which
 * returns to the home screen afterwards. Before the next open, each flow presses back and waits
 * for an empty back stack, because the menu entry must be showing to be tapped. Later screens in
 * the same test read what earlier steps wrote, such as a new bank, token or member.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.history.DistributerMemberFragment;
import app.history.FundTransferFragment;

public class DistributorScreensTest extends DistributorTestSupport {

    /**
     * RECORD_LIST is used by the wallet, fund request, token detail and token report screens
     * alike, so the screen name passed to rows decides which data the list holds.
     */
    private static final int MEMBER_LIST = R.id.recyclerView_distributer_my_member;
    private static final int RECORD_LIST = R.id.recyclerView_distributer_record;

    /** Opens a list screen and returns each row's texts, joined with " | ", once they show. */
    private static List<String> rows(MainDistributerActivity activity, String name, int listId, int count) {
        // The screen is reached through the home menu, so callers first get back to an empty back
        // stack. count must be the exact number of rows expected, or the wait below never ends.
        Fragment screen = open(activity, name);
        RecyclerView list = screen.getView().findViewById(listId);
        // Waiting on both the adapter count and the laid-out children means every row has a view
        // before getChildAt reads it. For example, count 2 for My Member waits until two members
        // are both bound and drawn.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        // Going back and waiting for an empty back stack leaves the home menu showing, so the next
        // open or rows call can tap its entry.
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        return rows;
    }

    private static String error(View root, int layoutId) {
        // Returns the layout's error as a String, or null when none is set, so asserts compare
        // plain strings.
        CharSequence error = ((TextInputLayout) root.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private static void select(View root, int spinnerId, int count, int position) {
        Spinner spinner = root.findViewById(spinnerId);
        // The items arrive from a request, so the spinner is only used once it holds count
        // entries. Position 0 is the entry that makes submit show the Select Member or Select Bank
        // dialog, so 3 means that entry plus two members.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        // (position, false): Robolectric's setSelection(position) calls the listener once more, whose late reply could land last
        spinner.setSelection(position, false);
        // Confirms the selection took before the caller reads fields that depend on it.
        waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    private static void submitAndSee(View root, int buttonId, String message) {
        // Clicks submit, waits until a dialog shows message, then dismisses that dialog so later
        // steps start without it on screen.
        click(root, buttonId);
        waitFor(() -> dialogTexts().contains(message));
        latestDialog().dismiss();
    }

    @Test
    public void fundTransferMovesBalanceFromDistributorToMember() {
        MainDistributerActivity activity = distributorHome();
        FundTransferFragment transfer = open(activity, "Fund Transfer");
        View root = transfer.getView();
        // Position 2 is the second member after the no-choice entry; picking it loads that
        // member's balance, 150.00, and sets selectedMemberId to R1002.
        select(root, R.id.sp_select_member, 3, 2);
        waitFor(() -> transfer.balanceEdit.getText().toString().equals("150.00"));
        assertEquals("R1002", transfer.selectedMemberId);

        type(root, R.id.edt_amount_transfer, "500");
        type(root, R.id.edt_narration, "stock");
        submitAndSee(root, R.id.btn_fund_transfer, "Fund Transfer Successfully");
        // Worked: the member's 150.00 plus the 500 sent gives 650.00. The amount field is cleared
        // after success, and the wallet then shows 24500.00.
        assertEquals("650.00", transfer.balanceEdit.getText().toString());
        assertEquals("", transfer.amountEdit.getText().toString());
        waitFor(() -> activity.walletBalanceText.getText().toString().equals("Wallet Balance : \u20B9 24500.00"));
        // The transfer request carries, as Tpass, the password that distributorHome set in
        // ApiHelper.
        assertEquals("anil1234", server.received("distibutormemberfund.aspx", null).get(0).get("Tpass"));

        // more than the wallet holds is refused and moves nothing
        type(root, R.id.edt_amount_transfer, "30000");
        type(root, R.id.edt_narration, "too much");
        // 30000 is more than the 24500.00 the wallet holds, so the member's balance stays at
        // 650.00.
        submitAndSee(root, R.id.btn_fund_transfer, "Insufficient Balance");
        assertEquals("650.00", transfer.balanceEdit.getText().toString());
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);

        // Each side records one entry: a debit to the distributor at the new 24500.00 wallet
        // balance, and a credit in the members' list at the member's new 650.00.
        List<String> mine = rows(activity, "My Wallet Transaction", RECORD_LIST, 1);
        assertTrue(mine.get(0), mine.get(0).startsWith("Fund Transfer to Sita Devi (R1002): stock"));
        assertTrue(mine.get(0), mine.get(0).contains("Debit | Balance \u20B9 24500.00 | \u20B9 500.00 | SUCCESS"));
        List<String> members = rows(activity, "Member Wallet Transaction", RECORD_LIST, 1);
        assertTrue(members.get(0), members.get(0).startsWith("Sita Devi: Fund Transfer from Anil Traders (D2001): stock"));
        assertTrue(members.get(0), members.get(0).contains("Credit | Balance \u20B9 650.00"));
    }

    @Test
    public void fundTransferAsksForMemberAmountAndNarrationFirst() throws Exception {
        MainDistributerActivity activity = distributorHome();
        FundTransferFragment transfer = open(activity, "Fund Transfer");
        View root = transfer.getView();
        // Position 0 has no member, so submit shows the Select Member dialog instead of sending
        // anything.
        select(root, R.id.sp_select_member, 3, 0);
        click(root, R.id.btn_fund_transfer);
        assertTrue(dialogTexts().contains("Select Member"));
        latestDialog().dismiss();

        select(root, R.id.sp_select_member, 3, 1);
        click(root, R.id.btn_fund_transfer);
        // Fields are checked in order, amount before narration, and each failure shows as that
        // field's error.
        assertEquals("Please Enter Amount", error(root, R.id.til_amount_transfer));
        type(root, R.id.edt_amount_transfer, "100");
        click(root, R.id.btn_fund_transfer);
        assertEquals("Please Enter Narration.", error(root, R.id.til_narration));
        // None of the refused submits sent a transfer request.
        assertEquals(0, server.received("distibutormemberfund.aspx", null).size());

        // opened and left again before its member list's request fails, which then finds the screen gone
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // The base address is saved so that the finally block can restore it for the requests of
        // later steps.
        String base = System.getProperty("api.base");
        // A socket on a free port that never accepts, so the screen's member-list request gets no
        // reply while the test leaves the screen.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Only the trailing :port of api.base is swapped for the silent socket's port; the
            // rest of the address is kept.
            System.setProperty("api.base", base.replaceAll(":\\d+$", ":" + silent.getLocalPort()));
            open(activity, "Fund Transfer");
            activity.onBackPressed();
            // Running the main looper for two seconds lets queued main-thread work run after the
            // screen has left, without it coming back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("Fund Transfer"));
        } finally {
            System.setProperty("api.base", base);
        }
        waitForReplies();
    }

    @Test
    public void listScreensShowTheDistributorsRecords() {
        MainDistributerActivity activity = distributorHome();
        // Each row reads name and id, mobile and role, balance and status; R1003 appears only on
        // the deactive list.
        assertEquals(List.of("Ravi Kumar (R1001) | 9876500001  Retailer | \u20B9 5000.00 | Active",
                "Sita Devi (R1002) | 9876500002  Retailer | \u20B9 150.00 | Active"), rows(activity, "My Member", MEMBER_LIST, 2));
        assertEquals(List.of("Mohan Lal (R1003) | 9876500003  Retailer | \u20B9 0.00 | Deactive"),
                rows(activity, "Deactive Member", R.id.recyclerView_distributer_deactiver_member, 1));
        assertEquals(List.of("Android | 192.168.1.20 | 12/01/2025 09:15:04", "Android | 192.168.1.20 | 11/01/2025 18:42:51"),
                rows(activity, "Login History", R.id.recyclerView_distributer_login_history, 2));
        assertEquals(List.of("Sita Devi (FR1002) | HDFC Bank - 50100223344  Ref UTR40013 | \u20B9 500.00 | Approved | 10/01/2025 16:05:00",
                        "Ravi Kumar (FR1001) | State Bank of India - 30112233445  Ref UTR40012 | \u20B9 2000.00 | Pending | 12/01/2025 11:20:00"),
                rows(activity, "Retailer Fund Request", RECORD_LIST, 2));
        assertEquals(List.of("Anil Traders (FR1003) | State Bank of India - 30112233445  Ref UTR39990 | \u20B9 10000.00 | Approved | 08/01/2025 10:00:00"),
                rows(activity, "My Fund Request", RECORD_LIST, 1));
        assertEquals(List.of("Ravi Kumar (R1001) | 9876500001  Retailer | \u20B9 200.00 | Active",
                "Sita Devi (R1002) | 9876500002  Retailer | \u20B9 0.00 | Active"), rows(activity, "Token Detail", RECORD_LIST, 2));
        // nothing recorded yet: the empty view and a zero count
        Fragment report = open(activity, "Token Report");
        // Waiting for the single request and the visible error view together means the record
        // count is read after the empty reply was handled.
        waitFor(() -> server.received("distibutortokenreport.aspx", null).size() == 1
                && report.getView().findViewById(R.id.lay_error_view).getVisibility() == View.VISIBLE);
        assertEquals("Total Record : 0", ((TextView) report.getView().findViewById(R.id.txt_record_distributer)).getText().toString());
    }

    @Test
    public void myMemberFilterShowsTheChosenMember() {
        MainDistributerActivity activity = distributorHome();
        DistributerMemberFragment members = open(activity, "My Member");
        View root = members.getView();
        RecyclerView list = root.findViewById(MEMBER_LIST);
        // Picking position 2 sends a filtered request with Memberid R1002, after which the list
        // holds only that member.
        select(root, R.id.sp_select_member_my_member, 3, 2);
        waitFor(() -> server.received("distibutormymember.aspx", null).stream().anyMatch(call -> call.get("Memberid").equals("R1002"))
                && list.getAdapter().getItemCount() == 1);
        assertEquals("R1002", members.members.get(0).id);
        // the loaders of the first load and of the filter's own first pick all close
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void fundRequestAndSelfBankAreRecordedAndListed() {
        MainDistributerActivity activity = distributorHome();
        View bank = open(activity, "Add Self Bank").getView();
        // Submitting an empty form shows only the account holder name error, the first field
        // checked.
        click(bank, R.id.btn_add_self_bank);
        assertEquals("Please Enter Account Holder Name", error(bank, R.id.til_account_holder_name));
        type(bank, R.id.edt_account_holder_name, "Anil Kumar");
        type(bank, R.id.edt_bank_name, "Canara Bank");
        type(bank, R.id.edt_account_number, "11002233");
        type(bank, R.id.edt_ifse_code, "CNRB00012");
        click(bank, R.id.btn_add_self_bank);
        // The 9-character IFSC is refused as invalid; the 11-character one below is accepted.
        assertEquals("Not Valid IFSC Code", error(bank, R.id.til_ifse_code));
        type(bank, R.id.edt_ifse_code, "CNRB0001234");
        submitAndSee(bank, R.id.btn_add_self_bank, "Bank Added Successfully");
        type(bank, R.id.edt_account_holder_name, "Anil Kumar");
        type(bank, R.id.edt_bank_name, "Canara Bank");
        type(bank, R.id.edt_account_number, "11002233");
        type(bank, R.id.edt_ifse_code, "CNRB0001234");
        // Adding the same account a second time is refused as a duplicate.
        submitAndSee(bank, R.id.btn_add_self_bank, "Bank Account Already Added");
        activity.onBackPressed();

        View request = open(activity, "Fund Request").getView();
        // Four entries: the no-choice entry at 0 and three banks, with the bank just added at
        // position 3, as the assert below shows.
        select(request, R.id.sp_bank_fund_request, 4, 0);
        click(request, R.id.btn_fund_request);
        assertTrue(dialogTexts().contains("Select Bank"));
        latestDialog().dismiss();
        select(request, R.id.sp_bank_fund_request, 4, 3);
        assertEquals("Canara Bank - 11002233", ((Spinner) request.findViewById(R.id.sp_bank_fund_request)).getSelectedItem());
        click(request, R.id.btn_fund_request);
        assertEquals("Please Enter Amount", error(request, R.id.til_amount_fund_request));
        type(request, R.id.edt_amount_fund_request, "7500");
        click(request, R.id.btn_fund_request);
        // Amount is checked before the reference number, each as its own field error.
        assertEquals("Please Enter Reference Number", error(request, R.id.til_reference_fund_request));
        type(request, R.id.edt_reference_fund_request, "UTR77");
        submitAndSee(request, R.id.btn_fund_request, "Fund Request Sent Successfully");
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);

        // There are now two requests, and the new FR1004 is listed first as Pending.
        List<String> mine = rows(activity, "My Fund Request", RECORD_LIST, 2);
        assertTrue(mine.get(0), mine.get(0).startsWith("Anil Traders (FR1004) | Canara Bank - 11002233  Ref UTR77 | \u20B9 7500.00 | Pending"));
    }

    @Test
    public void tokensMoveFromWalletToDistributorToMember() {
        MainDistributerActivity activity = distributorHome();
        View self = open(activity, "Add Self Token").getView();
        click(self, R.id.btn_add_self_token);
        assertEquals("Please Enter Amount", error(self, R.id.til_amount_self_token));
        type(self, R.id.edt_amount_self_token, "500");
        submitAndSee(self, R.id.btn_add_self_token, "Self Token Added Successfully");
        // Worked: 500 self tokens bring the total to 1500.00, and the wallet then shows 24500.00.
        waitFor(() -> activity.totalTokenText.getText().toString().equals("Total Token : 1500.00")
                && activity.walletBalanceText.getText().toString().equals("Wallet Balance : \u20B9 24500.00"));
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertTrue(rows(activity, "Self Token Report", RECORD_LIST, 1).get(0).startsWith("Self Token (TXN100002) | Credit | Balance \u20B9 1500.00"));

        View token = open(activity, "Add Token").getView();
        select(token, R.id.sp_select_member_add_token, 3, 0);
        click(token, R.id.btn_add_token);
        assertTrue(dialogTexts().contains("Select Member"));
        latestDialog().dismiss();
        select(token, R.id.sp_select_member_add_token, 3, 2);
        click(token, R.id.btn_add_token);
        assertEquals("Please Enter Token Amount", error(token, R.id.til_amount_add_token));
        type(token, R.id.edt_amount_add_token, "2000");
        // 2000 is more than the 1500.00 tokens held, so nothing moves.
        submitAndSee(token, R.id.btn_add_token, "Insufficient Token Balance");
        type(token, R.id.edt_amount_add_token, "300");
        submitAndSee(token, R.id.btn_add_token, "Token Added Successfully");
        // 1500.00 less the 300 given to the member leaves 1200.00.
        waitFor(() -> activity.totalTokenText.getText().toString().equals("Total Token : 1200.00"));
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);

        assertTrue(rows(activity, "Token Report", RECORD_LIST, 1).get(0).startsWith("Token to Sita Devi (R1002)"));
        // Row 1 of Token Detail is R1002, whose token balance now shows the 300.00 received.
        assertEquals("Sita Devi (R1002) | 9876500002  Retailer | \u20B9 300.00 | Active", rows(activity, "Token Detail", RECORD_LIST, 2).get(1));
    }

    @Test
    public void newRegistrationAddsARetailerUnderTheDistributor() {
        MainDistributerActivity activity = distributorHome();
        View form = open(activity, "New Registration").getView();
        click(form, R.id.btn_new_registration);
        assertEquals("*Please Fill in Name", error(form, R.id.til_member_name));
        type(form, R.id.edt_member_name, "Gopal Stores");
        type(form, R.id.edt_member_mobile, "98765");
        type(form, R.id.edt_member_email, "gopal@shop.example");
        type(form, R.id.edt_member_password, "gopal1234");
        click(form, R.id.btn_new_registration);
        // A five-digit number fails the mobile check before any request is sent.
        assertEquals("*Invalid Mobile Number", error(form, R.id.til_member_mobile));
        type(form, R.id.edt_member_mobile, "9876500001");
        // This number already belongs to R1001, so the server refuses the registration.
        submitAndSee(form, R.id.btn_new_registration, "Mobile Number Already Registered");
        type(form, R.id.edt_member_mobile, "9876500044");
        // A new number registers and gets the id R1007, and the form fields are then cleared.
        submitAndSee(form, R.id.btn_new_registration, "Member Registered Successfully. Member Id: R1007");
        assertEquals("", ((TextView) form.findViewById(R.id.edt_member_name)).getText().toString());
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);

        // The new member is the third row of My Member, at index 2, with a zero balance.
        assertEquals("Gopal Stores (R1007) | 9876500044  Retailer | \u20B9 0.00 | Active", rows(activity, "My Member", MEMBER_LIST, 3).get(2));
    }
}
