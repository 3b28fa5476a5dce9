/*
 * Robolectric tests drive the account screens through the distributor and retailer homes against
 * the test API server: change password, about us, help and support, wallet, profile and add money.
 * Helpers open a screen either from the boom menu, from a named tile, or by giving it to
 * HomeFragment.showFragment, then run pending fragment transactions so its view exists. Session
 * values live in static ApiHelper fields, and server data changed by one step, such as a fund
 * transfer or a profile update, is what a later screen loads in the same test. Replies arrive on
 * the main looper, so every check of a reply waits with waitFor.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.DistributorTestSupport;
import com.dralatro.deshsolutionservices.activity.FirstActivity;
import com.dralatro.deshsolutionservices.activity.MainActivity;
import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;

public class AccountScreensTest extends DistributorTestSupport {

    /** The start loads the design values (FirstActivity.onCreate) before it stops at the expiry check. */
    private static void startForDesign() {
        // The permissions are granted before setup, so the start runs with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(FirstActivity.class).setup();
        // The design request is asynchronous; waiting for exactly one design call and for the
        // three ApiHelper values makes later assertions read loaded design values, not the
        // starting ones.
        waitFor(() -> server.received("designapi.aspx", "fingerprint").size() == 1 && ApiHelper.aboutUsStatus.equals("True")
                && ApiHelper.changePasswordStatus.equals("True") && !ApiHelper.helpSubmitButtonText.isEmpty());
    }

    /** Opens the boom menu and clicks its ham button index; returns the screen shown under tag. */
    private static Fragment boom(MainDistributerActivity home, int index, String tag) {
        home.findViewById(R.id.bmb_distributer).performClick();
        // The menu is shown in a dialog; the first child of its content view is the column of
        // buttons, so index counts from the top (1 opens My Profile, 3 Help & Support, 4 About Us
        // in these tests).
        ViewGroup column = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        column.getChildAt(index).performClick();
        // Without running the pending transaction, findFragmentByTag would return null and the
        // screen would have no view yet.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The retailer home with Ravi's session, its offer closed as a user does. */
    private static MainActivity retailerHome() {
        // The session fields are set before the activity is built, so the home and every request
        // it sends use the retailer's member id and password.
        ApiHelper.memberId = "R1001";
        ApiHelper.phone = "9876500001";
        ApiHelper.password = "ravi1234";
        ApiHelper.role = "Retailer";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("Home");
        // The offer dialog appears only after its reply; closing it leaves the home showing, and
        // dialogs that screens open later become the latest one.
        waitFor(() -> homeFragment.dialog.isShowing());
        homeFragment.dialog.findViewById(R.id.img_close).performClick();
        return home;
    }

    /** A retailer screen, shown as HomeFragment shows the one its shortcut names. */
    private static <T extends Fragment> T retailerScreen(T screen, String tag) {
        // Each call builds a new MainActivity, so a second screen of the same kind loads its data
        // from the server again.
        return show(retailerHome(), screen, tag);
    }

    private static <T extends Fragment> T show(MainActivity home, T screen, String tag) {
        ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("Home")).showFragment(screen, tag);
        // Running the transaction here makes the returned screen's getView usable at once.
        home.getSupportFragmentManager().executePendingTransactions();
        return screen;
    }

    private static void type(Fragment screen, int id, String text) {
        type(screen.getView(), id, text);
    }

    private static CharSequence error(Fragment screen, int layoutId) {
        // Returns null when the layout has no error set.
        return ((TextInputLayout) screen.getView().findViewById(layoutId)).getError();
    }

    private static void clickDialogOk() {
        View ok = latestDialog().findViewById(R.id.btn_dialog_ok);
        ok.performClick();
        // Checking that the dialog closed keeps a later waitFor on latestDialog().isShowing() from
        // passing on this old dialog.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void changePasswordShowsItsDesignAndTheNewPasswordReplacesTheOld() {
        // The design values are loaded first so the screen shows its configured text, checked here
        // as CHANGE.
        startForDesign();
        Fragment screen = open(distributorHome(), "My Profile");
        assertTrue(screen instanceof ChangePasswordFragment);
        assertTrue(texts(screen.getView()).contains("CHANGE"));

        type(screen, R.id.edt_old_password, "anil1234");
        type(screen, R.id.edt_new_password, "anil5678");
        type(screen, R.id.edt_confirm_password, "anil5678");
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).contains("Password changed successfully"));
        List<ApiServer.Call> calls = server.received("changepasswodapi.aspx", null);
        // Only the first recorded call is checked, and it must be a POST.
        assertEquals("POST", calls.get(0).method);
        // After success the session password held in ApiHelper is the new one, which is why the
        // old password fails below.
        assertEquals("anil5678", ApiHelper.password);
        clickDialogOk();

        // the old password no longer passes
        type(screen, R.id.edt_old_password, "anil1234");
        type(screen, R.id.edt_new_password, "anil0000");
        type(screen, R.id.edt_confirm_password, "anil0000");
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> latestDialog().isShowing() && texts(latestDialog().getWindow().getDecorView()).contains("Old Password is wrong"));
        // The refused attempt still reaches the server, making two calls in all, and the session
        // password stays at the second value.
        assertEquals(2, server.received("changepasswodapi.aspx", null).size());
        assertEquals("anil5678", ApiHelper.password);
    }

    @Test
    public void changePasswordChecksTheFormBeforeSending() {
        Fragment screen = boom(distributorHome(), 1, "My Profile");
        assertTrue(screen instanceof ChangePasswordFragment);
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        // Checks run in order: an empty old password stops the submit before the new or confirm
        // fields are looked at.
        assertEquals("Enter Current Password", error(screen, R.id.til_old_password));

        type(screen, R.id.edt_old_password, "anil1234");
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        assertEquals("Enter New Password", error(screen, R.id.til_new_password));

        type(screen, R.id.edt_new_password, "anil5678");
        type(screen, R.id.edt_confirm_password, "anil5679");
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        // A confirm value differing by one character from the new password is refused.
        assertEquals("Password Not Match", error(screen, R.id.til_confirm_password));
        // None of the three refused submits reached the server.
        assertTrue(server.received("changepasswodapi.aspx", null).isEmpty());
    }

    @Test
    public void aboutUsShowsTheAboutDesign() {
        startForDesign();
        Fragment screen = boom(distributorHome(), 4, "About Us");
        assertTrue(screen instanceof AboutUsFragment);
        List<String> texts = texts(screen.getView());
        assertTrue(texts.contains("About Us"));
        assertTrue(texts.contains("Recharge, bill payment, money transfer and AEPS services for retail agents."));
        // With the design values loaded here, the about image view stays GONE.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.img_about_us).getVisibility());
    }

    @Test
    public void supportShowsTheHelpDesignAndRecordsARequest() {
        startForDesign();
        MainDistributerActivity home = distributorHome();
        Fragment screen = boom(home, 3, "Help & Support");
        assertTrue(screen instanceof HelpSupportFragment);
        List<String> texts = texts(screen.getView());
        assertTrue(texts.containsAll(List.of("Help and Support", "Call us", "Visit us", "Mail us", "SEND")));

        screen.getView().findViewById(R.id.ll_help_call).performClick();
        // The call row starts a dial intent rather than placing a call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        screen.getView().findViewById(R.id.btn_help_submit).performClick();
        // The subject is still empty here; only the missing message is reported, and nothing is
        // sent.
        assertEquals("Enter Message", error(screen, R.id.til_help_message));
        assertTrue(server.received("helpsupport.aspx", null).isEmpty());

        type(screen, R.id.edt_help_subject, "Recharge pending");
        type(screen, R.id.edt_help_message, "My recharge is pending since morning");
        screen.getView().findViewById(R.id.btn_help_submit).performClick();
        // The reply is shown in an AlertDialog carrying the ticket number the server returned.
        waitFor(() -> latestDialog() instanceof AlertDialog && dialogTexts().contains("Your request is submitted. Ticket No. S1001"));
        ApiServer.Call call = server.received("helpsupport.aspx", null).get(0);
        // The request carries the distributor's member id, not the retailer's.
        assertEquals("D2001", call.get("Member_Id"));
        assertEquals("My recharge is pending since morning", call.get("Message"));
    }

    @Test
    public void walletShowsTheBalanceAndTheRecordsOtherJobsLeft() {
        // Anil's fund transfer to Ravi leaves a credit in Ravi's wallet
        FundTransferFragment transfer = open(distributorHome(), "Fund Transfer");
        Spinner members = transfer.getView().findViewById(R.id.sp_select_member);
        // Waits for the member list reply to fill the spinner with three entries before choosing
        // the one at position 1.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 3);
        members.setSelection(1);
        // The selected member id is updated through the spinner's selection callback, so it is
        // waited for.
        waitFor(() -> transfer.selectedMemberId.equals("R1001"));
        type(transfer, R.id.edt_amount_transfer, "500");
        type(transfer, R.id.edt_narration, "stock");
        transfer.getView().findViewById(R.id.btn_fund_transfer).performClick();
        waitFor(() -> dialogTexts().contains("Fund Transfer Successfully"));

        // The wallet is read in the same test, so the server data still holds the credit left by
        // the transfer.
        WalletFragment screen = retailerScreen(new WalletFragment(), "Wallet");
        waitFor(() -> screen.transactionList.getChildCount() == 1);
        // The balance starts at 5000.00 (as in the add money test) and the 500 transfer makes
        // 5500.00.
        assertEquals("\u20B9 5500.00", screen.balanceText.getText().toString());
        List<String> row = texts(screen.transactionList.getChildAt(0));
        // Row text 0 is the type with its transaction id, 1 the signed amount and 3 the status
        // with the balance after; text 2 is not checked.
        assertEquals("FUND_IN (TXN100002)", row.get(0));
        assertEquals("+ \u20B9 500.00", row.get(1));
        assertEquals("SUCCESS, Bal \u20B9 5500.00", row.get(3));
        assertFalse(texts(screen.getView()).contains("No Transaction Found"));
    }

    @Test
    public void profileShowsTheMemberAndStoresTheUpdateWithThePhoto() throws Exception {
        ProfileFragment screen = retailerScreen(new ProfileFragment(), "Profile");
        // The profile fields fill only after the reply, so the test waits for a non-empty first
        // name.
        waitFor(() -> screen.firstNameInput.getText().length() > 0);
        assertEquals("Ravi", screen.firstNameInput.getText().toString());
        assertEquals("Kumar", screen.lastNameInput.getText().toString());

        // an empty first name is refused before anything is sent
        type(screen, R.id.edt_profile_first_name, "");
        screen.getView().findViewById(R.id.btn_profile_submit).performClick();
        assertEquals("Enter First Name", error(screen, R.id.til_profile_first_name));
        type(screen, R.id.edt_profile_first_name, "Ravi");
        type(screen, R.id.edt_profile_address, "12 Station Road, Jaipur");
        // With valid fields but no photo chosen, the submit shows the photo prompt and sends
        // nothing.
        screen.getView().findViewById(R.id.btn_profile_submit).performClick();
        assertTrue(dialogTexts().contains("Select Profile Photo"));
        assertTrue(server.received("profileupdate.aspx", null).isEmpty());

        // the photo from the gallery
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The 8 by 8 PNG is registered at the uri, so the fragment's read of the picked uri
        // returns these bytes.
        shadowOf(screen.getContext().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        screen.profileImageView.performClick();
        AlertDialog picker = (AlertDialog) latestDialog();
        // The first item of the source picker starts the gallery pick tested below.
        shadowOf(picker).clickOnItem(0);
        Activity host = screen.getActivity();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the result with the uri lets the fragment read the image and fill
        // encodedImage, which is waited for next.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> !screen.encodedImage.isEmpty());

        screen.getView().findViewById(R.id.btn_profile_submit).performClick();
        waitFor(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).contains("Profile Updated Successfully"));
        ApiServer.Call update = server.received("profileupdate.aspx", null).get(0);
        assertEquals("POST", update.method);
        assertEquals("12 Station Road, Jaipur", update.get("Address"));
        // The Photo parameter carries exactly the encoded image the fragment holds.
        assertEquals(screen.encodedImage, update.get("Photo"));
        clickDialogOk();

        // A new home and profile screen load the address from the server, showing the update was
        // stored.
        ProfileFragment again = retailerScreen(new ProfileFragment(), "Profile");
        waitFor(() -> again.addressInput.getText().length() > 0);
        assertEquals("12 Station Road, Jaipur", again.addressInput.getText().toString());
    }

    @Test
    public void addMoneyIsRefusedByThePaymentAndLeavesTheWalletUnchanged() {
        MainActivity home = retailerHome();
        AddMoneyFragment screen = show(home, new AddMoneyFragment(), "Add Money");
        type(screen, R.id.edt_add_money_amount, "500");
        screen.getView().findViewById(R.id.btn_add_money).performClick();
        // The server refuses the payment for the order it created, and the dialog says the wallet
        // is unchanged.
        waitFor(() -> dialogTexts().contains("Payment not completed for order ORD500001. Your wallet is unchanged."));
        assertEquals("500", server.received("addmoneyorder.aspx", null).get(0).get("Amount"));
        // The dialog is dismissed so the wallet screen shown next is not covered by it.
        latestDialog().dismiss();

        WalletFragment wallet = show(home, new WalletFragment(), "Wallet");
        waitFor(() -> wallet.balanceText.getText().length() > 0);
        // The balance stays at the starting 5000.00 and the wallet lists no transaction.
        assertEquals("\u20B9 5000.00", wallet.balanceText.getText().toString());
        assertTrue(texts(wallet.getView()).contains("No Transaction Found"));
    }

    @Test
    public void addMoneyRunsTheSameWayOnTheDistributorHome() {
        AddMoneyFragment screen = open(distributorHome(), "Add Money");
        screen.getView().findViewById(R.id.btn_add_money).performClick();
        // An empty amount and then a zero amount each give their own field error, and neither is
        // sent.
        assertEquals("Please Enter Amount", error(screen, R.id.til_add_money_amount));
        type(screen, R.id.edt_add_money_amount, "0");
        screen.getView().findViewById(R.id.btn_add_money).performClick();
        assertEquals("Please Enter Valid Amount", error(screen, R.id.til_add_money_amount));
        assertTrue(server.received("addmoneyorder.aspx", null).isEmpty());

        type(screen, R.id.edt_add_money_amount, "1500");
        screen.getView().findViewById(R.id.btn_add_money).performClick();
        waitFor(() -> dialogTexts().contains("Payment not completed for order ORD500001. Your wallet is unchanged."));
        // On the distributor home the order carries the distributor's member id.
        assertEquals("D2001", server.received("addmoneyorder.aspx", null).get(0).get("Member_Id"));
    }
}
