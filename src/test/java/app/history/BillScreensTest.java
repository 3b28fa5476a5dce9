/*
 * Robolectric tests of the bill screens, each added alone to a bare AppCompatActivity, fetching
 * and paying bills through the billfetch and billpay calls of the test API server. One button,
 * btn_get_bill, does both jobs: a first press fetches the bill and turns the button to Proceed to
 * Pay Bill, the next press pays, and a successful payment turns it back to Get Bill and clears the
 * bill shown. Helpers keep the current screen's view in root, so open must run before choose,
 * submit or fetchAndPay. The wallet balance starts at 5000 in the server data, and the expected
 * balances follow from it.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;

public class BillScreensTest extends TestSupport {

    /**
     * The view of the screen opened last; reopening replaces it.
     */
    private View root;

    @Before
    public void signIn() {
        // The session is set before each test so every fetch and payment is made for this member.
        ApiHelper.memberId = "R1001";
        ApiHelper.password = "ravi1234";
    }

    /** Shows the screen as HomeFragment does: added to the activity's content under its tile's tag. */
    private void open(Fragment screen, String tag) {
        // A bare activity is used, so the screens run without the home or its offer dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the screen at once, so its view can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen, tag).commitNow();
        root = screen.getView();
    }

    private void choose(int position) {
        ((Spinner) root.findViewById(R.id.sp_biller)).setSelection(position);
        // The biller selection is handled on the looper; the button is shown only after it is
        // handled.
        waitFor(() -> root.findViewById(R.id.btn_get_bill).isShown());
    }

    private void submit(String number) {
        ((EditText) root.findViewById(R.id.edt_number)).setText(number);
        root.findViewById(R.id.btn_get_bill).performClick();
    }

    private String buttonText() {
        return ((TextView) root.findViewById(R.id.btn_get_bill)).getText().toString();
    }

    /** Fetches the bill for number, checks what it shows, pays it and returns the success message. */
    private String fetchAndPay(String number, String name, String dueDate, String amount) {
        submit(number);
        waitFor(() -> texts(root).contains(name));
        assertTrue(texts(root).containsAll(List.of(dueDate, amount, "Proceed to Pay Bill")));
        // Fetching alone must not pay.
        assertEquals(0, server.received("billpay.aspx", null).size());
        root.findViewById(R.id.btn_get_bill).performClick();
        waitFor(() -> dialogTexts().contains("Success"));
        List<ApiServer.Call> paid = server.received("billpay.aspx", null);
        assertEquals(1, paid.size());
        assertEquals(number, paid.get(0).get("number"));
        // Paying uses the bill already fetched: there is still one fetch call after the payment.
        assertEquals(server.received("billfetch.aspx", null).size(), 1);
        assertEquals("Get Bill", buttonText());
        // After payment the button is back to Get Bill and the bill holder's name is no longer
        // shown.
        assertTrue(!texts(root).contains(name));
        return String.join("\n", dialogTexts());
    }

    @Test
    public void electricityBillIsFetchedThenPaidFromTheWallet() {
        open(new BillPaymentFragment(), "Electricity");
        // the number is asked once a biller is chosen
        waitFor(() -> root.findViewById(R.id.layout_number).getVisibility() == View.GONE);
        choose(1);
        String message = fetchAndPay("1000000001", "Asha Verma", "25/01/2027", "845.00");
        // 5000.00 minus the bill of 845.00 leaves 4155.00; the message is the failure text if the
        // check fails.
        assertTrue(message, message.contains("Rs 845.00 paid for 1000000001, Txn Id TXN100001. Wallet balance Rs 4155.00"));
        // The payment carries the biller chosen at position 1.
        assertEquals("Tata Power", server.received("billpay.aspx", null).get(0).get("operator"));
        // After payment the biller spinner is back at position 0.
        assertEquals(0, ((Spinner) root.findViewById(R.id.sp_biller)).getSelectedItemPosition());

        // the payment stands: the same bill is no longer due
        choose(1);
        submit("1000000001");
        waitFor(() -> dialogTexts().contains("No bill is due for 1000000001"));
    }

    @Test
    public void waterBillIsFetchedThenPaid() {
        open(new BillFragment(), "Water");
        // The water screen has no biller to choose; 5000.00 minus 310.00 leaves 4690.00.
        assertTrue(fetchAndPay("WB10001", "Kamala Devi", "20/01/2027", "310.00").contains("Wallet balance Rs 4690.00"));
    }

    @Test
    public void gasBillIsFetchedThenPaid() {
        open(new GasFragment(), "Gas");
        choose(1);
        // 5000.00 minus 560.50 leaves 4439.50.
        assertTrue(fetchAndPay("GS50001", "Rohit Sharma", "22/01/2027", "560.50").contains("Wallet balance Rs 4439.50"));
    }

    @Test
    public void loanIsFetchedThenPaid() {
        open(new LoanFragment(), "Loan");
        // 5000.00 minus 2500.00 leaves 2500.00.
        assertTrue(fetchAndPay("LN70001", "Suresh Patel", "05/02/2027", "2500.00").contains("Wallet balance Rs 2500.00"));
    }

    @Test
    public void landlineBillIsFetchedThenPaid() {
        open(new LandlineFragment(), "Landline");
        choose(1);
        // 5000.00 minus 499.00 leaves 4501.00.
        assertTrue(fetchAndPay("01123456789", "Meera Nair", "18/01/2027", "499.00").contains("Wallet balance Rs 4501.00"));
    }

    @Test
    public void broadbandBillIsFetchedThenPaid() {
        open(new BroadbandFragment(), "Broadband");
        // 5000.00 minus 799.00 leaves 4201.00.
        assertTrue(fetchAndPay("BB30001", "Arjun Mehta", "30/01/2027", "799.00").contains("Wallet balance Rs 4201.00"));
    }

    @Test
    public void insurancePremiumIsFetchedThenPaid() {
        open(new InsuranceFragment(), "Insurance");
        // 5000.00 minus 1850.00 leaves 3150.00.
        assertTrue(fetchAndPay("PL90001", "Lakshmi Iyer", "15/02/2027", "1850.00").contains("Wallet balance Rs 3150.00"));
    }

    @Test
    public void unknownNumberCannotBePaidAndARefusedPaymentIsPaidOnTheNextPress() throws Exception {
        open(new BillFragment(), "Water");
        submit("WB99999");
        waitFor(() -> dialogTexts().contains("No bill found for Water number WB99999"));
        // After a failed fetch the button still fetches: pressing it again makes a second fetch,
        // pays nothing and keeps the label Get Bill.
        root.findViewById(R.id.btn_get_bill).performClick();
        waitFor(() -> server.received("billfetch.aspx", null).size() == 2);
        assertEquals(0, server.received("billpay.aspx", null).size());
        assertEquals("Get Bill", buttonText());

        JSONObject ravi = server.data("members.json").getJSONArray("members").getJSONObject(0);
        // The first member's wallet is lowered in the server data so the payment is refused.
        ravi.put("wallet", 100.0);
        submit("WB10001");
        waitFor(() -> texts(root).contains("Kamala Devi"));
        root.findViewById(R.id.btn_get_bill).performClick();
        waitFor(() -> dialogTexts().contains("Insufficient wallet balance"));
        // A refused payment keeps the fetched bill, so the next press pays without fetching again.
        assertEquals("Proceed to Pay Bill", buttonText());
        ravi.put("wallet", 5000.0);
        root.findViewById(R.id.btn_get_bill).performClick();
        waitFor(() -> dialogTexts().contains("Success"));
        assertEquals(2, server.received("billpay.aspx", null).size());
        // Two payment calls (one refused, one done) and three fetches (two for the unknown number,
        // one for the paid bill).
        assertEquals(3, server.received("billfetch.aspx", null).size());
    }

    @Test
    public void aNumberChangedAfterTheFetchIsFetchedBeforeItIsPaid() {
        open(new BillPaymentFragment(), "Electricity");
        choose(1);
        submit("1000000001");
        waitFor(() -> texts(root).contains("Asha Verma"));
        // Choosing another biller and typing another number after a fetch makes the next press
        // fetch again, not pay.
        choose(2);
        submit("2000000002");
        waitFor(() -> texts(root).contains("Vikram Singh"));
        assertEquals(0, server.received("billpay.aspx", null).size());
        // The second fetch carries the biller chosen at position 2.
        assertEquals("BSES Rajdhani", server.received("billfetch.aspx", null).get(1).get("operator"));

        // the screens without billers too: a number typed over the fetched one is fetched
        open(new BillFragment(), "Water");
        submit("WB10001");
        waitFor(() -> texts(root).contains("Kamala Devi"));
        submit("WB20417");
        waitFor(() -> dialogTexts().contains("No bill found for Water number WB20417"));
        assertEquals(0, server.received("billpay.aspx", null).size());
    }

    @Test
    public void emptyNumberShowsTheFieldErrorAndOfflineTheToast() {
        open(new LandlineFragment(), "Landline");
        choose(1);
        submit("");
        // An empty number is refused with the field error before any network check.
        assertEquals("Please Enter Landline Number", ((TextInputLayout) root.findViewById(R.id.til_number)).getError().toString());

        ConnectivityManager manager = (ConnectivityManager) root.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the submit only shows the offline toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        submit("01123456789");
        assertEquals("You are Offline, Please check Network Connection...", latestToast());
        // No request of any kind reached the server.
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void eachScreenTakesItsDesignValues() {
        // The design values are set before each screen opens, so the titles come from ApiHelper.
        ApiHelper.electricityStatus = ApiHelper.waterStatus = ApiHelper.gasStatus = "True";
        ApiHelper.landlineDesignStatus = ApiHelper.broadbandDesignStatus = ApiHelper.insuranceDesignStatus = "True";
        ApiHelper.electricityHeadBottomText = "Electricity Bill";
        ApiHelper.waterHeadBottomText = "Water Bill";
        ApiHelper.gasHeadBottomText = "Gas Bill";
        ApiHelper.landlineHeadBottomText = "Landline Bill";
        ApiHelper.broadbandHeadBottomText = "Broadband Bill";
        ApiHelper.insuranceHeadBottomText = "Insurance Premium";
        ApiHelper.gasSubmitButtonText = "PAY";
        ApiHelper.gasHeadBottomTextColor = "#1565C0";
        Fragment[] screens = {new BillPaymentFragment(), new BillFragment(), new GasFragment(),
                new LandlineFragment(), new BroadbandFragment(), new InsuranceFragment()};
        String[] titles = {"Electricity Bill", "Water Bill", "Gas Bill", "Landline Bill", "Broadband Bill", "Insurance Premium"};
        for (int i = 0; i < screens.length; i++) {
            // Each screen is opened under its expected title as tag, and its txt_title must show
            // that title.
            open(screens[i], titles[i]);
            assertEquals(titles[i], ((TextView) root.findViewById(R.id.txt_title)).getText().toString());
        }
        open(new GasFragment(), "Gas");
        assertEquals("PAY", buttonText());
        // The title colour is compared as the int that Color.parseColor gives for the same string.
        assertEquals(Color.parseColor("#1565C0"), ((TextView) root.findViewById(R.id.txt_title)).getCurrentTextColor());
    }
}
