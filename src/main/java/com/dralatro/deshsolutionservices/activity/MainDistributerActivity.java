/*
 * Builds the home screen for distributor-level accounts and sends the user from it into feature
 * screens. onCreate sets up the banner slider, a four-column service grid and a horizontal
 * shortcut row, then queues Volley GET requests for banners, the role-specific service list, news
 * and shortcuts, and asks ApiHelper to load the wallet; separate listener objects take the
 * responses. Taps on grid and shortcut items are matched by display name, and boom menu entries by
 * index, and most of them lead to showFragment. That method stacks a fragment in frame_distributer
 * under a tag that also serves as the screen title and the back stack entry name. onBackPressed
 * and the Home menu entry unwind that stack, while logout clears the stored session and restarts
 * at FirstActivity.
 */
package com.dralatro.deshsolutionservices.activity;

import android.net.Uri;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.OnBoomListener;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import app.callback.DashboardResponseListener;
import app.callback.DistributerShortcutErrorListener;
import app.callback.DistributerDataErrorListener;
import app.callback.DashboardDataResponseListener;
import app.network.VolleySingleton;
import app.recharge.ui.DashboardAdapter;
import app.recharge.ui.DistributorServicesAdapter;
import app.recharge.ui.ImageSliderAdapter;
import app.history.AboutUsFragment;
import app.history.AddMoneyFragment;
import app.history.AddMoneyReportFragment;
import app.history.AddSelfBankFragment;
import app.history.AddTokenAmountFragment;
import app.history.AddTokenFragment;
import app.history.BankTransferFragment;
import app.history.ChangePasswordFragment;
import app.history.DeactiveMemberFragment;
import app.history.DistributorLoginHistoryFragment;
import app.history.FundTransferFragment;
import app.history.MemberWalletFragment;
import app.history.MyFundRequestFragment;
import app.history.DistributerMemberFragment;
import app.history.HelpSupportFragment;
import app.history.NewRegistrationFragment;
import app.history.SelfTokenReportFragment;
import app.history.TokenDetailFragment;
import app.history.TokenReportFragment;
import app.history.WalletRequestFragment;
import app.history.WalletTransactionFragment;
import app.api.ApiHelper;
import app.api.BannerErrorListener;
import app.api.BannerResponseListener;
import app.api.ButtonColors;
import app.api.LogoutErrorListener;
import app.api.LogoutResponseListener;
import app.api.NewsErrorListener;
import app.api.NewsResponseListener;
import app.model.DashboardItem;
import app.model.DistributorServiceItem;

import com.nightonke.boommenu.BoomMenuButton;
import com.smarteist.autoimageslider.SliderView;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits from PaymentActivity and calls its onCreate before inflating its own layout. Views,
 * adapters, name arrays and preferences are public fields rather than onCreate locals, so
 * onBackPressed, logout and the anonymous touch and menu handlers can all reach them.
 */
public class MainDistributerActivity extends PaymentActivity {

    /**
     * Each fragment field holds the instance created by the latest tap for that screen. It is
     * reassigned only when no fragment with the matching tag is found, so after a pop it can still
     * point at a fragment that is no longer attached. walletRequestFragment is written by both the
     * "Retailer Fund Request" and the "All Wallet Request" entries, so it refers to whichever of
     * the two was created last.
     */
    public AboutUsFragment aboutUsFragment;
    public HelpSupportFragment helpSupportFragment;
    public MyFundRequestFragment myFundRequestFragment;
    public DistributerMemberFragment myMemberFragment;
    public ChangePasswordFragment profileFragment;
    public WalletTransactionFragment walletTransactionFragment;
    public WalletRequestFragment walletRequestFragment;
    public BankTransferFragment fundRequestFragment;
    public FundTransferFragment fundTransferFragment;
    public AddSelfBankFragment addSelfBankFragment;
    public AddTokenFragment addTokenFragment;
    public SelfTokenReportFragment selfTokenReportFragment;
    public AddMoneyFragment addMoneyFragment;
    public AddMoneyReportFragment addMoneyReportFragment;
    public AddTokenAmountFragment addSelfTokenFragment;
    public NewRegistrationFragment newRegistrationFragment;
    public DeactiveMemberFragment deactiveMemberFragment;
    public TokenDetailFragment tokenDetailFragment;
    public TokenReportFragment tokenReportFragment;
    public DistributorLoginHistoryFragment loginHistoryFragment;
    public MemberWalletFragment memberWalletFragment;

    /**
     * Opened in onCreate on the "com.example.gpstracker.prefs" file. logout removes the session
     * keys through this same object, so the file name here decides which stored session gets
     * cleared.
     */
    public SharedPreferences prefs;
    public TextView titleText;
    /**
     * Display names indexed by shortcut adapter position. The shortcut tap handler reads
     * shortcutNames[position] and compares it with its case labels, so the order here must match
     * the order the shortcut row shows its items. A name with no matching case is ignored.
     */
    public String[] shortcutNames;
    /**
     * Display names indexed by service grid position, read the same way by the grid tap handler.
     * The field is null until something assigns it, and a grid tap before that throws
     * NullPointerException at the array lookup.
     */
    public String[] serviceNames;
    public String[] serviceIcons;
    public CardView sliderCard;
    public TextView walletBalanceText;
    public TextView totalTokenText;
    public TextView newsText;
    public ImageSliderAdapter sliderAdapter;
    public SliderView imageSlider;
    public DashboardAdapter shortcutAdapter;
    public RecyclerView servicesRecycler;
    public RecyclerView shortcutRecycler;
    public DistributorServicesAdapter servicesAdapter;
    public ArrayList<DistributorServiceItem> serviceItems = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press made with an empty back stack. Because it starts
     * at 0, the first such press always sees a gap above 2000 ms and only shows the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Set from ApiHelper.role in onCreate and sent as the type parameter of the service-list
     * request. It stays "" when the role matches none of the three known names.
     */
    public String currentDashboard = "";
    public ArrayList<DashboardItem> shortcutItems = new ArrayList<>();
    /**
     * Queues the logout GET only when ApiHelper.isNetworkAvailable returns true, but clears the
     * session keys and moves to FirstActivity in either case, so an offline user is still logged
     * out locally. The request is not awaited: the preference removals and startActivity run at
     * once, before any response can arrive.
     */
    public void logout(){
        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
            String url = "https://www.portal.example/api/logout.aspx?MobileNo=" + ApiHelper.phone;
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new LogoutResponseListener(), new LogoutErrorListener(this));
            RequestQueue queue = VolleySingleton.getRequestQueue(MainDistributerActivity.this);
            // First attempt waits 60 000 ms, with one retry. Volley raises the timeout by the
            // current timeout times the multiplier, so with a multiplier of 1 the retry waits 120
            // 000 ms. Every request in this class uses this same policy.
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
            queue.add(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Each key is removed through its own editor and apply. apply updates the in-memory
        // preferences at once and writes to disk later, so a read made right after this sees the
        // keys gone.
        prefs.edit().remove("name").apply();
        prefs.edit().remove("id").apply();
        prefs.edit().remove("email").apply();
        prefs.edit().remove("phone").apply();
        prefs.edit().remove("password").apply();

        // isLogged is removed together with the identity and password keys. Any check of isLogged
        // after this point finds no stored session.
        prefs.edit().remove("isLogged").apply();
        Intent intent = new Intent(MainDistributerActivity.this, FirstActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, this one
        // included. Pressing back from FirstActivity therefore cannot return to this dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Set before startActivity, so any code that checks ApiHelper.loggingOut while
        // FirstActivity starts already sees true.
        ApiHelper.loggingOut = true;
        startActivity(intent);
    }

    /**
     * Adds fragment to frame_distributer on top of whatever is already there and records the
     * transaction on the back stack under tag. The tag has three uses: findFragmentByTag detects
     * an already-open screen by it, popBackStack(tag, 0) returns to that screen by it, and
     * onBackPressed reads it back as the title. The caller sets titleText itself.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        // add, not replace, keeps earlier fragments attached underneath the new one. Popping this
        // transaction removes only this fragment and reveals the previous one.
        fragmentTransaction.add(R.id.frame_distributer, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        // commit only schedules the transaction, so getBackStackEntryCount does not count this
        // entry until the FragmentManager runs its pending transactions.
        fragmentTransaction.commit();
    }

    /**
     * With fragments open, this sets the title for the screen that will be on top after one pop
     * and then pops. With none open, the user must press twice within 2000 ms to exit.
     */
    @Override
    public void onBackPressed() {

        int backStackCount=getSupportFragmentManager().getBackStackEntryCount();
        // The title is chosen before the pop happens. With entries A, B and C (count 3), the entry
        // at index 1, B, becomes visible, so its name is shown. With count 1 the pop returns to
        // the dashboard, and with count 0 nothing is popped; both show ApiHelper.appName.
        titleText.setText(backStackCount > 1 ? getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getName() : ApiHelper.appName);
        if(backStackCount==0){
            long currentTime = System.currentTimeMillis();
            // For example, presses at 10 000 and 11 500 ms are 1500 ms apart, which is not above
            // 2000, so the second press exits through AppExitHelper. A press at 13 000 after one
            // at 10 000 is 3000 ms apart, so it only restarts the window and shows the toast
            // again.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                Toast.makeText(this, "Press back again to Exit", Toast.LENGTH_SHORT).show();

            } else {
                AppExitHelper.exitApp(this);

            }
        }
        else{
            // Pops only the top entry, and does so asynchronously. The title for the entry
            // underneath was already set above.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Steps run in this order: layout and views, then slider and recycler setup, then the network
     * requests, then the touch handlers and the boom menu. The requests are only queued here, so
     * their responses arrive after onCreate has returned and all handlers are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_distributer);

        // Same preferences file that logout clears.
        prefs = getSharedPreferences("com.example.gpstracker.prefs",
                Context.MODE_PRIVATE);
        titleText = findViewById(R.id.txt_app_name_distributer);
        sliderCard = findViewById(R.id.cv_slider_mainActivityDistributer);
        walletBalanceText = findViewById(R.id.txt_wallet_balance_distributer);
        totalTokenText = findViewById(R.id.txt_tottal_token_distributer);
        newsText = findViewById(R.id.txt_news);
        imageSlider = findViewById(R.id.sliderView);
        servicesRecycler = findViewById(R.id.recycler_view_distributer_services);
        shortcutRecycler = findViewById(R.id.recyclerView_shortcut_menu_distributer);
        FrameLayout frameLayout = findViewById(R.id.frame_distributer);

        titleText.setText(ApiHelper.appName);
        sliderAdapter = new ImageSliderAdapter(MainDistributerActivity.this);

        // The adapter is attached before any banner request goes out. The banner request below
        // passes this same sliderAdapter and sliderCard to BannerResponseListener.
        imageSlider.setSliderAdapter(sliderAdapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.BLACK);
        imageSlider.setScrollTimeInSec(3); //set scroll delay in seconds :
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip asking its parent for a new layout on each update.
        servicesRecycler.setHasFixedSize(true);
        // Four columns. Grid positions run row by row, so position 5 is row two, column two, and
        // serviceNames[5] is the name the tap handler uses for that tile.
        servicesRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        shortcutRecycler.setHasFixedSize(true);
        // Horizontal and not reversed, so shortcut position 0 is the leftmost item and
        // shortcutNames[0] names it.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(MainDistributerActivity.this, RecyclerView.HORIZONTAL, false);
        shortcutRecycler.setLayoutManager(horizontalLayoutManagaer);

        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
            // The password goes through Uri.encode so that characters such as & or = cannot split
            // the query string. The phone number is appended as it is.
            String url = "https://www.portal.example/api/distibutorbanner.aspx?" + "MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);
            final JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                    new BannerResponseListener(sliderCard, sliderAdapter, MainDistributerActivity.this), new BannerErrorListener(MainDistributerActivity.this));
            RequestQueue queue = VolleySingleton.getRequestQueue(MainDistributerActivity.this);
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
            queue.add(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Maps the role to a service-list type, ignoring case: "Distributor" to
        // DistributorDeshboard, "Master Distributor" to MasterDeshboard, "State Head" to
        // StateDeshboard. Any other role leaves currentDashboard at "", and the request goes out
        // with an empty type. ApiHelper.role must not be null, or the first equalsIgnoreCase
        // throws.
        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
            if (ApiHelper.role.equalsIgnoreCase("Distributor")) {
                currentDashboard = "DistributorDeshboard";
            } else if (ApiHelper.role.equalsIgnoreCase("Master Distributor")) {
                currentDashboard = "MasterDeshboard";
            } else if (ApiHelper.role.equalsIgnoreCase("State Head")) {
                currentDashboard = "StateDeshboard";
            }
            // The query has a fixed ClientIDs value, and only type changes with the role. The
            // shortcut request below uses this same endpoint with a different type.
            String url = "http://app.provider.example/servicesapi.aspx?" + "ClientIDs=25&" + "type=" + currentDashboard;
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new DashboardDataResponseListener(MainDistributerActivity.this), new DistributerDataErrorListener(MainDistributerActivity.this));
            RequestQueue queue = VolleySingleton.getRequestQueue(MainDistributerActivity.this);
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
            queue.add(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Wallet loading is left to ApiHelper with this activity as context. It is not wrapped in
        // the connectivity check that the requests around it use.
        ApiHelper.loadDistributorWallet(MainDistributerActivity.this);

        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
            // The news endpoint is called with no parameters. NewsResponseListener is given only
            // newsText, so that view is the only one it is handed.
            String url = "https://www.portal.example/api/News.aspx?";
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new NewsResponseListener(newsText), new NewsErrorListener());
            RequestQueue queue = VolleySingleton.getRequestQueue(MainDistributerActivity.this);
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
            queue.add(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // The shortcut type depends on the role: "Distributor" gets "Distibutershortcut", while
        // "Master Distributor" and "State Head" share "Stateshortcut". Any other role leaves it ""
        // and sends an empty type.
        String shortcutType = "";
        if (ApiHelper.role.equalsIgnoreCase("Distributor")) {
            shortcutType = "Distibutershortcut";
        } else if (ApiHelper.role.equalsIgnoreCase("Master Distributor") || ApiHelper.role.equalsIgnoreCase("State Head")) {
            shortcutType = "Stateshortcut";
        }

        // Unlike the banner, dashboard and news requests, this one is queued without an
        // isNetworkAvailable check. Offline it is still sent, and Volley reports the failure to
        // DistributerShortcutErrorListener.
        String url = "http://app.provider.example/servicesapi.aspx?" + "ClientIDs=25&" + "type=" + shortcutType;
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new DashboardResponseListener(MainDistributerActivity.this), new DistributerShortcutErrorListener(MainDistributerActivity.this));

        RequestQueue queue = VolleySingleton.getRequestQueue(MainDistributerActivity.this);
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
        queue.add(request);


        // One detector is shared by both recyclers. onSingleTapUp returns true, so onTouchEvent
        // returns true for the up event that ends a single tap. Down, move and fling events return
        // false, which leaves scrolling to the RecyclerView.
        final GestureDetector gestureDetector;
        gestureDetector = new GestureDetector(MainDistributerActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Grid taps are caught in onInterceptTouchEvent before the RecyclerView handles them. The
        // tapped position is turned into a name through serviceNames, and that name picks the
        // screen to open.
        servicesRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                // child is null when the touch falls between items; the method then returns false
                // and leaves the event alone. Because && short-circuits, the detector is fed only
                // events that land on an item.
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    int currentPosition = recyclerView.getChildAdapterPosition(child);
                    // The adapter position is used directly as an array index, so it must lie
                    // between 0 and serviceNames.length - 1. Otherwise the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    String serviceName = serviceNames[currentPosition].toString();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Every case follows one pattern. Online, it sets the title, looks the tag up,
                    // and either creates and shows a new fragment or calls popBackStack(tag, 0) to
                    // bring the existing one back on top. Offline, it shows a toast and leaves
                    // both the title and the stack unchanged. For example, with Fund Request,
                    // Token Report and Add Token stacked, tapping Fund Request pops Token Report
                    // and Add Token.
                    switch (serviceName) {

                        case "Retailer Fund Request": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Retailer Fund Request");
                                titleText.setText("Retailer Fund Request");
                                if (fragment == null) {
                                    walletRequestFragment = new WalletRequestFragment();
                                    showFragment(walletRequestFragment, "Retailer Fund Request");
                                } else {
                                    // Flags of 0 keep the named entry and pop only the entries
                                    // above it. POP_BACK_STACK_INCLUSIVE would remove the named
                                    // entry as well.
                                    fragmentManager.popBackStack("Retailer Fund Request", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "All Wallet Request": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("All Wallet Request");
                                titleText.setText("All Wallet Request");
                                if (fragment == null) {
                                    // Same fragment class as "Retailer Fund Request" but a
                                    // different tag, so the two are separate instances on the
                                    // stack. The walletRequestFragment field is overwritten with
                                    // this one.
                                    walletRequestFragment = new WalletRequestFragment();
                                    showFragment(walletRequestFragment, "All Wallet Request");
                                } else {
                                    fragmentManager.popBackStack("All Wallet Request", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Fund Request": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Fund Request");
                                titleText.setText("Fund Request");
                                if (fragment == null) {
                                    fundRequestFragment = new BankTransferFragment();
                                    showFragment(fundRequestFragment, "Fund Request");
                                } else {
                                    fragmentManager.popBackStack("Fund Request", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Member Wallet Transaction": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Member Wallet Transaction");
                                titleText.setText("Member Wallet Transaction");
                                if (fragment == null) {
                                    memberWalletFragment = new MemberWalletFragment();
                                    showFragment(memberWalletFragment, "Member Wallet Transaction");
                                } else {
                                    fragmentManager.popBackStack("Member Wallet Transaction", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "My Fund Request": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("My Fund Request");
                                titleText.setText("My Fund Request");
                                if (fragment == null) {
                                    myFundRequestFragment = new MyFundRequestFragment();
                                    showFragment(myFundRequestFragment, "My Fund Request");
                                } else {
                                    fragmentManager.popBackStack("My Fund Request", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Add Self Bank": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Add Self Bank");
                                titleText.setText("Add Self Bank");
                                if (fragment == null) {
                                    addSelfBankFragment = new AddSelfBankFragment();
                                    showFragment(addSelfBankFragment, "Add Self Bank");
                                } else {
                                    fragmentManager.popBackStack("Add Self Bank", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Fund Transfer": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Fund Transfer");
                                titleText.setText("Fund Transfer");
                                if (fragment == null) {
                                    fundTransferFragment = new FundTransferFragment();
                                    showFragment(fundTransferFragment, "Fund Transfer");
                                } else {
                                    fragmentManager.popBackStack("Fund Transfer", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Add Token": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Add Token");
                                titleText.setText("Add Token");
                                if (fragment == null) {
                                    addTokenFragment = new AddTokenFragment();
                                    showFragment(addTokenFragment, "Add Token");
                                } else {
                                    fragmentManager.popBackStack("Add Token", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Token Report": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Token Report");
                                titleText.setText("Token Report");
                                if (fragment == null) {
                                    tokenReportFragment = new TokenReportFragment();
                                    showFragment(tokenReportFragment, "Token Report");
                                } else {
                                    fragmentManager.popBackStack("Token Report", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "My Wallet Transaction": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("My Wallet Transaction");
                                titleText.setText("My Wallet Transaction");
                                if (fragment == null) {
                                    walletTransactionFragment = new WalletTransactionFragment();
                                    showFragment(walletTransactionFragment, "My Wallet Transaction");
                                } else {
                                    fragmentManager.popBackStack("My Wallet Transaction", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "New Registration": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("New Registration");
                                titleText.setText("New Registration");
                                if (fragment == null) {
                                    newRegistrationFragment = new NewRegistrationFragment();
                                    showFragment(newRegistrationFragment, "New Registration");
                                } else {
                                    fragmentManager.popBackStack("New Registration", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "My Member": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("My Member");
                                titleText.setText("My Member");
                                if (fragment == null) {
                                    myMemberFragment = new DistributerMemberFragment();
                                    showFragment(myMemberFragment, "My Member");
                                } else {
                                    fragmentManager.popBackStack("My Member", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Deactive Member": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Deactive Member");
                                titleText.setText("Deactive Member");
                                if (fragment == null) {
                                    deactiveMemberFragment = new DeactiveMemberFragment();
                                    showFragment(deactiveMemberFragment, "Deactive Member");
                                } else {
                                    fragmentManager.popBackStack("Deactive Member", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Token Detail": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Token Detail");
                                titleText.setText("Token Detail");
                                if (fragment == null) {
                                    tokenDetailFragment = new TokenDetailFragment();
                                    showFragment(tokenDetailFragment, "Token Detail");
                                } else {
                                    fragmentManager.popBackStack("Token Detail", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Add Money Report": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Add Money Report");
                                titleText.setText("Add Money Report");
                                if (fragment == null) {
                                    addMoneyReportFragment = new AddMoneyReportFragment();
                                    showFragment(addMoneyReportFragment, "Add Money Report");
                                } else {
                                    fragmentManager.popBackStack("Add Money Report", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        // Opens ChangePasswordFragment under the "My Profile" tag. Boom menu entry
                        // 1 uses the same tag, so either path finds and reuses an instance the
                        // other one opened.
                        case "My Profile": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("My Profile");
                                titleText.setText("My Profile");
                                if (fragment == null) {
                                    profileFragment = new ChangePasswordFragment();
                                    showFragment(profileFragment, "My Profile");
                                } else {
                                    fragmentManager.popBackStack("My Profile", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Login History": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Login History");
                                titleText.setText("Login History");
                                if (fragment == null) {
                                    loginHistoryFragment = new DistributorLoginHistoryFragment();
                                    showFragment(loginHistoryFragment, "Login History");
                                } else {
                                    fragmentManager.popBackStack("Login History", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                    // Returns true for any tap on an item, even when the name matched no case. The
                    // RecyclerView then treats the event as claimed by this listener.
                    return true;
                }
                // Non-tap events, and taps that land between items, go on to normal RecyclerView
                // handling such as scrolling.
                return false;
            }

            // Does nothing. Once interception returns true, the rest of the gesture is routed here
            // and dropped.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return;
            }

            // Does nothing. A child's request to stop interception does not change how this
            // listener behaves.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });


        // Uses the same tap scheme as the grid, for the horizontal shortcut row, which opens three
        // screens.
        shortcutRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    int currentPosition = recyclerView.getChildAdapterPosition(child);
                    // Indexed the same way as the grid, so the adapter position must be a valid
                    // index into shortcutNames.
                    String shortcutName = shortcutNames[currentPosition];
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    switch (shortcutName) {
                        case "Add Money": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Add Money");
                                titleText.setText("Add Money");
                                if (fragment == null) {
                                    addMoneyFragment = new AddMoneyFragment();
                                    showFragment(addMoneyFragment, "Add Money");
                                } else {
                                    fragmentManager.popBackStack("Add Money", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Add Self Token": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Add Self Token");
                                titleText.setText("Add Self Token");
                                if (fragment == null) {
                                    addSelfTokenFragment = new AddTokenAmountFragment();
                                    showFragment(addSelfTokenFragment, "Add Self Token");
                                } else {
                                    fragmentManager.popBackStack("Add Self Token", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        case "Self Token Report": {
                            if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                                Fragment fragment = fragmentManager.findFragmentByTag("Self Token Report");
                                titleText.setText("Self Token Report");
                                if (fragment == null) {
                                    selfTokenReportFragment = new SelfTokenReportFragment();
                                    showFragment(selfTokenReportFragment, "Self Token Report");
                                } else {
                                    fragmentManager.popBackStack("Self Token Report", 0);
                                }
                            } else {
                                Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                    // Any tap on a shortcut item is claimed, whether or not its name matched one
                    // of the three cases.
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

        // The number of menu buttons comes from the piece-place setting of the boom menu view. One
        // HamButton builder is added per piece, in order, and that order sets the index that
        // onClicked receives.
        BoomMenuButton bmb_distributer = (BoomMenuButton) findViewById(R.id.bmb_distributer);
        for (int i = 0; i < bmb_distributer.getPiecePlaceEnum().pieceNumber(); i++) {
            HamButton.Builder builder = new HamButton.Builder();
            // cycle through the configured button colours, starting over at the end
            int[] normalColors = ButtonColors.normalColors;
            // The colour indices are static fields of ButtonColors and are not reset before this
            // loop, so colours continue from where the last run stopped. For example, with four
            // normal colours and six pieces, the first run uses indices 0, 1, 2, 3, 0, 1 and
            // leaves the index at 2, so the next onCreate starts at colour 2.
            if (ButtonColors.normalColorIndex >= normalColors.length) {
                ButtonColors.normalColorIndex = 0;
            }
            builder.normalColor(normalColors[ButtonColors.normalColorIndex++]);
            int[] highlightedColors = ButtonColors.highlightedColors;
            if (ButtonColors.highlightedColorIndex >= highlightedColors.length) {
                ButtonColors.highlightedColorIndex = 0;
            }
            builder.highlightedColor(highlightedColors[ButtonColors.highlightedColorIndex++]);
            builder.normalImageRes(-1);
            bmb_distributer.addBuilder(builder);
        }
        // Only onClicked acts; the show and hide callbacks are left empty.
        bmb_distributer.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {

                FragmentManager fragmentManager=getSupportFragmentManager();
                FragmentManager.BackStackEntry backStackEntry;
                List<FragmentManager.BackStackEntry> backStacks = new ArrayList<FragmentManager.BackStackEntry>();

                // The index follows builder order: 0 goes home, 1 opens the profile, 2 opens
                // wallet transactions, 3 opens help, 4 opens about, and 5 asks for logout
                // confirmation. Any other index does nothing.
                switch (index) {
                    case 0: {
                        Toast.makeText(MainDistributerActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        // popBackStack only schedules the pop, and executePendingTransactions runs
                        // it at once so the entry count drops before the loop tests it again.
                        // Without that call the count would not change inside this loop, and the
                        // loop would never end.
                        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            backStackEntry = getSupportFragmentManager().getBackStackEntryAt(0);
                            // 0x01 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so entry 0 and
                            // everything above it are popped. One pass therefore empties the
                            // stack.
                            getSupportFragmentManager().popBackStack(backStackEntry.getId(), 0x01);
                            FragmentManager fragmentManager1 = getSupportFragmentManager();
                            fragmentManager1.executePendingTransactions();
                        }
                        // After the stack is cleared, the title comes from the app_name string
                        // resource.
                        titleText.setText(R.string.app_name);
                    }
                    break;

                    case 1: {
                        // Uses the same "My Profile" tag as the grid item, so an open profile
                        // screen is reused rather than stacked a second time.
                        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                            Fragment fragment = fragmentManager.findFragmentByTag("My Profile");
                            titleText.setText("My Profile");
                            if (fragment == null) {
                                profileFragment = new ChangePasswordFragment();
                                showFragment(profileFragment, "My Profile");
                            } else {
                                fragmentManager.popBackStack("My Profile", 0);
                            }
                        } else {
                            Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    case 2: {
                        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                            // The tag and title here are the literal "My Wallet Transcation", a
                            // different string from the grid's "My Wallet Transaction".
                            // findFragmentByTag therefore treats them as two separate screens, and
                            // both can be on the stack at once.
                            Fragment fragment = fragmentManager.findFragmentByTag("My Wallet Transcation");
                            titleText.setText("My Wallet Transcation");
                            if (fragment == null) {
                                walletTransactionFragment = new WalletTransactionFragment();
                                showFragment(walletTransactionFragment, "My Wallet Transcation");
                            } else {
                                fragmentManager.popBackStack("My Wallet Transcation", 0);
                            }
                        } else {
                            Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    case 3: {
                        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                            Fragment fragment = fragmentManager.findFragmentByTag("Help & Support");
                            // The title comes from the help_and_support resource, while the tag
                            // stays the literal "Help & Support" that the lookup and the pop both
                            // use.
                            titleText.setText(R.string.help_and_support);
                            if (fragment == null) {
                                helpSupportFragment = new HelpSupportFragment();
                                showFragment(helpSupportFragment, "Help & Support");
                            } else {
                                fragmentManager.popBackStack("Help & Support", 0);
                            }
                        } else {
                            Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    case 4: {
                        if (ApiHelper.isNetworkAvailable(MainDistributerActivity.this)) {
                            Fragment fragment = fragmentManager.findFragmentByTag("About Us");
                            titleText.setText("About Us");
                            if (fragment == null) {
                                aboutUsFragment = new AboutUsFragment();
                                showFragment(aboutUsFragment, "About Us");
                            } else {
                                fragmentManager.popBackStack("About Us", 0);
                            }
                        } else {
                            Toast.makeText(MainDistributerActivity.this, getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    case 5:
                        // Logout runs only from the Yes button of this dialog, so a stray tap on
                        // menu entry 5 changes nothing until the user confirms.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainDistributerActivity.this);
                        builder.setTitle("Logout!!").setMessage("Are you sure you want to exit.");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls logout, which clears the session and starts FirstActivity
                                // in a fresh task.
                                logout();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No only closes the dialog; the session and the fragment stack
                                // stay as they were.
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        break;

                }
            }

            // The remaining boom menu callbacks are required by OnBoomListener and are
            // deliberately empty.
            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onBoomDidShow() {

            }
        });

    }
}
