/*
 * Drives the phone recharge and DTH screens of MainActivity end to end against a local API server.
 * It checks what each screen shows, which requests it sends and what the server's ledger records.
 * Each test logs a member in through static ApiHelper fields, builds the activity and closes the
 * home offer dialog. It then taps a home tile through open, fills the form and waits on received
 * calls, dialogs, toasts or the wallet text. The controller and activity fields hold the activity
 * the latest open built, and helpers such as waitForWallet read from them. Contacts and
 * answerPermissionPrompt play the contacts provider and the permission prompt for the
 * contact-picker test.
 */
package com.dralatro.deshsolutionservices.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.dralatro.deshsolutionservices.activity.BrowsePlanActivity;
import com.dralatro.deshsolutionservices.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.history.FullTalktimeFragment;
import app.history.HomeFragment;
import app.history.PlanTabFragment;
import app.model.HistoryItem;

public class RechargeTest extends TestSupport {

    /**
     * Kept so a test can pause and later resume the activity, as the plan-browsing test does
     * around BrowsePlanActivity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** The retailer's home as login leaves it (offer closed), then its tile title tapped; the screen it opens. */
    private <T> T open(String memberId, String mobile, String password, String title, String tag) {
        // The credentials are static and are set before setup(), so the activity it creates and
        // every request it sends use them. They persist between calls, which lets a test call open
        // a second time.
        ApiHelper.memberId = memberId;
        ApiHelper.phone = mobile;
        ApiHelper.password = password;
        ApiHelper.role = "Retailer";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
        // Closing the offer dialog before it is showing would leave it to appear later over the
        // tile list, so the wait also covers the services adapter, the KYC status and the wallet
        // text.
        waitFor(() -> home.servicesAdapter != null && !ApiHelper.kycStatus.isEmpty()
                && activity.walletBalanceText.getText().length() > 0 && home.dialog.isShowing());
        home.dialog.findViewById(R.id.img_close).performClick();

        // The fragment is found by its tag, which need not match the tile title: the "Recharge"
        // tile opens the fragment tagged "Phone".
        tap(home.offersList, title);
        // T is inferred from the caller's assignment, so a tag that names a different fragment
        // type fails with a ClassCastException in the caller, not here.
        @SuppressWarnings("unchecked")
        T screen = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(title, screen);
        return screen;
    }

    private RechargeFragment openRecharge() {
        return open("R1001", "9876500001", "ravi1234", "Recharge", "Phone");
    }

    private DTHFragment openDth() {
        DTHFragment dth = open("R1001", "9876500001", "ravi1234", "DTH", "DTH");
        // The provider names load after the screen opens, and setting a spinner selection before
        // they arrive would pick nothing.
        waitFor(() -> dth.providerNames != null);
        return dth;
    }

    /** Types number and waits for the operator lookup's reply. */
    private static void typeNumber(RechargeFragment recharge, String number) {
        // The count is taken before typing so the wait ends on the new lookup, not an earlier one.
        // For example, with 2 lookups recorded it waits for 3 and for the loader dialog to close.
        // A number that triggers no lookup, such as 9 digits, would never satisfy it.
        int lookups = server.received("opratorfinder.aspx", null).size();
        recharge.mobileInput.setText(number);
        waitFor(() -> server.received("opratorfinder.aspx", null).size() == lookups + 1 && !latestDialog().isShowing());
    }

    private void waitForWallet(String wallet) {
        // Matches the whole text, so the expected value must include the rupee sign, the space and
        // two decimals.
        waitFor(() -> activity.walletBalanceText.getText().toString().equals(wallet));
    }

    /** The ledger's records of kind for the member, as the reports read them. */
    private static List<JSONObject> records(String memberId, String kind) throws Exception {
        // The ledger is read afresh on each call, so it reflects every record written so far. The
        // result keeps ledger order, which the tests rely on when they index the first or second
        // record.
        JSONArray transactions = server.data("ledger.json").getJSONArray("transactions");
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < transactions.length(); i++) {
            JSONObject record = transactions.getJSONObject(i);
            if (record.getString("member").equals(memberId) && record.getString("kind").equals(kind)) {
                records.add(record);
            }
        }
        return records;
    }

    @Test
    public void aRechargeLowersTheWalletIsRecordedAndClearsTheForm() throws Exception {
        RechargeFragment recharge = openRecharge();
        assertEquals("Recharge", activity.titleText.getText().toString());

        typeNumber(recharge, "9876512345");
        recharge.amountInput.setText("199");
        recharge.rechargeButton.performClick();
        // Waiting for the Success dialog before reading the ledger ensures the record and its
        // txn_id already exist.
        waitFor(() -> dialogTexts().contains("Success"));

        List<JSONObject> recorded = records("R1001", "RECHARGE");
        assertTrue(dialogTexts().contains("Recharge of Rs 199.00 for 9876512345 (Airtel) successful, Txn Id "
                + recorded.get(0).getString("txn_id") + ". Wallet balance Rs 4801.00"));
        waitForWallet("₹ 4801.00");
        assertEquals("", recharge.mobileInput.getText().toString());
        assertEquals("", recharge.amountInput.getText().toString());
        assertEquals("Select Operator", recharge.operatorText.getText().toString());
        // The request carries the password as tpass, Prepaid as the default type, and the circle
        // code DL that the operator lookup returned for this number.
        apistub.ApiServer.Call sent = server.received("recharge.aspx", null).get(0);
        assertEquals("ravi1234", sent.get("tpass"));
        assertEquals("Prepaid", sent.get("type"));
        assertEquals("DL", sent.get("circle_code"));
        assertEquals(1, recorded.size());
        assertEquals("SUCCESS", recorded.get(0).getString("status"));
        assertEquals("9876512345", recorded.get(0).getString("number"));
        assertEquals("Airtel", recorded.get(0).getString("operator"));
        assertEquals(199.0, recorded.get(0).getDouble("amount"), 0);
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedAPendingOneAndAFailedCallKeepTheForm() throws Exception {
        // This member's balance is Rs 150.00, so the 199 recharge is refused while the later 100
        // one fits, and 150 − 100 leaves 50.
        RechargeFragment recharge = open("R1002", "9876500002", "sita1234", "Recharge", "Phone");
        typeNumber(recharge, "9876512345");
        recharge.amountInput.setText("199");
        recharge.rechargeButton.performClick();
        waitFor(() -> dialogTexts().contains("Error"));

        assertTrue(dialogTexts().contains("Insufficient wallet balance (Rs 150.00) for a recharge of Rs 199.00"));
        assertEquals("199", recharge.amountInput.getText().toString());
        assertEquals("Airtel", recharge.operatorText.getText().toString());
        // Even a refused recharge is written to the ledger, as a FAILURE record at index 0.
        assertEquals("FAILURE", records("R1002", "RECHARGE").get(0).getString("status"));

        // BSNL's recharges wait at the operator: the wallet is lowered (by this one only), the form stays
        typeNumber(recharge, "9414012345");
        recharge.amountInput.setText("100");
        recharge.rechargeButton.performClick();
        waitFor(() -> dialogTexts().contains("Pending"));
        waitForWallet("₹ 50.00");
        assertEquals("9414012345", recharge.mobileInput.getText().toString());
        // Index 1 because the refused attempt holds index 0.
        assertEquals("PENDING", records("R1002", "RECHARGE").get(1).getString("status"));

        String base = System.getProperty("api.base");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base", base.replaceAll(":\\d+$", ":" + closed.getLocalPort()));
        }
        try {
            recharge.rechargeButton.performClick();
            waitFor(() -> "**onRechargeProceed**".equals(latestToast()));
        } finally {
            System.setProperty("api.base", base);
        }
        // After the failed call the loader is closed and the amount stays, so the user can retry.
        assertFalse(latestDialog().isShowing());
        assertEquals("100", recharge.amountInput.getText().toString());
    }

    @Test
    public void theOperatorLookupFillsOperatorCircleAndTypeFromTheNumber() {
        RechargeFragment recharge = openRecharge();
        // Nine digits start no lookup; idling the main looper flushes any posted work before the
        // count is checked.
        recharge.mobileInput.setText("987651234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.received("opratorfinder.aspx", null).size());

        // The lookup fills the display names and the codes and type used later in the recharge
        // request. It sends the password as Tpass and the member as Member_ID, capitalised
        // differently from recharge.aspx's tpass.
        typeNumber(recharge, "9820012345");
        assertEquals("Vi", recharge.operatorText.getText().toString());
        assertEquals("Maharashtra", recharge.circleText.getText().toString());
        assertEquals("VI", recharge.operatorCode);
        assertEquals("MH", recharge.circleCode);
        assertEquals("Postpaid", recharge.operatorType);
        assertEquals("ravi1234", server.received("opratorfinder.aspx", null).get(0).get("Tpass"));
        assertEquals("R1001", server.received("opratorfinder.aspx", null).get(0).get("Member_ID"));

        // Dropping below ten digits resets the operator, circle and operatorName at once, with no
        // wait, so a stale operator cannot be sent.
        recharge.mobileInput.setText("982001234");
        assertEquals("Select Operator", recharge.operatorText.getText().toString());
        assertEquals("Select Circle", recharge.circleText.getText().toString());
        assertEquals("", recharge.operatorName);

        // straight from a number found to one refused, as picking another contact does
        typeNumber(recharge, "9820012345");
        typeNumber(recharge, "1234567890");
        // A refused number resets the operator, so the circle check stops the submit with an error
        // and no recharge.aspx call is made.
        assertEquals("No operator found for 1234567890", latestToast());
        assertEquals("Select Operator", recharge.operatorText.getText().toString());
        recharge.amountInput.setText("120");
        recharge.rechargeButton.performClick();
        assertEquals("Select Circle", recharge.circleText.getError().toString());
        assertEquals(0, server.received("recharge.aspx", null).size());
    }

    @Test
    public void eachPlanTabListsItsPlansAndAPickedPlanIsTheAmount() {
        RechargeFragment recharge = openRecharge();
        typeNumber(recharge, "9876512345");
        recharge.planText.performClick();
        // Tapping the plan field starts BrowsePlanActivity. Pausing the controller makes the
        // recharge screen go through resume later, where the picked amount is read.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowsePlanActivity.class.getName(), browse.getComponent().getClassName());
        controller.pause();

        BrowsePlanActivity plans = Robolectric.buildActivity(BrowsePlanActivity.class, browse).setup().get();
        assertEquals("Airtel", plans.titleText.getText().toString());
        // The first entry of each row is the tab title; the rest are the plan amounts that tab
        // must list, in order.
        String[][] expected = {{"Popular", "299", "719"}, {"Special Recharge", "49"}, {"Topup", "100"},
                {"2G/3G/4G Data", "98"}, {"Full Talktime", "500"}, {"Roaming", "649"}};
        for (int tab = 0; tab < expected.length; tab++) {
            plans.viewPager.setCurrentItem(tab);
            Object page = plans.pagerAdapter.getItem(tab);
            // The Full Talktime tab uses its own fragment class; every other tab is a
            // PlanTabFragment.
            List<HistoryItem> listed = page instanceof FullTalktimeFragment ? ((FullTalktimeFragment) page).plans : ((PlanTabFragment) page).plans;
            waitFor(() -> listed != null && !listed.isEmpty());
            assertEquals(expected[tab][0], plans.tabLayout.getTabAt(tab).getText().toString());
            List<String> amounts = new ArrayList<>();
            for (HistoryItem plan : listed) {
                amounts.add(plan.plan);
            }
            // subList(1, …) drops the title, which also serves as the failure message. For Popular
            // the expected list is [299, 719].
            assertEquals(expected[tab][0], List.of(expected[tab]).subList(1, expected[tab].length), amounts);
        }
        // Every tab's request carries the circle DL and operator code AT that the lookup found for
        // this number.
        for (apistub.ApiServer.Call call : server.received("browseplan.aspx", null)) {
            assertEquals("DL", call.get("CircleId"));
            assertEquals("AT", call.get("OperatorCode"));
        }

        plans.viewPager.setCurrentItem(0);
        RecyclerView popular = ((PlanTabFragment) plans.pagerAdapter.getItem(0)).recyclerView;
        // Popular has two rows, so the child at index 1 is the 719 plan whose texts are checked.
        waitFor(() -> popular.getChildCount() == 2);
        assertEquals(List.of("₹ 719", "Validity : 84 Days", "Unlimited calls, 1.5 GB/day, 100 SMS/day"), texts(popular.getChildAt(1)));
        // Tapping a plan stores its amount in the static ApiHelper.planAmount and finishes the
        // plan screen, which is how the value travels back.
        popular.getChildAt(1).performClick();
        assertEquals("719", ApiHelper.planAmount);
        assertTrue(plans.isFinishing());

        // Resuming the recharge screen copies planAmount into the amount field.
        controller.resume();
        assertEquals("719", recharge.amountInput.getText().toString());

        // a refused lookup (the stand-in answers each tab Status False) closes every tab's loader
        ApiHelper.password = "wrong";
        // Each of the six tabs sends exactly one request when selected, so the count must rise by
        // six. After that every dialog shown so far must be closed.
        int asked = server.received("browseplan.aspx", null).size();
        BrowsePlanActivity refused = Robolectric.buildActivity(BrowsePlanActivity.class, browse).setup().get();
        for (int tab = 0; tab < expected.length; tab++) {
            refused.viewPager.setCurrentItem(tab);
            // Idling after each selection lets that page be created and its request start before
            // the next tab is selected.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForReplies();
        assertEquals(asked + expected.length, server.received("browseplan.aspx", null).size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aDthRechargeLowersTheWalletAndIsRecordedAsDth() throws Exception {
        DTHFragment dth = openDth();
        assertEquals("DTH Bill Pay", activity.titleText.getText().toString());
        assertEquals(5, dth.providerSpinner.getAdapter().getCount());
        assertEquals("Select Provider *", dth.providerSpinner.getAdapter().getItem(0));

        dth.providerSpinner.setSelection(1);
        // The selection reaches selectedProvider through the spinner's listener after the looper
        // runs, hence the wait.
        waitFor(() -> dth.selectedProvider.equals("Tata Play"));
        dth.cardNumberEdit.setText("1234567890");
        dth.amountEdit.setText("300");
        dth.payButton.performClick();
        waitFor(() -> dialogTexts().contains("Success"));

        JSONObject record = records("R1001", "DTH").get(0);
        assertTrue(dialogTexts().contains("DTH recharge of Rs 300.00 for 1234567890 (Tata Play) successful, Txn Id "
                + record.getString("txn_id") + ". Wallet balance Rs 4700.00"));
        waitForWallet("₹ 4700.00");
        assertEquals("TS", record.getString("operator_code"));
        assertEquals("DTH", record.getString("type"));
        assertEquals("1234567890", record.getString("number"));
        assertEquals("ravi1234", server.received("recharge.aspx", null).get(0).get("tpass"));
        // The provider list request also carries the password, as Tpass.
        assertEquals("ravi1234", server.received("dthoprator.aspx", null).get(0).get("Tpass"));
    }

    @Test
    public void eachRechargeFieldIsCheckedBeforeAnythingIsSent() {
        RechargeFragment recharge = openRecharge();
        recharge.planText.performClick();
        assertEquals("Enter Mobile Number, Operator, Circle", latestToast());

        recharge.rechargeButton.performClick();
        assertEquals("Enter Mobile Number", recharge.mobileInputLayout.getError().toString());
        recharge.mobileInput.setText("98765");
        recharge.rechargeButton.performClick();
        assertEquals("Enter 10-Digit Mobile Number", recharge.mobileInputLayout.getError().toString());
        typeNumber(recharge, "1234567890");
        recharge.rechargeButton.performClick();
        assertEquals("Select Circle", recharge.circleText.getError().toString());
        typeNumber(recharge, "9876512345");
        recharge.rechargeButton.performClick();
        assertEquals("Enter Amount", recharge.amountInputLayout.getError().toString());
        assertEquals(0, server.received("recharge.aspx", null).size());
        // The plan field's refusal toast started no activity, so none is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachDthFieldIsCheckedBeforeAnythingIsSent() {
        DTHFragment dth = openDth();
        dth.payButton.performClick();
        assertEquals("Select Provider", latestToast());

        dth.providerSpinner.setSelection(2);
        waitFor(() -> dth.selectedProvider.equals("Dish TV"));
        for (String card : new String[]{"", "0"}) {
            dth.cardNumberEdit.setText(card);
            dth.payButton.performClick();
            assertEquals("Please Enter Card Number", dth.cardNumberLayout.getError().toString());
        }
        dth.cardNumberEdit.setText("1234567890");
        for (String amount : new String[]{"", "0"}) {
            dth.amountEdit.setText(amount);
            dth.payButton.performClick();
            assertEquals("Please Enter Amount", dth.amountLayout.getError().toString());
            assertFalse(dth.cardNumberLayout.isErrorEnabled());
        }
        assertEquals(0, server.received("recharge.aspx", null).size());
    }

    @Test
    public void theDesignValuesThemeBothFormsAndPrepaidPostpaidSwapThemAndClearTheForm() {
        // The design values are static and must be set before open so both screens read them when
        // created. "#E3F2FD" becomes the opaque colour 0xFFE3F2FD.
        ApiHelper.rechargeDesignStatus = "True";
        ApiHelper.rechargeHeaderBottomText = "Recharge Now";
        ApiHelper.rechargeButtonPrepaidBgColor = "#1565C0";
        ApiHelper.rechargeButtonPostpaidBgColor = "#EEEEEE";
        ApiHelper.rechargeSubmitPrepaidText = "Recharge Prepaid";
        ApiHelper.rechargeSubmitPostpaidText = "Pay Postpaid Bill";
        ApiHelper.rechargeMainBg1 = "#E3F2FD";
        ApiHelper.dthStatus = "True";
        ApiHelper.dthHeadBottomText = "Pay Your DTH";
        ApiHelper.dthBgColor1 = "#FFF3E0";
        RechargeFragment recharge = openRecharge();
        assertEquals("Recharge Now", recharge.titleText.getText().toString());
        assertEquals("Recharge Prepaid", recharge.rechargeButton.getText().toString());
        assertEquals(0xFFE3F2FD, ((ColorDrawable) recharge.linearLayout1.getBackground()).getColor());
        assertEquals(0xFF1565C0, ((GradientDrawable) recharge.preText.getBackground()).getColor().getDefaultColor());

        typeNumber(recharge, "9876512345");
        recharge.amountInput.setText("199");
        // Switching to postpaid moves the prepaid colour onto postText and gives preText the
        // postpaid colour. It changes the button text and clears the amount and operator.
        recharge.postText.performClick();
        assertEquals("Pay Postpaid Bill", recharge.rechargeButton.getText().toString());
        assertEquals(0xFF1565C0, ((GradientDrawable) recharge.postText.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFEEEEEE, ((GradientDrawable) recharge.preText.getBackground()).getColor().getDefaultColor());
        assertEquals("", recharge.amountInput.getText().toString());
        assertEquals("Select Operator", recharge.operatorText.getText().toString());
        recharge.preText.performClick();
        assertEquals("Recharge Prepaid", recharge.rechargeButton.getText().toString());

        activity.getSupportFragmentManager().popBackStackImmediate();
        // open builds a new MainActivity, which reads the DTH design values.
        DTHFragment dth = open("R1001", "9876500001", "ravi1234", "DTH", "DTH");
        assertEquals("Pay Your DTH", dth.titleText.getText().toString());
        assertEquals(0xFFFFF3E0, ((ColorDrawable) dth.layoutDth1.getBackground()).getColor());
    }

    /** The device's contacts, as the picker's result URI resolves them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A MatrixCursor rejects a row whose length differs from its column count, so the
            // screen's query must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The screen turns this formatted number into the ten digits 9876512345 that the test
            // expects in the field.
            cursor.addRow(new Object[]{"+91 98765 12345"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the single phone item type, so the picked URI resolves as one
            // phone entry.
            return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, while delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Answers the permission prompt the activity started, as the system's prompt does. */
    private static void answerPermissionPrompt(ShadowActivity shadow, int grant) {
        // Taking the intent removes it from the queue, so a later call sees only what the screen
        // starts next.
        Intent prompt = shadow.getNextStartedActivityForResult().intent;
        // The prompt must request READ_CONTACTS and nothing else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(names));
        // The permission is granted on the application only when approved, so the screen's later
        // permission check matches the reply.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The reply carries the names and results extras that the system's prompt returns.
        shadow.receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
    }

    @Test
    public void aPickedContactFillsTheNumberOnceReadContactsIsGranted() {
        // Registering before open lets the picked URI resolve through Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RechargeFragment recharge = openRecharge();
        ShadowActivity shadow = shadowOf(activity);

        recharge.contactImage.performClick();
        answerPermissionPrompt(shadow, PackageManager.PERMISSION_DENIED);
        assertEquals("Unable to use this feature without Permission", latestToast());
        // After a denial the picker is not started.
        assertNull(shadow.getNextStartedActivityForResult());

        recharge.contactImage.performClick();
        answerPermissionPrompt(shadow, PackageManager.PERMISSION_GRANTED);
        assertTrue(ApiHelper.contactPermissionGranted);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());

        int lookups = server.received("opratorfinder.aspx", null).size();
        // The picked URI resolves through Contacts to the number, and filling the field triggers
        // exactly one operator lookup.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("9876512345", recharge.mobileInput.getText().toString());
        waitFor(() -> recharge.operatorText.getText().toString().equals("Airtel"));
        assertEquals(lookups + 1, server.received("opratorfinder.aspx", null).size());

        // granted once, the next tap goes straight to the picker
        recharge.contactImage.performClick();
        // No prompt comes first: the next started activity is already the picker.
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
    }
}
