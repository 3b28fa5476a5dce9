/*
 * Robolectric tests of the retailer home screen. Each test fills the static login session in
 * ApiHelper, builds MainActivity, and waits until the Home fragment has its two tile lists, the
 * KYC status, the wallet text and the offer dialog from the stub server. The tests then tap tiles
 * in dthList, the nine shortcut tiles, or offersList, the service grid. They check which fragment
 * ends on top, which intent was started, or which dialog or toast appeared. ApiHelper's fields are
 * static, so anything a test sets there before start shapes the screen that start builds.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.history.BillPaymentFragment;
import app.history.HomeFragment;
import app.history.LandlineFragment;
import app.history.ProfileFragment;
import app.history.WalletFragment;

public class MainActivityTest extends TestSupport {

    private MainActivity activity;
    private HomeFragment home;
    /**
     * Texts of the offer dialog, read in start while it is still showing, because start closes
     * that dialog right afterwards.
     */
    private List<String> offerTexts;

    /** The retailer's session as login leaves it, then MainActivity with its menus, wallet and KYC loaded. */
    private void start(String memberId, String mobile, String password) {
        // Set before buildActivity, because setup starts the server calls that use this member's
        // id and credentials; R1002 gets different replies (Pending KYC) from R1001.
        ApiHelper.memberId = memberId;
        ApiHelper.phone = mobile;
        ApiHelper.password = password;
        ApiHelper.role = "Retailer";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
        // Setup returns before the replies arrive, so waitFor polls until both adapters exist, KYC
        // is non-empty, the wallet text is filled and the offer dialog is up, giving every test a
        // fully loaded home.
        waitFor(() -> home.menuAdapter != null && home.servicesAdapter != null && !ApiHelper.kycStatus.isEmpty()
                && activity.walletBalanceText.getText().length() > 0 && home.dialog.isShowing());
        offerTexts = dialogTexts();
        // Closing the offer dialog here means that a later latestDialog or dialogTexts read sees
        // the dialog the test's own tap opened, not the offer.
        home.dialog.findViewById(R.id.img_close).performClick();
    }

    private void startRetailer() {
        start("R1001", "9876500001", "ravi1234");
    }

    /**
     * The last fragment the manager lists is the one on screen: after a tap that adds a screen it
     * is the new fragment, and after a pop it is Home again.
     */
    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private String title() {
        return activity.titleText.getText().toString();
    }

    @Test
    public void homeShowsTheMenusWalletAndOfferFromTheServer() {
        startRetailer();

        assertEquals(View.VISIBLE, home.mainLayout.getVisibility());
        assertEquals(List.of("Wallet", "History", "Support", "Move To Bank", "Add Money", "Send Money", "QR_Code",
                "Profile", "About Us"), tileNames(home.dthList));
        assertEquals("Recharge", home.gridNames[0]);
        // The grid names array and the offersList tiles must match in count, so the grid has one
        // tile per name the server sent.
        assertEquals(tileNames(home.offersList).size(), home.gridNames.length);
        assertEquals("₹ 5000.00", activity.walletBalanceText.getText().toString());
        assertEquals("Approved", ApiHelper.kycStatus);
        // The offer and the dashboard shape are each requested exactly once during start.
        assertEquals(1, server.received("designapi.aspx", "offer").size());
        assertEquals(1, server.received("designapi.aspx", "DeshboardShape").size());
        assertEquals("Circle", ApiHelper.dashboardShape);
        assertEquals(List.of("Festival Offer", "Get 1% cashback on every mobile recharge this week.",
                "Valid Upto - 31/12/2030"), offerTexts);
        assertFalse(home.dialog.isShowing());
    }

    @Test
    public void eachLayoutVariantShowsItsOwnRootListsAndTheme() {
        // Design values are read when the activity is built, so setting them once before the loop
        // applies them to every variant.
        ApiHelper.dashboardDesignStatus = "True";
        ApiHelper.dashboardMainBgColor = "#E3F2FD";
        ApiHelper.dashboardMainCategoryTextColor = "#212121";
        ApiHelper.shortcutBgTopColor = "#1565C0";
        ApiHelper.shortcutBgMiddleColor = "#E3F2FD";
        ApiHelper.shortcutBgBottomColor = "#E3F2FD";
        String[] types = {"2", "3", "4", "5"};
        // Each pass builds a fresh MainActivity for a different user type; the ternaries pick that
        // variant's root layout, its nine-tile shortcut list and its grid list.
        for (String type : types) {
            ApiHelper.userType = type;
            startRetailer();
            View root = type.equals("2") ? home.mainLayout2 : type.equals("3") ? home.bottomLayout
                    : type.equals("4") ? home.headerLayout : home.contentLayout;
            RecyclerView shortcuts = type.equals("2") ? home.bannerList : type.equals("3") ? home.dealList
                    : type.equals("4") ? home.noticeList : home.planList;
            RecyclerView grid = type.equals("2") ? home.rechargeList : type.equals("3") ? home.categoryList
                    : type.equals("4") ? home.couponList : home.historyList;
            assertEquals(type, View.VISIBLE, root.getVisibility());
            assertEquals(type, 9, tileNames(shortcuts).size());
            assertEquals(type, home.gridNames.length, tileNames(grid).size());
            // 0xFFE3F2FD is the opaque form of the #E3F2FD set as dashboardMainBgColor, so the
            // root is painted from that field.
            assertEquals(type, 0xFFE3F2FD, ((ColorDrawable) root.getBackground()).getColor());
            // The shortcut list is drawn with a gradient background, not a flat colour, when the
            // three shortcut colours above are set.
            assertTrue(type, shortcuts.getBackground() instanceof GradientDrawable);
            assertEquals(type, View.GONE, activity.findViewById(R.id.linear_layout).getVisibility());
        }
    }

    @Test
    public void aTapOpensItsScreenWithItsTitleAndASecondTapPopsBackToIt() {
        startRetailer();

        tap(home.dthList, "Wallet");
        assertTrue(top() instanceof WalletFragment);
        assertEquals("Wallet", top().getTag());
        assertEquals("Wallet", title());

        tap(home.dthList, "Profile");
        assertTrue(top() instanceof ProfileFragment);
        assertEquals("Profile", title());

        // Tapping Wallet while Profile is on top pops back to the existing Wallet entry: Profile
        // is removed and the back stack holds one entry, not three.
        tap(home.dthList, "Wallet");
        assertTrue(top() instanceof WalletFragment);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Profile"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The tile name becomes the fragment tag, but the title can differ from it: Electricity
        // shows Electricity Bill Pay.
        tap(home.offersList, "Electricity");
        assertTrue(top() instanceof BillPaymentFragment);
        assertEquals("Electricity", top().getTag());
        assertEquals("Electricity Bill Pay", title());

        tap(home.offersList, "Landline");
        assertTrue(top() instanceof LandlineFragment);
        assertEquals(home, ((LandlineFragment) top()).host);
    }

    @Test
    public void activityBrowserAndComingSoonTargets() {
        startRetailer();

        tap(home.dthList, "History");
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the tap just before it.
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(home.dthList, "QR_Code");
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(home.offersList, "Movie Tickets");
        assertEquals(Movie_Select_LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(home.offersList, "Insurance Enrollment");
        // Insurance Enrollment opens an external page as a browsable VIEW intent whose URL carries
        // the agent and token query parameters.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID", browser.getDataString());

        // Each of these titles opens the shared alertDialog with Coming Soon; OK must dismiss it
        // before the next tap reads the latest dialog.
        for (String title : new String[]{"Bus Booking", "Hotel Booking", "Flight Booking", "Indo Nepal Money"}) {
            tap(home.offersList, title);
            assertTrue(title, home.alertDialog.isShowing());
            assertTrue(title, dialogTexts().contains("Coming Soon"));
            withText(latestDialog().getWindow().getDecorView(), "OK").performClick();
            assertFalse(title, home.alertDialog.isShowing());
        }

        // Grocery starts no activity and adds no screen.
        tap(home.offersList, "Grocery");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anUnknownTitleShowsComingSoon() throws Exception {
        // The stub's home data is changed before start, so an extra grid name and an extra
        // shortcut name reach the menus; neither has a screen, and both fall back to Coming Soon.
        server.data("home.json").getJSONArray("deshboarddata").put("Lottery");
        server.data("home.json").getJSONArray("shortcutmenu").put("Rewards");
        startRetailer();

        tap(home.offersList, "Lottery");
        assertTrue(dialogTexts().contains("Coming Soon"));
        withText(latestDialog().getWindow().getDecorView(), "OK").performClick();
        assertFalse(latestDialog().isShowing());
        tap(home.dthList, "Rewards");
        assertTrue(latestDialog().isShowing());
        assertTrue(dialogTexts().contains("Coming Soon"));
    }

    @Test
    public void offlineTapsShowTheOfflineToastAndOpenNothing() {
        startRetailer();
        // Offline, both a fragment tile and an activity tile only show the offline toast: no
        // screen is added and nothing is started.
        goOffline();

        tap(home.dthList, "Wallet");
        assertEquals(activity.getString(R.string.offline_text), latestToast());
        tap(home.offersList, "AEPS (ICICI Bank)");
        assertEquals(activity.getString(R.string.offline_text), latestToast());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void kycNotApprovedStopsMoveToBankSendMoneyAndMoneyTransfer() {
        // A second member, for whom the server reports KYC as Pending.
        start("R1002", "9876500002", "sita1234");
        assertEquals("Pending", ApiHelper.kycStatus);

        for (String title : new String[]{"Move To Bank", "Send Money"}) {
            tap(home.dthList, title);
            assertTrue(title, dialogTexts().contains("Your KYC is pending for approval."));
            // Dismissing the KYC dialog makes the next tap's dialog the one dialogTexts reads.
            latestDialog().dismiss();
        }
        tap(home.offersList, "Money Transfer");
        assertTrue(dialogTexts().contains("Your KYC is pending for approval."));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void kycApprovedOpensMoveToBankSendMoneyAndMoneyTransfer() {
        startRetailer();

        // With KYC approved, Move To Bank opens a fragment, while Send Money and Money Transfer
        // both start MoneyTransferActivity.
        tap(home.dthList, "Move To Bank");
        assertEquals("Move To Bank", top().getTag());
        tap(home.dthList, "Send Money");
        assertEquals(MoneyTransferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(home.offersList, "Money Transfer");
        assertEquals(MoneyTransferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aepsAsksForGpsThenGoesByKyc() {
        startRetailer();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // With the GPS provider off, the AEPS tap starts the location settings screen instead of
        // AEPS.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tap(home.offersList, "AEPS (ICICI Bank)");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(home.offersList, "AEPS (ICICI Bank)");
        Intent aeps = shadowOf(activity).getNextStartedActivity();
        assertEquals(AEPSActivity.class.getName(), aeps.getComponent().getClassName());
        // AEPS receives the KYC status as the kyc_type extra.
        assertEquals("Approved", aeps.getStringExtra("kyc_type"));

        // Changing the static status after load is enough, because the check reads ApiHelper at
        // tap time; with Pending nothing starts and the KYC message shows.
        ApiHelper.kycStatus = "Pending";
        ApiHelper.kycMessage = "Your KYC is pending for approval.";
        tap(home.offersList, "AEPS (ICICI Bank)");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialogTexts().contains("Your KYC is pending for approval."));
    }

    @Test
    public void pickListsShowInTheBottomContainerAndAPickReturnsToTheHome() {
        startRetailer();
        Bundle[] picked = new Bundle[1];
        // The listener keeps the Bundle the list sends under CustomList, so the pick can be
        // checked after the click.
        activity.getSupportFragmentManager().setFragmentResultListener("CustomList", activity, (key, result) -> picked[0] = result);

        home.showStringList(new String[]{"Airtel", "Jio"}, "operator");
        // Fragment transactions run on the main looper; idling it makes the list's view exist
        // before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.listFragment.isShowing);
        assertEquals(home.listFragment, activity.getSupportFragmentManager().findFragmentByTag("CustomList"));
        // The list is shown as the first child of bottomContainer, not over the home content.
        assertEquals(home.listFragment.getView(), ((ViewGroup) activity.findViewById(R.id.bottomContainer)).getChildAt(0));

        // a second list while one shows closes the first at once and shows the second
        home.showStringList(new String[]{"Jio", "Vi", "BSNL"}, "operator");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.listFragment.getView();
        assertEquals(3, list.getAdapter().getCount());
        // One back-stack entry after two shows: the first list was closed before the second was
        // added.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Position 1 of Jio, Vi, BSNL is Vi; the result carries it as value, together with the
        // field name passed to showStringList.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vi", picked[0].getString("value"));
        assertEquals("operator", picked[0].getString("field"));
        // A pick also hides the list and pops it, leaving Home on top with an empty stack.
        assertFalse(home.listFragment.isShowing);
        assertEquals(home, top());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // a list chosen by the caller: the string-array resource it names
        home.showCustomList(android.R.array.emailAddressTypes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getStringArray(android.R.array.emailAddressTypes).length,
                ((ListView) home.listFragment.getView()).getAdapter().getCount());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndStartsFirstActivity() {
        // The login prefs are seeded so that clearing them on logout can be seen.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isLogged", true).putString("id", "R1001").putString("phone", "9876500001")
                .putString("password", "ravi1234").putString("name", "Ravi Kumar").apply();
        startRetailer();

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertTrue(dialogTexts().contains("Are you sure you want to exit."));
        // No only closes the dialog: the session flag stays true and no logout call is made.
        withText(latestDialog().getWindow().getDecorView(), "No").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(latestDialog().isShowing());
        assertTrue(prefs.getBoolean("isLogged", false));

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        withText(latestDialog().getWindow().getDecorView(), "Yes").performClick();
        // The logout reply arrives later; waitFor polls until the stub has recorded exactly one
        // call, sent with the member's mobile.
        waitFor(() -> server.received("logout.aspx", null).size() == 1);
        assertEquals("9876500001", server.received("logout.aspx", null).get(0).get("MobileNo"));
        assertFalse(prefs.getBoolean("isLogged", false));
        assertEquals("", prefs.getString("id", ""));
        assertEquals("", prefs.getString("password", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK leaves FirstActivity as the only activity in the task,
        // so back cannot return to the home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void backPopsAScreenAndAtTheHomeAsksTwiceBeforeLeaving() {
        startRetailer();
        tap(home.dthList, "Wallet");
        assertEquals("Wallet", title());

        // The first back pops Wallet and restores the app name as the title.
        activity.onBackPressed();
        assertEquals(home, top());
        assertEquals(ApiHelper.appName, title());
        assertFalse(activity.isFinishing());

        // At the home, the first back only toasts; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals("Press back again to Exit", latestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addMoneyOrdersThenThePaymentIsRefusedAndTheWalletStays() throws Exception {
        startRetailer();

        // The order is sent with the member id and amount; the stub stores it as CREATED and the
        // payment is refused, so the dialog shows the stored order id.
        activity.requestOrder("500");
        waitFor(() -> latestDialog() != null && dialogTexts().toString().contains("Payment not completed"));
        ApiServer.Call order = server.received("addmoneyorder.aspx", null).get(0);
        assertEquals("R1001", order.get("Member_Id"));
        assertEquals("500", order.get("Amount"));
        JSONObject stored = server.data("home.json").getJSONArray("orders").getJSONObject(0);
        assertTrue(dialogTexts().toString().contains(stored.getString("orderId")));
        assertEquals("CREATED", stored.getString("status"));

        // Reloading the balance makes the second wallet request, after the one in start, and the
        // balance stays at 5000.00 because nothing was paid.
        ApiHelper.loadWalletBalance(activity);
        waitForReplies();
        assertEquals(2, server.received("walletamount.aspx", null).size());
        assertEquals("₹ 5000.00", activity.walletBalanceText.getText().toString());

        // An amount of 0 is rejected with the Enter a valid amount toast.
        activity.requestOrder("0");
        waitFor(() -> "Enter a valid amount".equals(latestToast()));
    }
}
