/*
 * Robolectric tests of MainDistributerActivity, the home for the Distributor, Master Distributor
 * and State Head roles. Each test gets a loaded home from the inherited home or distributorHome
 * helpers. It then checks the service grid, banner slider, wallet and token texts, news line and
 * shortcut list against the stub server's replies. Menu entries are opened by their grid name
 * through open or tapMenu, and each screen's fragment class, tag and title are checked. A back
 * press after each screen empties the stack before the next entry opens. The boom menu, logout and
 * the timed double back are driven through the views and the activity's lastBackPressTime field.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralatro.deshsolutionservices.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.history.AboutUsFragment;
import app.history.AddMoneyFragment;
import app.history.AddMoneyReportFragment;
import app.history.AddSelfBankFragment;
import app.history.AddTokenAmountFragment;
import app.history.AddTokenFragment;
import app.history.BankTransferFragment;
import app.history.ChangePasswordFragment;
import app.history.DeactiveMemberFragment;
import app.history.DistributerMemberFragment;
import app.history.DistributorLoginHistoryFragment;
import app.history.FundTransferFragment;
import app.history.MemberWalletFragment;
import app.history.MyFundRequestFragment;
import app.history.HelpSupportFragment;
import app.history.NewRegistrationFragment;
import app.history.SelfTokenReportFragment;
import app.history.TokenDetailFragment;
import app.history.TokenReportFragment;
import app.history.WalletRequestFragment;
import app.history.WalletTransactionFragment;

public class MainDistributerActivityTest extends DistributorTestSupport {

    /**
     * Reads txt_dashboard_name from each child the RecyclerView has laid out, in child order; only
     * attached rows count, which is why callers first wait for the child count.
     */
    private static List<String> names(ViewGroup recycler) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.txt_dashboard_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeShowsBannerGridWalletNewsAndShortcutsForEachRole() {
        // Per role: role name, member id, mobile, password, grid request key, shortcut request
        // key, grid size, wallet balance and total token.
        String[][] roles = {
                {"Distributor", "D2001", "9876500010", "anil1234", "DistributorDeshboard", "Distibutershortcut", "16", "25000.00", "1000.00"},
                {"Master Distributor", "M3001", "9876500020", "meena1234", "MasterDeshboard", "Stateshortcut", "12", "100000.00", "5000.00"},
                {"State Head", "S4001", "9876500030", "state1234", "StateDeshboard", "Stateshortcut", "7", "500000.00", "20000.00"}};
        for (String[] role : roles) {
            MainDistributerActivity activity = home(role[0], role[1], role[2], role[3]);
            assertEquals("Desh Solution Services", activity.titleText.getText().toString());
            assertEquals(1, server.received("servicesapi.aspx", role[4]).size());
            assertEquals(Integer.parseInt(role[6]), activity.servicesAdapter.getItemCount());
            // Slider, wallet and news arrive in separate replies, so waitFor polls until all three
            // are in.
            waitFor(() -> activity.sliderAdapter.getCount() == 2
                    && activity.walletBalanceText.getText().toString().equals("Wallet Balance : \u20B9 " + role[7])
                    && activity.newsText.getText().length() > 0);
            assertEquals(View.VISIBLE, activity.sliderCard.getVisibility());
            assertEquals("Total Token : " + role[8], activity.totalTokenText.getText().toString());
            assertEquals("Fund requests are approved between 10 AM and 6 PM on working days.", activity.newsText.getText().toString());
            waitFor(() -> activity.shortcutRecycler.getChildCount() == activity.shortcutAdapter.getItemCount());
            assertEquals(1, server.received("servicesapi.aspx", role[5]).size());
            // Only the Distributor shortcuts include Add Money; the other two roles share the
            // Stateshortcut list of two.
            List<String> shortcuts = role[0].equals("Distributor") ? Arrays.asList("Add Money", "Add Self Token", "Self Token Report")
                    : Arrays.asList("Add Self Token", "Self Token Report");
            assertEquals(shortcuts, names(activity.shortcutRecycler));
            // Recorded calls are reset so that the next role's counts of one hold for that role
            // alone.
            server.reset();
        }
    }

    @Test
    public void everyMenuEntryOpensItsScreenWithItsTitle() {
        MainDistributerActivity activity = distributorHome();
        // LinkedHashMap keeps insertion order, which the grid check relies on: the first 16 keys
        // are the grid in server order, and the last three are shortcut entries.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Retailer Fund Request", WalletRequestFragment.class);
        screens.put("Fund Request", BankTransferFragment.class);
        screens.put("Member Wallet Transaction", MemberWalletFragment.class);
        screens.put("My Fund Request", MyFundRequestFragment.class);
        screens.put("Add Self Bank", AddSelfBankFragment.class);
        screens.put("Fund Transfer", FundTransferFragment.class);
        screens.put("Add Token", AddTokenFragment.class);
        screens.put("Token Report", TokenReportFragment.class);
        screens.put("My Wallet Transaction", WalletTransactionFragment.class);
        screens.put("New Registration", NewRegistrationFragment.class);
        screens.put("My Member", DistributerMemberFragment.class);
        screens.put("Deactive Member", DeactiveMemberFragment.class);
        screens.put("Token Detail", TokenDetailFragment.class);
        screens.put("Add Money Report", AddMoneyReportFragment.class);
        screens.put("My Profile", ChangePasswordFragment.class);
        screens.put("Login History", DistributorLoginHistoryFragment.class);
        screens.put("Add Money", AddMoneyFragment.class);
        screens.put("Add Self Token", AddTokenAmountFragment.class);
        screens.put("Self Token Report", SelfTokenReportFragment.class);
        // the grid holds every active entry, in the server's order, and nothing else
        waitFor(() -> activity.servicesRecycler.getChildCount() == 16);
        List<String> grid = names(activity.servicesRecycler);
        // All Wallet Request is left out of the grid even though the server lists it.
        assertFalse(grid.contains("All Wallet Request"));
        assertEquals(new ArrayList<>(screens.keySet()).subList(0, 16), grid);

        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            Fragment fragment = open(activity, screen.getKey());
            assertEquals(screen.getValue(), fragment.getClass());
            assertEquals(screen.getKey(), activity.titleText.getText().toString());
            // The opened screen's replies are drained, then back is pressed and the loop waits for
            // an empty stack, so every entry opens from the home.
            waitForReplies();
            activity.onBackPressed();
            waitFor(() -> fragments.getBackStackEntryCount() == 0);
        }
    }

    @Test
    public void aSecondTapReturnsToTheOpenScreenAndOfflineOnlyToasts() {
        MainDistributerActivity activity = distributorHome();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment members = open(activity, "My Member");
        open(activity, "Token Detail");
        assertEquals(2, fragments.getBackStackEntryCount());

        // Tapping an entry already on the stack pops back to that same fragment instance, removing
        // Token Detail above it.
        tapMenu(activity, "My Member");
        waitFor(() -> fragments.getBackStackEntryCount() == 1);
        assertTrue(fragments.findFragmentByTag("My Member") == members);
        assertNull(fragments.findFragmentByTag("Token Detail"));

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        tapMenu(activity, "Fund Transfer");
        assertEquals("You are Offline, Please check Network Connection...", latestToast());
        // A trivially true waitFor lets pending main-thread work run, so a Fragment Transfer
        // screen added late would be found by the next line.
        waitFor(() -> true);
        assertNull(fragments.findFragmentByTag("Fund Transfer"));
    }

    /**
     * Opens the boom menu from bmb_distributer and clicks the entry at index in the dialog's
     * column of six; the tests use 0 for home, 1 to 4 for screens and 5 for logout.
     */
    private static void boom(MainDistributerActivity activity, int index) {
        activity.findViewById(R.id.bmb_distributer).performClick();
        ViewGroup column = (ViewGroup) latestDialog().findViewById(android.R.id.content);
        column = (ViewGroup) column.getChildAt(0);
        assertEquals(6, column.getChildCount());
        column.getChildAt(index).performClick();
    }

    @Test
    public void boomMenuOpensProfileWalletHelpAboutAndHome() {
        MainDistributerActivity activity = distributorHome();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Object[][] items = {{1, "My Profile", ChangePasswordFragment.class}, {2, "My Wallet Transcation", WalletTransactionFragment.class},
                {3, "Help & Support", HelpSupportFragment.class}, {4, "About Us", AboutUsFragment.class}};
        for (Object[] item : items) {
            boom(activity, (Integer) item[0]);
            waitFor(() -> fragments.findFragmentByTag((String) item[1]) != null);
            assertEquals(item[2], fragments.findFragmentByTag((String) item[1]).getClass());
            assertEquals(item[1], activity.titleText.getText().toString());
        }
        // Each of the four boom entries added one back-stack entry, since none was popped in
        // between.
        assertEquals(4, fragments.getBackStackEntryCount());

        // Index 0 clears the whole stack back to the home with a Home toast and the default title.
        boom(activity, 0);
        assertEquals("Home", latestToast());
        assertEquals(0, fragments.getBackStackEntryCount());
        assertEquals("Desh Solution Services", activity.titleText.getText().toString());
    }

    @Test
    public void logoutClearsTheSessionFirstActivityReadsAndStartsIt() {
        MainDistributerActivity activity = distributorHome();
        SharedPreferences prefs = activity.getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE);
        // clint_id is seeded alongside the session keys to show which keys logout removes.
        prefs.edit().putBoolean("isLogged", true).putString("phone", "9876500010").putString("password", "anil1234")
                .putString("clint_id", "25").apply();

        boom(activity, 5);
        android.app.AlertDialog dialog = (android.app.AlertDialog) latestDialog();
        assertTrue(dialogTexts().contains("Logout!!"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.received("logout.aspx", null).size() == 1);

        assertEquals("9876500010", server.received("logout.aspx", null).get(0).get("MobileNo"));
        assertFalse(prefs.contains("isLogged"));
        assertFalse(prefs.contains("phone"));
        assertFalse(prefs.contains("password"));
        // Logout removes only the session keys; clint_id keeps its value.
        assertEquals("25", prefs.getString("clint_id", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void backPopsTheScreenThenLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainDistributerActivity activity = distributorHome();
        open(activity, "Token Report");
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Press back again to Exit", latestToast());
        assertFalse(activity.isFinishing());
        // Moving lastBackPressTime 2500 ms back puts the earlier press outside the two-second
        // window, so this press counts as a first press and only toasts; the next press, right
        // after it, finishes.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
