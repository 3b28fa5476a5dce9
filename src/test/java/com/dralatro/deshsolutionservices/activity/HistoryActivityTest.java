/*
 * Robolectric tests of HistoryActivity's report grid and the report screens it opens, run against
 * the stub ApiServer. startHistory sets ApiHelper's static session and builds the activity into
 * the activity field that tap and open read, so it runs before them. open taps a grid title and
 * waits until the fragment tagged with that title is resumed and its loading dialog has closed.
 * Each report is then narrowed through the filter sheet behind its floating button, either by
 * typing dates (filter) or through the date pickers (pick). Results are checked in the fragment's
 * item list, its on-screen totals and the query values of the last recorded call (last).
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.mobile.app.fragment.AadharPayHistoryFragment;
import com.mobile.app.fragment.CashDepositReportFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.history.BalanceHistoryFragment;
import app.history.BbpsHistoryFragment;
import app.history.HistoryReportFragment;
import app.history.HomeFragment;
import app.history.InsuranceHistoryFragment;
import app.history.RechargeHistoryFragment;
import app.history.ReportFragment;
import app.model.HistoryItem;

public class HistoryActivityTest extends TestSupport {

    /**
     * Set by startHistory or by the distributor test's own setup; tap and open use it.
     */
    private HistoryActivity activity;

    /** HistoryActivity with the retailer's session, once its report grid is filled. */
    private void startHistory(Intent intent) {
        ApiHelper.memberId = "R1001";
        ApiHelper.phone = "9876500001";
        ApiHelper.password = "ravi1234";
        // Built with the intent only when the test captured the one started from the home screen.
        activity = (intent == null ? Robolectric.buildActivity(HistoryActivity.class) : Robolectric.buildActivity(HistoryActivity.class, intent)).setup().get();
        // The grid adapter is set asynchronously, once the list of reports arrives.
        waitFor(() -> activity.adapter != null);
    }

    /** Taps the grid item titled title as a finger does. */
    private void tap(String title) {
        // The match is exact, so a title's trailing space is part of it, as with "Mini Statement
        // History ".
        int position = List.of(activity.historyTitles).indexOf(title);
        assertTrue(title, position >= 0);
        // Scrolling and then idling the main looper lets the grid lay the item out;
        // findViewByPosition returns null for a position that is not laid out.
        activity.gridHistory.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = activity.gridHistory.getLayoutManager().findViewByPosition(position);
        assertNotNull(title, child);
        // The touch goes to the laid-out child view itself, as a real tap would.
        touch(activity.gridHistory, child);
    }

    /** Opens the report titled title and returns its screen once its first load is done. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(String title) {
        tap(title);
        waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(title);
            // The first load shows a dialog, and the wait ends once the latest dialog is no longer
            // showing, that is, once the load is done.
            return fragment != null && fragment.isResumed() && !latestDialog().isShowing();
        });
        // The cast is unchecked, so a wrong fragment type only fails where the caller assigns the
        // result.
        return (F) activity.getSupportFragmentManager().findFragmentByTag(title);
    }

    /** Opens the report's filter sheet (its FAB), types the dates, ticks the choices and searches. */
    private static void filter(Fragment report, int fab, String from, String to, int... choices) {
        report.getView().findViewById(fab).performClick();
        // The sheet opened by the button is the latest dialog.
        Dialog sheet = latestDialog();
        ((TextView) sheet.findViewById(R.id.txt_dof)).setText(from);
        ((TextView) sheet.findViewById(R.id.txt_dot)).setText(to);
        for (int choice : choices) {
            sheet.findViewById(choice).performClick();
        }
        // Reports name their search button differently; any of these ids found in the sheet is
        // clicked, and missing ones are skipped.
        for (int search : new int[]{R.id.btn_search, R.id.btn_search_cashWithdrawal_history, R.id.btn_search_balanceEnquiry_history}) {
            if (sheet.findViewById(search) != null) {
                sheet.findViewById(search).performClick();
            }
        }
        // Returns once the sheet and the progress dialog it starts have both closed.
        waitFor(() -> !latestDialog().isShowing());
    }

    /** Picks day/month/year in the date picker that the sheet's date row opens. */
    private static void pick(Dialog sheet, int row, int year, int month, int day) {
        sheet.findViewById(row).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so pick(sheet, row, 2025, 1, 6) sets 6 January 2025.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback, which writes the chosen date into the sheet's text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment report, int id) {
        return ((TextView) report.getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment report, int id) {
        return report.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<String> ids(List<HistoryItem> items) {
        List<String> ids = new ArrayList<>();
        for (HistoryItem item : items) {
            // A row with an empty transaction id is identified by its id instead.
            ids.add(item.transactionId.isEmpty() ? item.id : item.transactionId);
        }
        return ids;
    }

    private static ApiServer.Call last(String segment) {
        List<ApiServer.Call> calls = server.received(segment, null);
        // The most recent call to the endpoint; with none recorded this throws.
        return calls.get(calls.size() - 1);
    }

    @Test
    public void historyTileOpensTheReportGridAndAReport() {
        ApiHelper.memberId = "R1001";
        ApiHelper.password = "ravi1234";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("Home");
        waitFor(() -> home.menuAdapter != null && home.dthList.getChildCount() > 1);
        // The second item of the home's DTH list opens the history, and the intent it starts is
        // handed to startHistory.
        touch(home.dthList, home.dthList.getLayoutManager().findViewByPosition(1));
        startHistory(shadowOf(main).getNextStartedActivity());

        // Sixteen titles, where index 10 keeps its trailing space, loaded with a single
        // allowreport request.
        assertEquals(16, activity.historyTitles.length);
        assertEquals("Mini Statement History ", activity.historyTitles[10]);
        assertEquals(1, server.received("designapi.aspx", "allowreport").size());

        tap("Fastag History");
        // Fastag is not opened; a coming-soon dialog is shown, and its OK button closes it.
        assertNotNull(latestDialog().findViewById(R.id.gif_img_comming_soon));
        latestDialog().findViewById(R.id.btn_ok).performClick();

        RechargeHistoryFragment recharges = open("Recharge History");
        assertEquals("Recharge History", activity.titleText.getText().toString());
        // Rows come newest first.
        assertEquals(List.of("TXN900003", "TXN900002", "TXN900001"), ids(recharges.transactionList));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("History", activity.titleText.getText().toString());
        // After Back the title returns to "History" and the report is being or has been removed.
        assertTrue(recharges.isRemoving() || !recharges.isAdded());
    }

    @Test
    public void rechargeHistoryBetweenTwoDatesWithItsTotalsAndFilters() {
        startHistory(null);
        RechargeHistoryFragment report = open("Recharge History");
        assertEquals("₹ 199.00", text(report, R.id.txt_total_success));
        assertEquals("1", text(report, R.id.txt_total_fail_transcarion));
        assertEquals("₹ 499.00", text(report, R.id.txt_total_failed));
        assertEquals(33, report.successProgress.getProgress());

        // the dates from the pickers: the From date goes out as todate
        report.getView().findViewById(R.id.btn_fab_recharge).performClick();
        // Both dates are set through the pickers, in the sheet kept in report.sheetDialog.
        pick(report.sheetDialog, R.id.lay_from_date, 2025, 1, 6);
        pick(report.sheetDialog, R.id.lay_to_date, 2025, 1, 31);
        // The From field shows dd/MM/yyyy.
        assertEquals("06/01/2025", report.dofText.getText().toString());
        report.searchButton.performClick();
        waitFor(() -> !report.progressDialog.isShowing());
        assertEquals("06/01/2025", last("rechargehistory.aspx").get("todate"));
        assertEquals("31/01/2025", last("rechargehistory.aspx").get("fromdate"));
        // Only two of the three rows fall between 6 and 31 January.
        assertEquals(List.of("TXN900003", "TXN900002"), ids(report.transactionList));

        filter(report, R.id.btn_fab_recharge, "01/01/2025", "31/01/2025", R.id.rb_prepaid);
        // Choosing prepaid sends service_type=prepaid.
        assertEquals("prepaid", last("rechargehistory.aspx").get("service_type"));
        assertEquals(List.of("TXN900003", "TXN900001"), ids(report.transactionList));
        filter(report, R.id.btn_fab_recharge, "01/01/2025", "31/01/2025", R.id.rb_success);
        assertEquals(List.of("TXN900001"), ids(report.transactionList));
        assertFalse(shown(report, R.id.lay_error_view));

        // The all choices reset both the status and the service type; a 2024 range returns
        // nothing, shows the error view and zeroes the total.
        filter(report, R.id.btn_fab_recharge, "01/01/2024", "31/01/2024", R.id.rb_all, R.id.rb_all_service_type);
        assertTrue(report.transactionList.isEmpty());
        assertTrue(shown(report, R.id.lay_error_view));
        assertEquals("₹ 0.00", text(report, R.id.txt_total_success));
    }

    @Test
    public void bbpsInsuranceAndBalanceEnquiryBetweenTwoDates() {
        startHistory(null);
        BbpsHistoryFragment bbps = open("BBPS History");
        // Five rows before filtering; 7 to 9 January leaves two, and their count appears in the
        // success total.
        assertEquals(5, bbps.transactions.size());
        filter(bbps, R.id.btn_fab_bbps, "07/01/2025", "09/01/2025");
        assertEquals(List.of("TXN900007", "TXN900006"), ids(bbps.transactions));
        assertEquals("2", text(bbps, R.id.txt_total_success_transcation));
        filter(bbps, R.id.btn_fab_bbps, "01/01/2024", "31/01/2024");
        assertTrue(bbps.transactions.isEmpty());
        // The empty result is reported by a toast.
        assertEquals("No Record Found", latestToast());
        bbps.onRefresh(); // its reply lands after going back
        activity.onBackPressed();

        InsuranceHistoryFragment insurance = open("Insurance History");
        assertEquals(List.of("TXN900007"), ids(insurance.transactionList));
        // Amounts use Indian digit grouping, as in "₹ 1,850.00".
        assertEquals("₹ 1,850.00", text(insurance, R.id.txt_total_success));
        filter(insurance, R.id.btn_insurance_card, "01/02/2025", "28/02/2025");
        assertTrue(shown(insurance, R.id.lay_error_view));
        activity.onBackPressed();

        BalanceHistoryFragment balance = open("Balance Enquiry Report");
        // The balance enquiry sheet takes yyyy-MM-dd dates, unlike the dd/MM/yyyy of the other
        // reports.
        filter(balance, R.id.btn_fab_balance_enquiry, "2025-01-07", "2025-01-08");
        assertEquals(List.of("TXN900015", "TXN900014"), ids(balance.items));
        assertEquals("2 (Success)", text(balance, R.id.txt_total_count_balanceenquiry_report));
        filter(balance, R.id.btn_fab_balance_enquiry, "2024-01-07", "2024-01-08");
        assertTrue(shown(balance, R.id.lay_error_view_balanceEnquiry));
        assertEquals("No Record Found", text(balance, R.id.txt_error_narration));
    }

    @Test
    public void cashWithdrawalReportByChannelAndWithOnlyPendingRows() {
        startHistory(null);
        ReportFragment report = open("Cash Withdrawal Report");
        assertEquals(6, report.transactions.size());
        // Five of the six rows succeeded, for ₹ 4,250.00 in all.
        assertEquals("5 (Success)", text(report, R.id.txt_total_success_transcation));
        assertEquals("₹ 4,250.00 (Success Amount)", text(report, R.id.txt_total_success));

        report.getView().findViewById(R.id.btn_fab_cashWithdrawal).performClick();
        // This report keeps its sheet in bottomSheetDialog, and its date fields show yyyy-MM-dd.
        pick(report.bottomSheetDialog, R.id.lay_from_date, 2025, 1, 1);
        pick(report.bottomSheetDialog, R.id.lay_to_date, 2025, 1, 31);
        assertEquals("2025-01-01", report.fromDateText.getText().toString());
        report.webRadio.performClick();
        report.searchButton.performClick();
        waitFor(() -> !report.progressDialog.isShowing());
        // The web channel goes out as view=Web, and a single row matches.
        assertEquals("Web", last("aepsexhistory.aspx").get("view"));
        assertEquals(1, report.transactions.size());
        assertEquals("Ramesh Pal", report.transactions.get(0).service);

        // only a pending withdrawal on the 25th: status 201, and no successful amount ("null")
        filter(report, R.id.btn_fab_cashWithdrawal, "2025-01-25", "2025-01-25", R.id.rb_all_transvation_via);
        assertEquals("₹ 0.00 (Success Amount)", text(report, R.id.txt_total_success));
        assertEquals("Transaction pending.", latestToast());
    }

    @Test
    public void errorRepliesStopTheLoaders() {
        startHistory(null);
        BbpsHistoryFragment bbps = open("BBPS History");
        String base = System.getProperty("api.base");
        // Nothing listens on port 1 of the loopback address, so every request fails; finally
        // restores the base address even when an assertion fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            bbps.getView().findViewById(R.id.btn_fab_bbps).performClick();
            bbps.searchButton.performClick();
            waitFor(() -> !bbps.progressDialog.isShowing());
            activity.onBackPressed();
            System.setProperty("api.base", base);
            // The base address is restored only long enough for the report's first load, then
            // broken again before the refresh and search.
            ReportFragment report = open("Cash Withdrawal Report");
            System.setProperty("api.base", "http://127.0.0.1:1");
            report.onRefresh();
            report.getView().findViewById(R.id.btn_fab_cashWithdrawal).performClick();
            report.searchButton.performClick();
            waitFor(() -> !report.progressDialog.isShowing() && !report.swipeRefresh.isRefreshing());
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            // With no active network, onRefresh stops the refresh indicator at once.
            shadowOf(manager).setActiveNetworkInfo(null);
            report.onRefresh();
            assertFalse(report.swipeRefresh.isRefreshing());
            // The network is put back before the DMT report is opened.
            shadowOf(manager).setActiveNetworkInfo(network);
            activity.onBackPressed();
            System.setProperty("api.base", base);
            HistoryReportFragment dmt = open("DMT History");
            System.setProperty("api.base", "http://127.0.0.1:1");
            dmt.onRefresh();
            waitFor(() -> !dmt.swipeRefresh.isRefreshing());
        } finally {
            System.setProperty("api.base", base);
        }
    }

    @Test
    public void eachOtherReportListsItsRecordsBetweenTwoDates() throws Exception {
        startHistory(null);
        String[][] reports = {
                // title, all rows, From, To, the rows between them
                {"DTH History", "TXN900005 TXN900004", "01/01/2025", "10/01/2025", "TXN900004"},
                {"AEPS Settlement History", "TXN900018", "17/01/2025", "17/01/2025", "TXN900018"},
                {"Cash Deposit Report", "TXN900020 TXN900019", "20/01/2025", "19/01/2025", "TXN900020"},
                {"Credit Card History", "TXN900008", "01/01/2025", "31/01/2025", "TXN900008"},
                {"DMT History", "TXN900011", "10/01/2025", "11/01/2025", "TXN900011"},
                {"Mini Statement History ", "TXN900015", "08/01/2025", "08/01/2025", "TXN900015"},
                {"Aadhar Pay History", "TXN900016", "01/01/2025", "09/01/2025", "TXN900016"},
                {"Pan(UTI) History", "TXN900021", "20/01/2025", "21/01/2025", "TXN900021"},
                {"Add Money Report", "ORD900002 ORD900001", "01/01/2025", "05/01/2025", "ORD900001"},
                {"Hathway Report", "TXN900010 TXN900009", "14/01/2025", "31/01/2025", "TXN900010"},
        };
        // Each report lists all its rows, then the range's rows, then nothing with the error view
        // for January 2024; Back and idling return to the grid before the next title.
        for (String[] expected : reports) {
            HistoryReportFragment report = open(expected[0]);
            assertEquals(expected[0], expected[1], String.join(" ", ids(report.items)));
            filter(report, R.id.btn_fab_report, expected[2], expected[3]);
            assertEquals(expected[0], expected[4], String.join(" ", ids(report.items)));
            filter(report, R.id.btn_fab_report, "01/01/2024", "31/01/2024");
            assertTrue(expected[0], report.items.isEmpty() && shown(report, R.id.lay_error_view));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no keys given, row blanks nothing and returns the TXN900004 row with every field
        // shown.
        assertEquals(List.of("Card No. : 1234567890", "Operator : Tata Sky", "Transcation Id : TXN900004", "Operator Type : DTH",
                "Date-Time : 06/01/2025/ 09:30:00", "₨ 350.00 /-"), texts(row("DTH History", "TXN900004", "06/01/2025")));
        activity.onBackPressed();

        // a record without some values, shown in a row that showed another record, shows none of that one's
        View dth = row("DTH History", "TXN900004", "06/01/2025", "operator", "status");
        assertEquals(List.of("Card No. : 1234567890", "Transcation Id : TXN900004", "Operator Type : DTH",
                "Date-Time : 06/01/2025/ 09:30:00", "₨ 350.00 /-"), texts(dth));
        assertEquals(View.GONE, dth.findViewById(R.id.img_success).getVisibility());
        assertEquals(View.GONE, dth.findViewById(R.id.img_fail).getVisibility());
        activity.onBackPressed();
        View hathway = row("Hathway Report", "TXN900010", "16/01/2025", "customer_name", "status");
        // Blanking customer_name and status drops the Customer and Status lines and hides the
        // pending icon.
        assertEquals(List.of("K100200301", "Transcation ID : TXN900010"), texts(hathway).subList(0, 2));
        assertTrue(texts(hathway).toString(), texts(hathway).stream().noneMatch(text -> text.startsWith("Customer") || text.startsWith("Status")));
        assertEquals(View.GONE, hathway.findViewById(R.id.img_pending).getVisibility());
    }

    /**
     * The only row of the report titled title on day, once the stand-in's record txn has lost the
     * values of keys; the report first listed all its rows, so the row is one that showed another.
     */
    private View row(String title, String txn, String day, String... keys) throws Exception {
        // row edits the stub's seed records in place, so the next replies carry the blanked
        // values.
        JSONArray seed = server.data("reports.json").getJSONArray("transactions");
        for (int i = 0; i < seed.length(); i++) {
            for (String key : keys) {
                if (seed.getJSONObject(i).getString("txn_id").equals(txn)) {
                    // Each key is set to an empty string on every record whose txn_id matches,
                    // rather than removed.
                    seed.getJSONObject(i).put(key, "");
                }
            }
        }
        HistoryReportFragment report = open(title);
        filter(report, R.id.btn_fab_report, day, day);
        RecyclerView list = report.getView().findViewById(R.id.recyclerView_report);
        // A single day leaves one row; waiting for one child makes sure the list has bound it
        // before it is read.
        waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    @Test
    public void reportFiltersNarrowTheRowsAndCheckTheDates() {
        startHistory(null);
        CashDepositReportFragment deposits = open("Cash Deposit Report");
        deposits.getView().findViewById(R.id.btn_fab_report).performClick();
        ((TextView) deposits.dialog.findViewById(R.id.txt_dot)).setText("31/01/2025");
        deposits.dialog.findViewById(R.id.btn_search).performClick();
        // Searching with only the To date set raises a "Select From Date" dialog and keeps the
        // sheet open.
        assertEquals("Select From Date", dialogTexts().get(0));
        assertTrue(deposits.dialog.isShowing());
        deposits.dialog.findViewById(R.id.rb_success).performClick();
        ((TextView) deposits.dialog.findViewById(R.id.txt_dof)).setText("01/01/2025");
        deposits.dialog.findViewById(R.id.btn_search).performClick();
        waitFor(() -> !latestDialog().isShowing());
        // The success choice goes out as status=success, which leaves one row.
        assertEquals("success", last("cashdeposithistory.aspx").get("status"));
        assertEquals(List.of("TXN900019"), ids(deposits.items));
        activity.onBackPressed();

        AadharPayHistoryFragment aadharPay = open("Aadhar Pay History");
        filter(aadharPay, R.id.btn_fab_report, "01/01/2025", "31/01/2025", R.id.rb_web);
        // The web channel goes out as view=Web, and the seed has no web rows in January 2025.
        assertEquals("Web", last("aadharpayhistory.aspx").get("view"));
        assertTrue(aadharPay.items.isEmpty());
        activity.onBackPressed();

        HistoryReportFragment hathway = open("Hathway Report");
        filter(hathway, R.id.btn_fab_report, "01/01/2025", "31/01/2025", R.id.rb_pending);
        // The pending choice goes out in upper case as PENDING.
        assertEquals("PENDING", last("hathwayhistory.aspx").get("status"));
        assertEquals(List.of("TXN900010"), ids(hathway.items));
    }

    @Test
    public void distributorAddMoneyReportListsTheDistributorsOrders() {
        // The distributor home and the report are opened through DistributorTestSupport instead of
        // HistoryActivity.
        MainDistributerActivity home = DistributorTestSupport.distributorHome();
        HistoryReportFragment report = DistributorTestSupport.open(home, "Add Money Report");
        waitFor(() -> !report.items.isEmpty());
        // The distributor's report lists only its own order, for ₹ 10,000.00.
        assertEquals(List.of("ORD900003"), ids(report.items));
        assertEquals("₹ 10,000.00", text(report, R.id.txt_total_success));
    }
}
