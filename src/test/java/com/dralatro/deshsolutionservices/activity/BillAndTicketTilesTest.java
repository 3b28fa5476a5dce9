/*
 * Opens each remaining bill and ticket tile from the retailer home and works the screen it shows:
 * typing into fields, paying, then checking the dialog message, the wallet shown in the header and
 * the request the server received. open() builds MainActivity for R1001, taps the tile and keeps
 * the newest fragment and its root view in fields that the other helpers read, so it must run
 * before them. Design values set in ApiHelper before open() change the texts and colours the
 * screens show.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.history.ChallanFragment;
import app.history.CreditCardFragment;
import app.history.DatacardFragment;
import app.history.FastagRecharge;
import app.history.GooglePlayFragment;
import app.history.HathwayCableFragment;
import app.history.HomeFragment;
import app.history.IrctcFragment;
import app.history.MetroFragment;

/** The other bill and ticket tiles of the retailer home, each opened from its tile and answered by the stand-in. */
public class BillAndTicketTilesTest extends TestSupport {

    /**
     * activity, home and root are set by open() and shared by the helpers, so they hold the last
     * tile opened.
     */
    private MainActivity activity;
    private HomeFragment home;
    private View root;

    /** Signs Ravi (wallet Rs 5000) in, shows the home, taps the grid tile and keeps the screen it opens. */
    private Fragment open(String tile) {
        ApiHelper.memberId = "R1001";
        ApiHelper.password = "ravi1234";
        ApiHelper.role = "Retailer";
        // Unlike the AEPS tests, no phone number is set; these screens only need the member id,
        // password and role.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
        waitFor(() -> home.menuAdapter != null && home.dialog != null && home.dialog.isShowing());
        home.dialog.dismiss();
        tap(home.offersList, tile);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The screen the tile opened is the last fragment the manager lists, and its root view is
        // kept for every field lookup.
        Fragment screen = fragments.get(fragments.size() - 1);
        root = screen.getView();
        return screen;
    }

    private void type(int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Reads the text of any TextView by id, so both fields and buttons can be checked.
     */
    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the pay button, waits for the success and the lowered wallet, and gives the message. */
    private String pay(String walletAfter) {
        root.findViewById(R.id.btn_get_bill).performClick();
        // Success alone is not enough: the wait also needs the header wallet to show the expected
        // amount, so the wallet has been refreshed before the message is read.
        waitFor(() -> dialogTexts().contains("Success") && activity.walletBalanceText.getText().toString().equals("₹ " + walletAfter));
        // The second dialog text is the message that follows the title.
        return dialogTexts().get(1);
    }

    private ApiServer.Call payCall() {
        // Asserts exactly one payment request reached billpay.aspx before its fields are read.
        List<ApiServer.Call> calls = server.received("billpay.aspx", null);
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void metroCardIsRechargedAtOnce() {
        // The metro design values are set before the tile is tapped and are shown by the screen
        // once it opens.
        ApiHelper.metroDesignStatus = "True";
        ApiHelper.metroHeadBottomText = "Recharge your metro card";
        ApiHelper.metroSubmitButtonText = "RECHARGE";
        MetroFragment metro = (MetroFragment) open("Metro");
        assertSame(home, metro.host);
        assertEquals("Metro Card Recharge", activity.titleText.getText().toString());
        assertEquals("Recharge your metro card", text(R.id.txt_title));
        type(R.id.edt_number, "MC100001");
        type(R.id.edt_amount, "500");
        // Ravi's 5000 wallet less 500 leaves 4500.00; the tiles below use the same sum, for
        // example 5000 - 199 = 4801.00.
        String message = pay("4500.00");
        assertTrue(message, message.startsWith("Rs 500.00 paid to Metro number MC100001 (Ravi Kumar), Txn Id TXN"));
        assertEquals("500", payCall().get("amount"));
        // After a payment the number field is cleared, while the button keeps its design text.
        assertEquals("", text(R.id.edt_number));
        assertEquals("RECHARGE", text(R.id.btn_get_bill));
    }

    @Test
    public void datacardIsRechargedWithItsOperatorAndConnection() {
        ApiHelper.dataCardStatus = "True";
        ApiHelper.dataCardSubmitPrepaidText = "RECHARGE";
        ApiHelper.dataCardSubmitPostpaidText = "PAY BILL";
        assertTrue(open("Datacard") instanceof DatacardFragment);
        assertEquals("Datacard Recharge", activity.titleText.getText().toString());
        assertEquals("RECHARGE", text(R.id.btn_get_bill));
        // The postpaid button switches the submit text to the postpaid design text.
        root.findViewById(R.id.btn_postpaid).performClick();
        assertEquals("PAY BILL", text(R.id.btn_get_bill));

        type(R.id.edt_number, "9000000001");
        type(R.id.edt_amount, "199");
        root.findViewById(R.id.btn_get_bill).performClick();
        // The operator is checked after number and amount, with a toast instead of a field error;
        // position 2 of the biller list sends the operator Jio.
        assertEquals("Please Select Operator", latestToast());
        ((Spinner) root.findViewById(R.id.sp_biller)).setSelection(2);
        assertTrue(pay("4801.00").contains("paid to Datacard number 9000000001 (Karan Malhotra)"));
        assertEquals("Jio", payCall().get("operator"));
        assertEquals("Postpaid", payCall().get("type"));
    }

    @Test
    public void creditCardBillIsPaidAtOnce() {
        ApiHelper.creditStatus = "True";
        ApiHelper.creditSubmitButtonText = "PAY BILL";
        assertTrue(open("Creditcard") instanceof CreditCardFragment);
        assertEquals("Credit Card", activity.titleText.getText().toString());
        assertEquals("PAY BILL", text(R.id.btn_get_bill));
        type(R.id.edt_number, "4111222233334444");
        type(R.id.edt_amount, "2000");
        assertTrue(pay("3000.00").contains("Rs 2000.00 paid to Creditcard number 4111222233334444 (Neha Gupta)"));
    }

    @Test
    public void googlePlayVoucherIsBoughtForTheAmount() {
        ApiHelper.googlePlayInfoText = "Codes are sent by SMS";
        assertTrue(open("Googleplay") instanceof GooglePlayFragment);
        assertEquals("Google Play Recharge", activity.titleText.getText().toString());
        assertTrue(texts(root).contains("Codes are sent by SMS"));
        // Google Play needs no number, so its number field is hidden and only the amount is typed.
        assertEquals(View.GONE, root.findViewById(R.id.til_number).getVisibility());
        type(R.id.edt_amount, "100");
        String message = pay("4900.00");
        // The voucher code is three groups of four hexadecimal digits.
        assertTrue(message, message.matches("Google Play voucher of Rs 100\\.00, code [0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}, Txn Id .*"));
    }

    /** Fetches the bill for number, checks it shows name and amount, then pays it. */
    private String fetchAndPay(String number, String name, String amount, String wallet) {
        // Bill screens fetch first: the same button first loads the bill with the holder's name
        // and amount, and the next press through pay() pays it.
        type(R.id.edt_number, number);
        root.findViewById(R.id.btn_get_bill).performClick();
        waitFor(() -> texts(root).contains(name));
        assertTrue(texts(root).contains(amount));
        return pay(wallet);
    }

    @Test
    public void challanIsFetchedThenPaid() {
        ApiHelper.challanDesignStatus = "True";
        ApiHelper.challanHeaderBottomText = "Challan Payment";
        assertTrue(open("Challan") instanceof ChallanFragment);
        assertEquals("Challan", activity.titleText.getText().toString());
        assertEquals("Challan Payment", text(R.id.txt_title));
        assertTrue(fetchAndPay("CH2027001", "Deepak Yadav", "1000.00", "4000.00").contains("paid for CH2027001"));
        assertEquals("Challan", payCall().get("service"));
    }

    @Test
    public void hathwayCableBillIsFetchedThenPaid() {
        assertTrue(open("Hathway Cable TV") instanceof HathwayCableFragment);
        assertEquals("Hathway Cable TV", activity.titleText.getText().toString());
        assertTrue(fetchAndPay("HW40001", "Pooja Reddy", "350.00", "4650.00").contains("paid for HW40001"));
    }

    @Test
    public void fastagIsRechargedAtOnce() {
        assertTrue(open("Fastag Recharge") instanceof FastagRecharge);
        assertEquals("Fastag Recharge", activity.titleText.getText().toString());
        type(R.id.edt_number, "DL01AB1234");
        type(R.id.edt_amount, "300");
        assertTrue(pay("4700.00").contains("paid to Fastag number DL01AB1234 (Anil Sharma)"));
    }

    @Test
    public void irctcBooksChecksPnrAndShowsTrainStatus() {
        ApiHelper.trainDesignStatus = "True";
        ApiHelper.trainSelectBgColor = "#1565C0";
        ApiHelper.trainDeselectBgColor = "#E3F2FD";
        ApiHelper.trainCheckPnrButtonText = "CHECK";
        IrctcFragment irctc = (IrctcFragment) open("IRCTC");
        assertEquals("Train Ticket Booking", activity.titleText.getText().toString());

        // The lowercase station code is still found; the confirmation names it as MMCT.
        type(R.id.edt_from, "mmct");
        type(R.id.edt_to, "KOTA");
        type(R.id.edt_date, "25/01/2027");
        type(R.id.edt_passenger, "Asha Verma");
        root.findViewById(R.id.btn_book).performClick();
        waitFor(() -> dialogTexts().contains("Success"));
        assertEquals("Booking request TB1001 recorded: 12951 Mumbai Rajdhani, Mumbai Central (MMCT) to Kota Jn (KOTA) on 25/01/2027 for Asha Verma",
                dialogTexts().get(1));
        assertEquals("", text(R.id.edt_passenger));

        // tabs[1] shows the PNR form and hides booking, and the selected and other tabs take the
        // two design colours.
        irctc.tabs[1].performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_pnr).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_book).getVisibility());
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) irctc.tabs[1].getBackground()).getColor());
        assertEquals(Color.parseColor("#E3F2FD"), ((ColorDrawable) irctc.tabs[0].getBackground()).getColor());
        assertEquals("CHECK", text(R.id.btn_check_pnr));
        type(R.id.edt_pnr, "2345678901");
        root.findViewById(R.id.btn_check_pnr).performClick();
        waitFor(() -> root.findViewById(R.id.txt_pnr_result).getVisibility() == View.VISIBLE);
        assertEquals("Train: 12951 Mumbai Rajdhani\nJourney Date: 25/01/2027\nFrom: Mumbai Central (MMCT)\nTo: New Delhi (NDLS)"
                + "\nPassenger: Asha Verma\nBooking Status: CNF B2 34", text(R.id.txt_pnr_result));

        // tabs[2] is train status, looked up by train number.
        irctc.tabs[2].performClick();
        type(R.id.edt_train, "12951");
        root.findViewById(R.id.btn_train_status).performClick();
        waitFor(() -> root.findViewById(R.id.txt_train_result).getVisibility() == View.VISIBLE);
        assertEquals("Train: 12951 Mumbai Rajdhani\nCurrent Station: Kota Jn (KOTA)\nRunning Status: Running 12 min late",
                text(R.id.txt_train_result));
    }

    @Test
    public void unknownNumbersAreRefusedEmptyFieldsShowTheirErrorsAndOfflineTheToast() {
        open("Metro");
        type(R.id.edt_number, "MC999999");
        type(R.id.edt_amount, "500");
        root.findViewById(R.id.btn_get_bill).performClick();
        // An unknown number reaches the server and comes back as an Error dialog.
        waitFor(() -> dialogTexts().contains("No account found for Metro number MC999999"));
        assertTrue(dialogTexts().contains("Error"));

        // The amount is checked before the number, so emptying the amount while the number is
        // filled shows only the amount error.
        type(R.id.edt_amount, "");
        root.findViewById(R.id.btn_get_bill).performClick();
        assertEquals("Please Enter Amount", ((TextInputLayout) root.findViewById(R.id.til_amount)).getError().toString());
        type(R.id.edt_number, "");
        root.findViewById(R.id.btn_get_bill).performClick();
        assertEquals("Please Enter Metro Card Number", ((TextInputLayout) root.findViewById(R.id.til_number)).getError().toString());

        ConnectivityManager manager = (ConnectivityManager) root.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screen offline, so the submit below shows a toast
        // and sends nothing; billpay.aspx still has only the one refused request.
        shadowOf(manager).setActiveNetworkInfo(null);
        type(R.id.edt_number, "MC100001");
        type(R.id.edt_amount, "500");
        root.findViewById(R.id.btn_get_bill).performClick();
        assertEquals("You are Offline, Please check Network Connection...", latestToast());
        assertEquals(1, server.received("billpay.aspx", null).size());
    }
}
