/*
 * Builds the home dashboard in one of five layouts, chosen by ApiHelper.userType. onCreateView
 * finds that layout's shortcut menu and utility grid and colours them from ApiHelper's dashboard
 * colour strings. It then attaches touch listeners that turn a completed tap into a title looked
 * up by adapter position in amountNames or gridNames. Each title is switched on: it checks
 * connectivity (and KYC status for the transfer, settlement and AEPS entries), then either starts
 * an activity or shows a fragment through showFragment under a tag, popping back to an existing
 * copy when the fragment manager already knows that tag. onCreate queues one offer request, and
 * every onResume clears shortcutItems and dealData before queuing three dashboard requests.
 * showCustomList and showStringList slide the single ListFragment into bottomContainer, while the
 * hostListener captured in onAttach receives header titles.
 */
package app.history;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.AEPSActivity;
import com.dralatro.deshsolutionservices.activity.HistoryActivity;
import com.dralatro.deshsolutionservices.activity.MainActivity;
import com.dralatro.deshsolutionservices.activity.MoneyTransferActivity;
import com.dralatro.deshsolutionservices.activity.Movie_Select_LocationActivity;
import com.dralatro.deshsolutionservices.activity.ScanActivity;
import com.dralatro.deshsolutionservices.fragment.DTHFragment;
import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

import app.api.ApiHelper;
import app.model.DashboardItem;
import app.model.ShortcutItem;

import java.util.ArrayList;
import android.widget.ImageView;
import app.recharge.ui.MenuAdapter;
import app.recharge.ui.ServicesAdapter;
import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import java.util.Objects;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import app.network.VolleySingleton;

/**
 * Implements the listener interfaces of the list, landline, insurance and metro fragments so they
 * can report back to this screen.
 */
// Home screen fragment: builds the shortcut menu and the utility grid for the configured
// layout and opens the screen that belongs to a tapped item.
public class HomeFragment extends Fragment implements
        View.OnClickListener,
        ListFragment.ItemSelectedListener,
        ListFragment.ItemPickedListener, DatacardFragment.ItemSelectionListener, LandlineFragment.PermissionListener, InsuranceFragment.SearchListener, MetroFragment.ViewClickListener {

    /**
     * The screen fields declared from here down to electricityFragment, except listFragment and
     * the view fields, are written only by the tap handlers in onCreateView, right before that
     * instance goes to showFragment. Each therefore points to the latest instance this fragment
     * created for its entry. A later tap whose tag is still found in the fragment manager pops
     * back instead and leaves the field unchanged.
     */
    public DTHFragment dthFragment;
    public DatacardFragment datacardFragment;
    public GasFragment balanceLoader;
    public LandlineFragment landlineFragment;
    public BroadbandFragment broadbandFragment;
    public BillFragment historyLoader;
    public CreditCardFragment bannerLoader;
    public GooglePlayFragment cardAdapter;
    public InsuranceFragment insuranceFragment;
    public MetroFragment metroFragment;
    public IrctcFragment irctcFragment;
    public ChallanFragment challanFragment;
    public VoterEnrollmentFragment gridAdapter;
    public DrivingLicenceFragment drivingLicenceFragment;
    public PassportFragment dealAdapter;
    public PanUtiFragment categoryAdapter;
    public IfscFragment couponAdapter;
    public PanVerificationFragment noticeAdapter;
    public BankVerificationFragment bankVerificationFragment;
    public UdyogAadhaarFragment rechargeItems;
    public FoodEnrolmentFragment foodEnrolmentFragment;
    /**
     * One ListFragment is created per onCreateView pass and reused by showCustomList and
     * showStringList. Its isShowing flag decides whether the list on screen must be closed before
     * it is shown again, and the fields set on it (caller, listeners, arguments) persist between
     * the two methods.
     */
    public ListFragment listFragment;
    public PanNsdlFragment panNsdlFragment;
    public AadharPanLinkFragment aadharPanFragment;
    /**
     * mainLayout is the container made visible for userType 1. mainLayout2, bottomLayout,
     * headerLayout and contentLayout play the same part for types 2, 3, 4 and 5, so a given
     * onCreateView pass writes only the one for the current type.
     */
    public LinearLayout mainLayout;
    public IncomeCertificateFragment incomeFragment;
    public LinearLayout mainLayout2;
    public CastCertificateFragment castFragment;
    public LinearLayout bottomLayout;
    public DomicileCertificateFragment domicileFragment;
    public RelativeLayout headerLayout;
    public CheckVoterFragment checkVoterFragment;
    public RelativeLayout contentLayout;
    public GstEnrollmentFragment cashbackHelper;
    /**
     * Holds the utilities heading found in the chosen layout. When dashboard styling is on and
     * dashboardMainCategoryTextColor is non-empty, its text takes that colour.
     */
    public TextView emptyText;
    public UpdateVoterFragment pointsHelper;
    /**
     * Every layout branch writes scrollView. Layouts 2, 4 and 5 each look up their own suffixed
     * id, while layout 3 looks up the same unsuffixed scroll_view id as layout 1. Its background
     * takes dashboardMainBgColor when styling is on.
     */
    public ScrollView scrollView;
    public FoodVerificationFragment foodVerificationFragment;
    /**
     * Shared by the History, Send Money, Money Transfer, Move To Bank-free and AEPS branches,
     * which overwrite it on each tap. The QR, location-settings and movie branches declare a local
     * Intent of the same name instead, so they leave this field holding whatever the last
     * overwrite put there.
     */
    public Intent intent;
    /**
     * The layout-1 utility grid, four columns wide. Its taps are resolved through gridNames.
     */
    public RecyclerView offersList;
    public HathwayCableFragment hathwayCableFragment;
    /**
     * The layout-1 shortcut menu, a horizontal list. Its taps are resolved through amountNames,
     * not gridNames.
     */
    public RecyclerView dthList;
    public FastagRecharge fastagRecharge;
    /**
     * The layout-2 utility grid, three columns wide, resolved through gridNames like every grid.
     */
    public RecyclerView rechargeList;
    public LoanFragment imageLoader;
    /**
     * The layout-2 shortcut menu. Unlike layout 1 it scrolls vertically, and its taps are resolved
     * through amountNames.
     */
    public RecyclerView bannerList;
    public ProfileFragment cartHelper;
    /**
     * The layout-3 utility grid, three columns wide.
     */
    public RecyclerView categoryList;
    public AepsSettlementFragment moveToBankFragment;
    /**
     * The layout-3 shortcut menu, vertical like layout 2's.
     */
    public RecyclerView dealList;
    public WalletFragment userHelper;
    /**
     * The layout-4 utility grid, four columns wide like layout 1's.
     */
    public RecyclerView couponList;
    public HelpSupportFragment dialogHelper;
    /**
     * The layout-4 shortcut menu, horizontal like layout 1's.
     */
    public RecyclerView noticeList;
    public AboutUsFragment aboutFragment;
    /**
     * The layout-5 utility grid, four columns wide.
     */
    public RecyclerView historyList;
    public AddMoneyFragment addMoneyFragment;
    /**
     * The layout-5 shortcut menu, horizontal, resolved through amountNames.
     */
    public RecyclerView planList;
    /**
     * Titles of the utility grid in adapter order. A tapped cell's adapter position indexes this
     * array directly, so it needs an entry at every position the grid shows. Each entry must also
     * equal a case label character for character, for example "Pan Card ( NSDL )" with spaces
     * inside the parentheses. Otherwise the tap falls to the coming-soon default.
     */
    public String[] gridNames;
    public String[] circleNames;
    public Dialog dialog;
    /**
     * Titles of the shortcut menu in adapter order, indexed by the tapped item's position. Entries
     * must match "Wallet", "History", "Support", "Move To Bank", "Add Money", "Send Money",
     * "QR_Code", "Profile" or "About Us" exactly to open anything other than the coming-soon
     * dialog.
     */
    public String[] amountNames;
    /**
     * Holds the dialog built by showCommingSoonDialog so that the OK button's listener, an
     * anonymous class, can dismiss it. Each call to that method replaces it with a new dialog.
     */
    public AlertDialog alertDialog;
    /**
     * Set in onAttach when the host context implements Callback. The tap handlers cast it to
     * MainActivity to call setHeadTitle, so the host must be a MainActivity that implements
     * Callback before any tap is handled.
     */
    public Callback hostListener;
    public RechargeFragment rechargeFragment;
    public BillPaymentFragment electricityFragment;
    /**
     * shortcutItems and dealData are replaced with fresh lists by each onCreateView branch and
     * cleared at the start of each onResume. No method of this class reads them. The response
     * listeners built in onResume receive this fragment and so can reach them as public fields.
     */
    public ArrayList<ShortcutItem> shortcutItems = new ArrayList<>();
    public ArrayList<DashboardItem> dealData = new ArrayList<>();
    public String currentTitle = "";

    /**
     * Empty marker interface. onAttach keeps the host context as hostListener only when it
     * implements Callback, and the tap handlers then use that object as a MainActivity.
     */
    public interface Callback {
    }

    /**
     * Inflates fragment_services once, then wires only the views for the layout named by
     * ApiHelper.userType, compared ignoring case against "1" to "5". Each branch sets up a
     * shortcut list and a utility grid, recolours them and attaches two touch listeners. Any other
     * value skips all wiring and returns the bare inflated view with listFragment unset.
     * showCustomList and showStringList therefore need one of the five types to have matched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root element's layout parameters resolve
        // against it.
        View rootView = inflater.inflate(R.layout.fragment_services, container, false);

        // Layout 1: a horizontal shortcut menu above a four-column grid. Layouts 4 and 5 repeat
        // this shape with their own view ids, while layouts 2 and 3 use a vertical menu and three
        // columns. The id suffixes don't follow userType: type 1 has none, type 2 uses _1, type 3
        // _2, type 4 _3 and type 5 _5.
        if (ApiHelper.userType.equalsIgnoreCase("1")) {

            dthList = (RecyclerView) rootView.findViewById(R.id.recyclerView_shortcut_menu);
            // Fixed size lets RecyclerView skip re-measuring itself when adapter items change.
            // This holds only while item changes never alter the list's own dimensions.
            dthList.setHasFixedSize(true);
            // HORIZONTAL with reverseLayout false lays shortcuts left to right in adapter order.
            // Position 0 is the leftmost item, and amountNames[0] is its title.
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            dthList.setLayoutManager(layoutManager);

            offersList = (RecyclerView) rootView.findViewById(R.id.grid_utilities);
            offersList.setHasFixedSize(true);
            // Four spans per row: adapter position p lands in row p / 4, column p % 4, both
            // counted from 0. For example, position 9 sits in row 2, column 1, and gridNames[9] is
            // its title.
            offersList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

            // A fresh ListFragment per view creation. It reaches the screen only later, when
            // showCustomList or showStringList adds it.
            listFragment = new ListFragment();
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
            mainLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout);
            LinearLayout llUtilityLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_utilities);
            emptyText = (TextView) rootView.findViewById(R.id.txt_utilities_title);

            dialog = new Dialog(getActivity());
            // Each type finds its own container in the same inflated layout and sets only that one
            // visible.
            mainLayout.setVisibility(View.VISIBLE);

            // Styling applies only when dashboardDesignStatus equals "True" in any letter case,
            // for example "true" or "TRUE". Every such value already passes the outer non-empty
            // test, so the inner comparison is the one that decides.
            if (!ApiHelper.dashboardDesignStatus.equalsIgnoreCase("")) {
                if (ApiHelper.dashboardDesignStatus.equalsIgnoreCase("True")) {
                    // An empty colour string leaves the layout's own backgrounds in place. A
                    // non-empty one goes to Color.parseColor, which accepts forms such as
                    // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for text it
                    // can't read.
                    if (!ApiHelper.dashboardMainBgColor.equalsIgnoreCase("")) {
                        // One parsed colour covers three views: the scroll view, this layout's
                        // container and the utility grid. The shortcut menu instead gets the
                        // gradient below.
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        offersList.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                    }

                    // Only the heading text is recoloured here, and only when its colour string is
                    // non-empty.
                    if (!ApiHelper.dashboardMainCategoryTextColor.equalsIgnoreCase("")) {
                        emptyText.setTextColor(Color.parseColor(ApiHelper.dashboardMainCategoryTextColor));
                    }

                    // Only the top colour is tested, yet all three are parsed. Whenever the top
                    // string is set, the middle and bottom strings must also be valid colours, or
                    // Color.parseColor throws before the gradient is built.
                    if (!ApiHelper.shortcutBgTopColor.equalsIgnoreCase("")) {
                        int[] colors = {Color.parseColor(ApiHelper.shortcutBgTopColor),
                                Color.parseColor(ApiHelper.shortcutBgMiddleColor),
                                Color.parseColor(ApiHelper.shortcutBgBottomColor)};
                        // TOP_BOTTOM spreads the three colours evenly: top at the upper edge,
                        // middle at the vertical midpoint, bottom at the lower edge, blending
                        // linearly between them.
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        // setBackground replaces whatever background the menu had from the layout
                        // file.
                        dthList.setBackground(gd);
                    }
                }
            }

            // Fresh lists each time the view is built. The field initializers already made empty
            // ones, so on a first creation this swaps one empty list for another.
            shortcutItems = new ArrayList<ShortcutItem>();
            dealData = new ArrayList<DashboardItem>();

            // A single-tap detector shared by both listeners of this layout. Because onSingleTapUp
            // returns true, onTouchEvent returns true only for the ACTION_UP that completes a tap,
            // so drags, flings and long presses never open a screen.
            GestureDetector mGestureDetectorUtility = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            // Shortcut menu taps
            dthList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Runs for every touch event reaching the menu before its children see it.
                // Returning false for everything but the completing tap lets normal scrolling
                // continue; returning true on that tap claims it for this listener.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    // findChildViewUnder takes coordinates relative to the RecyclerView and
                    // returns null when the touch lands between or beyond items, for example on
                    // padding. The null test below then makes such touches do nothing.
                    View mView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    // Because && short-circuits, events that land off every item never reach the
                    // detector. Only events over an item can complete a tap.
                    if (mView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Maps the touched item view back to its adapter index, and that index
                        // also indexes amountNames.
                        int mPosition = recyclerView.getChildAdapterPosition(mView);

                        // The title, not the position, decides the action. Reordering amountNames
                        // and the adapter together keeps every shortcut working, provided the
                        // labels still match the case strings. Calling toString() on a String
                        // returns the same object.
                        String mTitle = amountNames[mPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        // This is the activity's fragment manager, not this fragment's child
                        // manager. Screens opened here stack beside the home fragment in the
                        // activity's back stack and can be found by tag from anywhere in that
                        // activity.
                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // A switch on String compares with equals, so labels are case- and
                        // space-sensitive. A title matching no case falls to default and shows
                        // ApiHelper's coming-soon dialog.
                        switch (mTitle) {
                            // Pattern shared by most cases. Offline shows the offline_text toast
                            // and nothing else. Online sets the header title first, then either
                            // adds a new tagged screen or, when the tag is already known, pops the
                            // back stack down to it.
                            case "Wallet":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // findFragmentByTag returns the fragment added with "Wallet",
                                    // including one covered by later screens. The same string is
                                    // the back-stack name given by showFragment, which is what
                                    // lets popBackStack find it.
                                    Fragment fragmentMy = managerr.findFragmentByTag("Wallet");
                                    ((MainActivity) hostListener).setHeadTitle("Wallet");
                                    // null means no wallet screen is in the manager, so a new one
                                    // is created and added over the current view.
                                    if (fragmentMy == null) {
                                        userHelper = new WalletFragment();
                                        showFragment(userHelper, "Wallet");
                                    } else {
                                        // With flags 0, popBackStack pops every entry added after
                                        // the "Wallet" entry but keeps that entry. For example,
                                        // with back-stack entries Wallet then Profile, only
                                        // Profile goes and the wallet screen is on top again. The
                                        // pop is queued, not run at once.
                                        managerr.popBackStack("Wallet", 0);
                                    }
                                } else {
                                    // Offline taps stop here with a short toast. No fragment is
                                    // added and no activity is started.
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // History opens a separate activity rather than a fragment. There is
                            // no tag check, and it is started on every online tap without looking
                            // for an existing one.
                            case "History":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // Overwrites the shared intent field before starting it, so
                                    // the field afterwards refers to this HistoryActivity intent.
                                    intent = new Intent(getActivity(), HistoryActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling as Wallet, under "Support". A second tap while
                            // Support is open pops any screens above it and leaves the support
                            // screen showing.
                            case "Support":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment get_fragmentReferral = managerr.findFragmentByTag("Support");
                                    ((MainActivity) hostListener).setHeadTitle("Support");
                                    if (get_fragmentReferral == null) {
                                        dialogHelper = new HelpSupportFragment();
                                        showFragment(dialogHelper, "Support");
                                    } else {
                                        managerr.popBackStack("Support", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Move To Bank checks KYC before connectivity. A user whose
                            // ApiHelper.kycStatus is anything but "Approved" in some letter case
                            // sees ApiHelper.kycMessage even when offline. Only an approved user
                            // can get the offline toast here.
                            case "Move To Bank":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        // Tag "Move To Bank" is used for the lookup, the add and
                                        // the pop alike. Keeping the three uses identical is what
                                        // lets a repeat tap return to the open settlement screen.
                                        Fragment getAepsHistory = managerr.findFragmentByTag("Move To Bank");
                                        ((MainActivity) hostListener).setHeadTitle("Move To Bank");
                                        if (getAepsHistory == null) {
                                            moveToBankFragment = new AepsSettlementFragment();
                                            showFragment(moveToBankFragment, "Move To Bank");
                                        } else {
                                            managerr.popBackStack("Move To Bank", 0);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Shows whatever ApiHelper.kycMessage holds at tap time, for
                                    // any non-approved status, including an empty one.
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Add Money is gated only by connectivity, unlike Move To Bank and
                            // Send Money, which also require an approved KYC status.
                            case "Add Money":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Add Money");
                                    ((MainActivity) hostListener).setHeadTitle("Add Money");
                                    if (fragment2 == null) {
                                        addMoneyFragment = new AddMoneyFragment();
                                        showFragment(addMoneyFragment, "Add Money");
                                    } else {
                                        managerr.popBackStack("Add Money", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Send Money and the grid's Money Transfer both start
                            // MoneyTransferActivity behind the same KYC-then-network checks. A
                            // status of "APPROVED" passes because the comparison ignores case.
                            case "Send Money":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Needs a connection even to open the scanner. Offline taps get the
                            // toast instead.
                            case "QR_Code":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // A local Intent that shadows the intent field. It is started
                                    // through the fragment's own startActivity, unlike History,
                                    // which goes through getActivity(). Either way the scanner
                                    // activity opens over the current one.
                                    Intent intent = new Intent(getContext(), ScanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "Profile". The ProfileFragment created here
                            // is kept in cartHelper until a later first-time tap replaces it.
                            case "Profile":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Profile");
                                    ((MainActivity) hostListener).setHeadTitle("Profile");
                                    if (fragment2 == null) {
                                        cartHelper = new ProfileFragment();
                                        showFragment(cartHelper, "Profile");
                                    } else {
                                        managerr.popBackStack("Profile", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "About Us":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // The lookup, add and pop all use the tag "About Us". The
                                    // header text passed to setHeadTitle is a separate string and
                                    // does not affect which screen is found.
                                    Fragment fragment2 = managerr.findFragmentByTag("About Us");
                                    ((MainActivity) hostListener).setHeadTitle("About Ust");
                                    if (fragment2 == null) {
                                        aboutFragment = new AboutUsFragment();
                                        showFragment(aboutFragment, "About Us");
                                    } else {
                                        managerr.popBackStack("About Us", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Any other shortcut title, including one that differs only in case or
                            // spacing, ends here in ApiHelper.showComingSoonDialog. It does not
                            // use the layout-based dialog of showCommingSoonDialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // Returning true consumes the completing tap. RecyclerView routes the rest
                        // of this gesture to onTouchEvent below, which ignores it, and the item
                        // view is cancelled rather than receiving the up event as its own click.
                        return true;
                    }

                    // false leaves the event to RecyclerView's normal handling, so down and move
                    // events still scroll the menu.
                    return false;

                }

                // Empty because every action happens in onInterceptTouchEvent. Once a tap has
                // returned true, nothing of the gesture is left to handle.
                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                // Keeps no state that would need clearing when a child asks the list not to
                // intercept.
                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });

            // Utility grid taps
            offersList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // The grid listener follows the same shape as the menu one but resolves titles
                // through gridNames and knows many more entries. It shares mGestureDetectorUtility
                // with the menu listener.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    // A touch on grid padding or between cells gives null, so such touches never
                    // reach the detector and never open anything.
                    View sView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (sView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // The adapter position of the tapped cell. With four columns, a tap on the
                        // third cell of the second row gives position 6.
                        int sPosition = recyclerView.getChildAdapterPosition(sView);

                        // gridNames[sPosition] supplies the title. For the position-6 example
                        // above, the seventh entry of gridNames decides what opens.
                        String sTitle = gridNames[sPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        // The activity-level manager again, so grid screens and menu screens share
                        // one back stack and one tag space. A tag opened from the menu is found
                        // when the grid opens the same tag.
                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Titles are matched exactly. Only the listed labels open anything, and
                        // any other label reaches the default branch's coming-soon dialog.
                        switch (sTitle) {
                            // The label keeps spaces inside the parentheses, while the tag and
                            // header title drop them. gridNames must carry the spaced form for
                            // this case to match, and the unspaced form is what showFragment and
                            // popBackStack share.
                            case "Pan Card ( NSDL )":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // Looks up the unspaced tag, the same string showFragment uses
                                    // below, so a second tap on this cell pops back to the open
                                    // screen.
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (NSDL)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (NSDL)");
                                    if (fragment2 == null) {
                                        panNsdlFragment = new PanNsdlFragment();
                                        showFragment(panNsdlFragment, "Pan Card (NSDL)");
                                    } else {
                                        managerr.popBackStack("Pan Card (NSDL)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag, header title and case label are all the same string here, so
                            // lookup, add and pop agree.
                            case "Bank Account Name Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Bank Account Name Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Bank Account Name Verification");
                                    if (fragment2 == null) {
                                        bankVerificationFragment = new BankVerificationFragment();
                                        showFragment(bankVerificationFragment, "Bank Account Name Verification");
                                    } else {
                                        managerr.popBackStack("Bank Account Name Verification", 0);
                                    }
                                }
                                break;
                            // Opens an external page through openUrl instead of a fragment.
                            // Nothing enters this activity's back stack, and whichever app handles
                            // the link owns the page.
                            case "Insurance Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    openUrl("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID");
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Challan" is used both to find an open screen and as the
                            // back-stack name, so a repeat tap returns to it instead of stacking a
                            // second copy.
                            case "Challan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Challan");
                                    ((MainActivity) hostListener).setHeadTitle("Challan");
                                    if (fragment2 == null) {
                                        challanFragment = new ChallanFragment();
                                        showFragment(challanFragment, "Challan");
                                    } else {
                                        managerr.popBackStack("Challan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling; a new FoodVerificationFragment is made only when
                            // no fragment carries this tag.
                            case "Food License Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Verification");
                                    if (fragment2 == null) {
                                        foodVerificationFragment = new FoodVerificationFragment();
                                        showFragment(foodVerificationFragment, "Food License Verification");
                                    } else {
                                        managerr.popBackStack("Food License Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "GST Enrollment"; cashbackHelper keeps the
                            // instance this branch created.
                            case "GST Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("GST Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("GST Enrollment");
                                    if (fragment2 == null) {
                                        cashbackHelper = new GstEnrollmentFragment();
                                        showFragment(cashbackHelper, "GST Enrollment");
                                    } else {
                                        managerr.popBackStack("GST Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Electricity" is used for lookup, add and pop alike, while the
                            // header reads "Electricity Bill Pay". Keeping the three tag uses
                            // identical is what makes a second tap return to the open screen.
                            case "Electricity":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Electricity");
                                    ((MainActivity) hostListener).setHeadTitle("Electricity Bill Pay");
                                    if (fragment2 == null) {
                                        electricityFragment = new BillPaymentFragment();
                                        showFragment(electricityFragment, "Electricity");
                                    } else {
                                        managerr.popBackStack("Electricity", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The tag is the case text itself, so a later tap on the same cell
                            // finds the screen this branch added.
                            case "Hathway Cable TV":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Hathway Cable TV");
                                    ((MainActivity) hostListener).setHeadTitle("Hathway Cable TV");
                                    if (fragment2 == null) {
                                        hathwayCableFragment = new HathwayCableFragment();
                                        showFragment(hathwayCableFragment, "Hathway Cable TV");
                                    } else {
                                        managerr.popBackStack("Hathway Cable TV", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The landline screen gets this fragment as its host before it is
                            // shown. This class implements LandlineFragment.PermissionListener,
                            // the listener type declared on the class.
                            case "Landline":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Landline");
                                    ((MainActivity) hostListener).setHeadTitle("Landline Bill Payment");
                                    if (fragment2 == null) {
                                        landlineFragment = new LandlineFragment();
                                        // Assigned before showFragment, whose commit runs later.
                                        // The new screen therefore already has its host by the
                                        // time its own lifecycle starts.
                                        landlineFragment.host = HomeFragment.this;
                                        showFragment(landlineFragment, "Landline");
                                    } else {
                                        managerr.popBackStack("Landline", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling; the case text, tag and header are the same
                            // string.
                            case "Aadhar Pan Link":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Aadhar Pan Link");
                                    ((MainActivity) hostListener).setHeadTitle("Aadhar Pan Link");
                                    if (fragment2 == null) {
                                        aadharPanFragment = new AadharPanLinkFragment();
                                        showFragment(aadharPanFragment, "Aadhar Pan Link");
                                    } else {
                                        managerr.popBackStack("Aadhar Pan Link", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "Apply Driving Licence".
                            case "Apply Driving Licence":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Apply Driving Licence");
                                    ((MainActivity) hostListener).setHeadTitle("Apply Driving Licence");
                                    if (fragment2 == null) {
                                        drivingLicenceFragment = new DrivingLicenceFragment();
                                        showFragment(drivingLicenceFragment, "Apply Driving Licence");
                                    } else {
                                        managerr.popBackStack("Apply Driving Licence", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Money Transfer checks KYC before connectivity, like Send Money in
                            // the menu. An unapproved user sees ApiHelper.kycMessage whether or
                            // not a network is available.
                            case "Money Transfer":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        // Reuses the shared intent field, so after this tap it
                                        // holds a MoneyTransferActivity intent.
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Same tag handling under "Domicile Certificate".
                            case "Domicile Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Domicile Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Domicile Certificate");
                                    if (fragment2 == null) {
                                        domicileFragment = new DomicileCertificateFragment();
                                        showFragment(domicileFragment, "Domicile Certificate");
                                    } else {
                                        managerr.popBackStack("Domicile Certificate", 0);
                                    }
                                }
                                break;
                            // Checks run in this order: network, then the GPS provider, then KYC
                            // status. With GPS off, the location settings screen opens and KYC
                            // isn't consulted; the user must tap again after turning GPS on.
                            case "AEPS (ICICI Bank)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // AEPS needs GPS, so open the location settings first when it is off
                                    if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
                                        // The action string equals
                                        // Settings.ACTION_LOCATION_SOURCE_SETTINGS, the system
                                        // screen for turning location on. The local Intent shadows
                                        // the field.
                                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        // The extra is the literal "Approved", not
                                        // ApiHelper.kycStatus. A stored "approved" in lower case
                                        // still arrives as "Approved".
                                        intent.putExtra("kyc_type", "Approved");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Pending")) {
                                        ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The tag here is "Phone", not the case text. Lookup, add and pop all
                            // use "Phone", so the recharge screen can be found only under that
                            // tag.
                            case "Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("Phone");
                                    ((MainActivity) hostListener).setHeadTitle("Recharge");
                                    if (fragmentPhonerecharge == null) {
                                        // RechargeFragment comes from a different package than
                                        // most screens here, but it is shown through the same
                                        // showFragment path.
                                        rechargeFragment = new RechargeFragment();
                                        showFragment(rechargeFragment, "Phone");
                                    } else {
                                        managerr.popBackStack("Phone", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "Fastag Recharge", with the instance kept in
                            // fastagRecharge.
                            case "Fastag Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Fastag Recharge");
                                    ((MainActivity) hostListener).setHeadTitle("Fastag Recharge");
                                    if (fragmentMy == null) {
                                        fastagRecharge = new FastagRecharge();
                                        showFragment(fastagRecharge, "Fastag Recharge");
                                    } else {
                                        managerr.popBackStack("Fastag Recharge", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling; the new VoterEnrollmentFragment is stored in
                            // gridAdapter.
                            case "New Voter Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("New Voter Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("New Voter Enrollment");
                                    if (fragmentMy == null) {
                                        gridAdapter = new VoterEnrollmentFragment();
                                        showFragment(gridAdapter, "New Voter Enrollment");
                                    } else {
                                        managerr.popBackStack("New Voter Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Income Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("AIncome Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Income Certificate");
                                    if (fragment2 == null) {
                                        incomeFragment = new IncomeCertificateFragment();
                                        showFragment(incomeFragment, "Income Certificate");
                                    } else {
                                        managerr.popBackStack("Income Certificate", 0);
                                    }
                                }
                                break;
                            // Tag "DTH" is shared by lookup, add and pop, while the header reads
                            // "DTH Bill Pay".
                            case "DTH":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("DTH");
                                    ((MainActivity) hostListener).setHeadTitle("DTH Bill Pay");
                                    if (fragmentPhonerecharge == null) {
                                        dthFragment = new DTHFragment();
                                        showFragment(dthFragment, "DTH");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Gas"; the GasFragment made on a first tap is kept in
                            // balanceLoader.
                            case "Gas":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Gas");
                                    ((MainActivity) hostListener).setHeadTitle("Gas Bill Payment");
                                    if (fragment2 == null) {
                                        balanceLoader = new GasFragment();
                                        showFragment(balanceLoader, "Gas");
                                    } else {
                                        managerr.popBackStack("Gas", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Loan"; the LoanFragment made on a first tap is kept in
                            // imageLoader.
                            case "Loan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Loan");
                                    ((MainActivity) hostListener).setHeadTitle("Loan");
                                    if (fragment2 == null) {
                                        imageLoader = new LoanFragment();
                                        showFragment(imageLoader, "Loan");
                                    } else {
                                        managerr.popBackStack("Loan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Case text and tag are the same, while the header reads "Train Ticket
                            // Booking".
                            case "IRCTC":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IRCTC");
                                    ((MainActivity) hostListener).setHeadTitle("Train Ticket Booking");
                                    if (fragment2 == null) {
                                        irctcFragment = new IrctcFragment();
                                        showFragment(irctcFragment, "IRCTC");
                                    } else {
                                        managerr.popBackStack("IRCTC", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The metro screen is given this fragment as host before being shown.
                            // This class implements MetroFragment.ViewClickListener.
                            case "Metro":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Metro");
                                    ((MainActivity) hostListener).setHeadTitle("Metro Card Recharge");
                                    if (fragment2 == null) {
                                        metroFragment = new MetroFragment();
                                        // Set before the commit inside showFragment, so the host
                                        // is in place when the screen's lifecycle begins.
                                        metroFragment.host = HomeFragment.this;
                                        showFragment(metroFragment, "Metro");
                                    } else {
                                        managerr.popBackStack("Metro", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Water", header "Water Bill Payment"; the BillFragment created
                            // is stored in historyLoader.
                            case "Water":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Water");
                                    ((MainActivity) hostListener).setHeadTitle("Water Bill Payment");
                                    if (fragment2 == null) {
                                        historyLoader = new BillFragment();
                                        showFragment(historyLoader, "Water");
                                    } else {
                                        managerr.popBackStack("Water", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // These four labels share one body through fall-through. They show the
                            // layout-based coming-soon dialog from showCommingSoonDialog without
                            // checking the network, unlike the default branch, which uses
                            // ApiHelper's dialog.
                            case "Bus Booking":
                            case "Indo Nepal Money":
                            case "Hotel Booking":
                            case "Flight Booking":
                                showCommingSoonDialog();
                                break;
                            // Same tag handling under "Food License Enrolment", spelled with a
                            // single l as in the case label.
                            case "Food License Enrolment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Enrolment");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Enrolment");
                                    if (fragment2 == null) {
                                        foodEnrolmentFragment = new FoodEnrolmentFragment();
                                        showFragment(foodEnrolmentFragment, "Food License Enrolment");
                                    } else {
                                        managerr.popBackStack("Food License Enrolment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Broadband", header "Broadband Bill Payment".
                            case "Broadband":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Broadband");
                                    ((MainActivity) hostListener).setHeadTitle("Broadband Bill Payment");
                                    if (fragment2 == null) {
                                        broadbandFragment = new BroadbandFragment();
                                        showFragment(broadbandFragment, "Broadband");
                                    } else {
                                        managerr.popBackStack("Broadband", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The tag is the shorter "Play" rather than the case text. Lookup, add
                            // and pop agree on "Play", so the screen is found again on a repeat
                            // tap.
                            case "Googleplay":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Play");
                                    ((MainActivity) hostListener).setHeadTitle("Google Play Recharge");
                                    if (fragment2 == null) {
                                        cardAdapter = new GooglePlayFragment();
                                        showFragment(cardAdapter, "Play");
                                    } else {
                                        managerr.popBackStack("Play", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // This label has no spaces inside its parentheses, so case label, tag
                            // and header are the same string.
                            case "Pan Card (UTI)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (UTI)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (UTI)");
                                    if (fragment2 == null) {
                                        categoryAdapter = new PanUtiFragment();
                                        showFragment(categoryAdapter, "Pan Card (UTI)");
                                    } else {
                                        managerr.popBackStack("Pan Card (UTI)", 0);
                                    }
                                }
                                break;
                            // Same tag handling; the UdyogAadhaarFragment made here is stored in
                            // rechargeItems.
                            case "Udyog Aadhaar Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Udyog Aadhaar Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("Udyog Aadhaar Enrollment");
                                    if (fragment2 == null) {
                                        rechargeItems = new UdyogAadhaarFragment();
                                        showFragment(rechargeItems, "Udyog Aadhaar Enrollment");
                                    } else {
                                        managerr.popBackStack("Udyog Aadhaar Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "Passport", stored in dealAdapter.
                            case "Passport":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Passport");
                                    ((MainActivity) hostListener).setHeadTitle("Passport");
                                    if (fragment2 == null) {
                                        dealAdapter = new PassportFragment();
                                        showFragment(dealAdapter, "Passport");
                                    } else {
                                        managerr.popBackStack("Passport", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "PAN Card Verification", in upper case as in
                            // the label.
                            case "PAN Card Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("PAN Card Verification");
                                    ((MainActivity) hostListener).setHeadTitle("PAN Card Verification");
                                    if (fragment2 == null) {
                                        noticeAdapter = new PanVerificationFragment();
                                        showFragment(noticeAdapter, "PAN Card Verification");
                                    } else {
                                        managerr.popBackStack("PAN Card Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "CCard" differs from the case label "Creditcard", but all three
                            // tag uses agree, so a second tap returns to the open screen.
                            case "Creditcard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("CCard");
                                    ((MainActivity) hostListener).setHeadTitle("Credit Card");
                                    if (fragment2 == null) {
                                        bannerLoader = new CreditCardFragment();
                                        showFragment(bannerLoader, "CCard");
                                    } else {
                                        managerr.popBackStack("CCard", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Cast Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Cast Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Cast Certificate");
                                    if (fragment2 == null) {
                                        castFragment = new CastCertificateFragment();
                                        showFragment(castFragment, "Cast Certificate");
                                    } else {
                                        managerr.popBackStack("Cast Certificate", 0);
                                    }
                                }
                                break;
                            // Header "Datacard Recharge"; a new screen is added under tag
                            // "Datacard" when none carries that tag.
                            case "Datacard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Datacard");
                                    ((MainActivity) hostListener).setHeadTitle("Datacard Recharge");
                                    if (fragment2 == null) {
                                        datacardFragment = new DatacardFragment();
                                        // The host is set before the fragment is shown. This
                                        // fragment implements DatacardFragment.ItemSelectionListener.
                                        datacardFragment.host = HomeFragment.this;
                                        showFragment(datacardFragment, "Datacard");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IFSC Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IFSC Verification");
                                    ((MainActivity) hostListener).setHeadTitle("IFSC Verification");
                                    if (fragment2 == null) {
                                        couponAdapter = new IfscFragment();
                                        showFragment(couponAdapter, "IFSC Verification");
                                    } else {
                                        managerr.popBackStack("IFSC Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Grocery":

                                break;
                            // Starts the movie location activity with a local Intent that shadows
                            // the field. No tag check is made, so each online tap starts it again.
                            case "Movie Tickets":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getActivity(), Movie_Select_LocationActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Same tag handling under "Update Voter", stored in pointsHelper.
                            case "Update Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Update Voter");
                                    ((MainActivity) hostListener).setHeadTitle("Update Voter");
                                    if (fragment2 == null) {
                                        pointsHelper = new UpdateVoterFragment();
                                        showFragment(pointsHelper, "Update Voter");
                                    } else {
                                        managerr.popBackStack("Update Voter", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag and header are "Check Voter Status", not the case label "Check
                            // Status of Voter". gridNames must hold the label form, while the
                            // fragment manager knows only the tag form.
                            case "Check Status of Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Check Voter Status");
                                    ((MainActivity) hostListener).setHeadTitle("Check Voter Status");
                                    if (fragment2 == null) {
                                        checkVoterFragment = new CheckVoterFragment();
                                        showFragment(checkVoterFragment, "Check Voter Status");
                                    } else {
                                        managerr.popBackStack("Check Voter Status", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Insurance", header "Insurance Premium Pay". Unlike the
                            // Insurance Enrollment entry, this opens an in-app screen.
                            case "Insurance":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Insurance");
                                    ((MainActivity) hostListener).setHeadTitle("Insurance Premium Pay");
                                    if (fragment2 == null) {
                                        insuranceFragment = new InsuranceFragment();
                                        showFragment(insuranceFragment, "Insurance");
                                    } else {
                                        managerr.popBackStack("Insurance", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unknown grid titles, and titles differing only in spacing or case
                            // from a label, land here and show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap, so the cell view is cancelled instead
                        // of receiving its own click.
                        return true;
                    } else
                        return false;
                }

                // Nothing is handled here; all grid actions run when the tap is intercepted.
                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("2")) {

            // Layout 2 reads ids with suffix _1. Every view this branch touches comes from that
            // set, except fields such as scrollView and emptyText, which other branches also
            // write.
            bannerList = (RecyclerView) rootView.findViewById(R.id.recyclerView_shortcut_menu_1);
            // Fixed size again lets the list skip re-measuring itself on item changes.
            bannerList.setHasFixedSize(true);
            // VERTICAL stacks shortcuts top to bottom. amountNames[0] is the top row here rather
            // than the leftmost item, as it is in layout 1.
            RecyclerView.LayoutManager layoutManager2 =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            bannerList.setLayoutManager(layoutManager2);

            rechargeList = (RecyclerView) rootView.findViewById(R.id.grid_utilities_1);
            rechargeList.setHasFixedSize(true);
            // Three spans per row. Position 7 sits in row 2, column 1 (7 / 3 = 2, 7 % 3 = 1), and
            // gridNames[7] names it.
            rechargeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            // Layout 2 also creates its own ListFragment, so the list methods work the same
            // whichever layout is active.
            listFragment = new ListFragment();
            // scroll_view_1 is this layout's scroll container and receives dashboardMainBgColor
            // when styling is on.
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_1);
            mainLayout2 = (LinearLayout) rootView.findViewById(R.id.linear_layout_1);
            LinearLayout llUtilityLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_utilities_1);

            // The heading of the layout-2 utilities section, recoloured from
            // dashboardMainCategoryTextColor.
            emptyText = (TextView) rootView.findViewById(R.id.txt_utilities_title_1);

            dialog = new Dialog(getActivity());
            // Only mainLayout2 is made visible in this branch; the other layouts' containers are
            // left as the layout file sets them.
            mainLayout2.setVisibility(View.VISIBLE);

            if (!ApiHelper.dashboardDesignStatus.equalsIgnoreCase("")) {
                // Same rule as layout 1: styling runs only for a status equal to "True" ignoring
                // case.
                if (ApiHelper.dashboardDesignStatus.equalsIgnoreCase("True")) {
                    if (!ApiHelper.dashboardMainBgColor.equalsIgnoreCase("")) {
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        // The background colour goes on mainLayout2, the layout-2 container,
                        // instead of mainLayout.
                        mainLayout2.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        rechargeList.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                    }

                    if (!ApiHelper.dashboardMainCategoryTextColor.equalsIgnoreCase("")) {
                        emptyText.setTextColor(Color.parseColor(ApiHelper.dashboardMainCategoryTextColor));
                    }

                    // As in layout 1, a set top colour requires parseable middle and bottom
                    // colours as well.
                    if (!ApiHelper.shortcutBgTopColor.equalsIgnoreCase("")) {
                        int[] colors = {Color.parseColor(ApiHelper.shortcutBgTopColor),
                                Color.parseColor(ApiHelper.shortcutBgMiddleColor),
                                Color.parseColor(ApiHelper.shortcutBgBottomColor)};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        // On a vertical list the gradient spans the list's full height, so with
                        // many rows the colours change slowly from the first item to the last.
                        bannerList.setBackground(gd);
                    }
                }
            }

            // Same reset as in layout 1; on the first view creation these replace the
            // initializers' empty lists.
            shortcutItems = new ArrayList<ShortcutItem>();
            dealData = new ArrayList<DashboardItem>();

            // Each branch builds its own detector, and only one branch runs per view creation. The
            // two listeners below share this one.
            GestureDetector mGestureDetectorUtility = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            // Shortcut menu taps
            bannerList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Same interception logic as layout 1's menu, applied to the vertical bannerList.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    // null for touches outside every row, which then never reach the detector.
                    View mView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (mView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // In a vertical list, the position counts rows from the top; the third row
                        // gives 2.
                        int mPosition = recyclerView.getChildAdapterPosition(mView);

                        // amountNames is shared by all five layouts, so its order must match
                        // whichever shortcut adapter is in use.
                        String mTitle = amountNames[mPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        // Screens opened from this layout go onto the same activity back stack as
                        // those from any other layout.
                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Case labels match exactly as in layout 1; an unmatched title falls to
                        // default.
                        switch (mTitle) {
                            // Trace: on a first tap no "Wallet" fragment exists, so a
                            // WalletFragment is added and a "Wallet" back-stack entry recorded. If
                            // the user then opens Profile and taps Wallet again, the Profile entry
                            // is popped and the same wallet screen shows, with userHelper still
                            // pointing at it.
                            case "Wallet":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Wallet");
                                    ((MainActivity) hostListener).setHeadTitle("Wallet");
                                    if (fragmentMy == null) {
                                        userHelper = new WalletFragment();
                                        showFragment(userHelper, "Wallet");
                                    } else {
                                        managerr.popBackStack("Wallet", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Starts HistoryActivity through the activity on each online tap, with
                            // no tag check.
                            case "History":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    intent = new Intent(getActivity(), HistoryActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Repeat taps on Support pop back to the existing screen rather than
                            // adding another.
                            case "Support":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment get_fragmentReferral = managerr.findFragmentByTag("Support");
                                    ((MainActivity) hostListener).setHeadTitle("Support");
                                    if (get_fragmentReferral == null) {
                                        dialogHelper = new HelpSupportFragment();
                                        showFragment(dialogHelper, "Support");
                                    } else {
                                        managerr.popBackStack("Support", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Trace: with kycStatus "pending", the first test fails and
                            // ApiHelper.kycMessage is shown; connectivity is never checked for
                            // this tap.
                            case "Move To Bank":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        Fragment getAepsHistory = managerr.findFragmentByTag("Move To Bank");
                                        ((MainActivity) hostListener).setHeadTitle("Move To Bank");
                                        if (getAepsHistory == null) {
                                            moveToBankFragment = new AepsSettlementFragment();
                                            showFragment(moveToBankFragment, "Move To Bank");
                                        } else {
                                            managerr.popBackStack("Move To Bank", 0);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Connectivity is the only gate for Add Money.
                            case "Add Money":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Add Money");
                                    ((MainActivity) hostListener).setHeadTitle("Add Money");
                                    if (fragment2 == null) {
                                        addMoneyFragment = new AddMoneyFragment();
                                        showFragment(addMoneyFragment, "Add Money");
                                    } else {
                                        managerr.popBackStack("Add Money", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC first, then network; only an approved status with a connection
                            // reaches MoneyTransferActivity.
                            case "Send Money":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // The scanner opens through the fragment's startActivity, with a local
                            // Intent shadowing the field.
                            case "QR_Code":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getContext(), ScanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Profile" is shared by lookup, add and pop.
                            case "Profile":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Profile");
                                    ((MainActivity) hostListener).setHeadTitle("Profile");
                                    if (fragment2 == null) {
                                        cartHelper = new ProfileFragment();
                                        showFragment(cartHelper, "Profile");
                                    } else {
                                        managerr.popBackStack("Profile", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The lookup, add and pop share "About Us", independent of the header
                            // string.
                            case "About Us":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("About Us");
                                    ((MainActivity) hostListener).setHeadTitle("About Ust");
                                    if (fragment2 == null) {
                                        aboutFragment = new AboutUsFragment();
                                        showFragment(aboutFragment, "About Us");
                                    } else {
                                        managerr.popBackStack("About Us", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Titles not listed above show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the tap so the row itself isn't clicked.
                        return true;
                    }

                    // Other events pass on so the list can still scroll.
                    return false;

                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });

            // Utility grid taps
            rechargeList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Grid interception for layout 2 mirrors layout 1, using rechargeList's
                // three-column positions.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    // Touches between cells give null and are ignored.
                    View sView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (sView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position of the tapped cell; the first cell of the second row is 3 in a
                        // three-column grid.
                        int sPosition = recyclerView.getChildAdapterPosition(sView);

                        // For that example, gridNames[3] supplies the title.
                        String sTitle = gridNames[sPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        // Activity-level manager, shared with every other layout's handlers.
                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact String matching, as in layout 1's grid.
                        switch (sTitle) {
                            // The spaced label must appear in gridNames, while the fragment
                            // manager stores the unspaced tag.
                            case "Pan Card ( NSDL )":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (NSDL)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (NSDL)");
                                    if (fragment2 == null) {
                                        panNsdlFragment = new PanNsdlFragment();
                                        showFragment(panNsdlFragment, "Pan Card (NSDL)");
                                    } else {
                                        managerr.popBackStack("Pan Card (NSDL)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // In this layout, an offline tap on this entry shows the offline
                            // toast.
                            case "Bank Account Name Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Bank Account Name Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Bank Account Name Verification");
                                    if (fragment2 == null) {
                                        bankVerificationFragment = new BankVerificationFragment();
                                        showFragment(bankVerificationFragment, "Bank Account Name Verification");
                                    } else {
                                        managerr.popBackStack("Bank Account Name Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Opens the page through openUrl; nothing is added to the back stack.
                            case "Insurance Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    openUrl("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID");
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Challan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Challan");
                                    ((MainActivity) hostListener).setHeadTitle("Challan");
                                    if (fragment2 == null) {
                                        challanFragment = new ChallanFragment();
                                        showFragment(challanFragment, "Challan");
                                    } else {
                                        managerr.popBackStack("Challan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Food License Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Verification");
                                    if (fragment2 == null) {
                                        foodVerificationFragment = new FoodVerificationFragment();
                                        showFragment(foodVerificationFragment, "Food License Verification");
                                    } else {
                                        managerr.popBackStack("Food License Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "GST Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("GST Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("GST Enrollment");
                                    if (fragment2 == null) {
                                        cashbackHelper = new GstEnrollmentFragment();
                                        showFragment(cashbackHelper, "GST Enrollment");
                                    } else {
                                        managerr.popBackStack("GST Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Electricity" is consistent across lookup, add and pop.
                            case "Electricity":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Electricity");
                                    ((MainActivity) hostListener).setHeadTitle("Electricity Bill Pay");
                                    if (fragment2 == null) {
                                        electricityFragment = new BillPaymentFragment();
                                        showFragment(electricityFragment, "Electricity");
                                    } else {
                                        managerr.popBackStack("Electricity", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Hathway Cable TV":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Hathway Cable TV");
                                    ((MainActivity) hostListener).setHeadTitle("Hathway Cable TV");
                                    if (fragment2 == null) {
                                        hathwayCableFragment = new HathwayCableFragment();
                                        showFragment(hathwayCableFragment, "Hathway Cable TV");
                                    } else {
                                        managerr.popBackStack("Hathway Cable TV", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The landline screen gets this fragment as host before being shown,
                            // as in layout 1.
                            case "Landline":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Landline");
                                    ((MainActivity) hostListener).setHeadTitle("Landline Bill Payment");
                                    if (fragment2 == null) {
                                        landlineFragment = new LandlineFragment();
                                        // Set before showFragment's commit so the host is present
                                        // when the new screen starts.
                                        landlineFragment.host = HomeFragment.this;
                                        showFragment(landlineFragment, "Landline");
                                    } else {
                                        managerr.popBackStack("Landline", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Aadhar Pan Link":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Aadhar Pan Link");
                                    ((MainActivity) hostListener).setHeadTitle("Aadhar Pan Link");
                                    if (fragment2 == null) {
                                        aadharPanFragment = new AadharPanLinkFragment();
                                        showFragment(aadharPanFragment, "Aadhar Pan Link");
                                    } else {
                                        managerr.popBackStack("Aadhar Pan Link", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Apply Driving Licence":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Apply Driving Licence");
                                    ((MainActivity) hostListener).setHeadTitle("Apply Driving Licence");
                                    if (fragment2 == null) {
                                        drivingLicenceFragment = new DrivingLicenceFragment();
                                        showFragment(drivingLicenceFragment, "Apply Driving Licence");
                                    } else {
                                        managerr.popBackStack("Apply Driving Licence", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Money Transfer requires an approved KYC status before connectivity
                            // is considered.
                            case "Money Transfer":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            case "Domicile Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Domicile Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Domicile Certificate");
                                    if (fragment2 == null) {
                                        domicileFragment = new DomicileCertificateFragment();
                                        showFragment(domicileFragment, "Domicile Certificate");
                                    } else {
                                        managerr.popBackStack("Domicile Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Trace: online with GPS on and kycStatus "Reject", the settings and
                            // Approved tests fail, and AEPSActivity starts with kyc_type "Reject".
                            case "AEPS (ICICI Bank)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // AEPS needs GPS, so open the location settings first when it is off
                                    if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
                                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Approved");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Pending")) {
                                        ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Recharge again lives under tag "Phone" for lookup, add and pop.
                            case "Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("Phone");
                                    ((MainActivity) hostListener).setHeadTitle("Recharge");
                                    if (fragmentPhonerecharge == null) {
                                        rechargeFragment = new RechargeFragment();
                                        showFragment(rechargeFragment, "Phone");
                                    } else {
                                        managerr.popBackStack("Phone", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Fastag Recharge" for all three uses.
                            case "Fastag Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Fastag Recharge");
                                    ((MainActivity) hostListener).setHeadTitle("Fastag Recharge");
                                    if (fragmentMy == null) {
                                        fastagRecharge = new FastagRecharge();
                                        showFragment(fastagRecharge, "Fastag Recharge");
                                    } else {
                                        managerr.popBackStack("Fastag Recharge", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "New Voter Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("New Voter Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("New Voter Enrollment");
                                    if (fragmentMy == null) {
                                        gridAdapter = new VoterEnrollmentFragment();
                                        showFragment(gridAdapter, "New Voter Enrollment");
                                    } else {
                                        managerr.popBackStack("New Voter Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Income Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("AIncome Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Income Certificate");
                                    if (fragment2 == null) {
                                        incomeFragment = new IncomeCertificateFragment();
                                        showFragment(incomeFragment, "Income Certificate");
                                    } else {
                                        managerr.popBackStack("Income Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "DTH":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("DTH");
                                    ((MainActivity) hostListener).setHeadTitle("DTH Bill Pay");
                                    if (fragmentPhonerecharge == null) {
                                        dthFragment = new DTHFragment();
                                        showFragment(dthFragment, "DTH");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Gas":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Gas");
                                    ((MainActivity) hostListener).setHeadTitle("Gas Bill Payment");
                                    if (fragment2 == null) {
                                        balanceLoader = new GasFragment();
                                        showFragment(balanceLoader, "Gas");
                                    } else {
                                        managerr.popBackStack("Gas", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Loan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Loan");
                                    ((MainActivity) hostListener).setHeadTitle("Loan");
                                    if (fragment2 == null) {
                                        imageLoader = new LoanFragment();
                                        showFragment(imageLoader, "Loan");
                                    } else {
                                        managerr.popBackStack("Loan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IRCTC":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IRCTC");
                                    ((MainActivity) hostListener).setHeadTitle("Train Ticket Booking");
                                    if (fragment2 == null) {
                                        irctcFragment = new IrctcFragment();
                                        showFragment(irctcFragment, "IRCTC");
                                    } else {
                                        managerr.popBackStack("IRCTC", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Metro's host is assigned through the public field in this layout.
                            case "Metro":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Metro");
                                    ((MainActivity) hostListener).setHeadTitle("Metro Card Recharge");
                                    if (fragment2 == null) {
                                        metroFragment = new MetroFragment();
                                        // Assigned before showFragment so the screen already has
                                        // its listener when it starts.
                                        metroFragment.host = HomeFragment.this;
                                        showFragment(metroFragment, "Metro");
                                    } else {
                                        managerr.popBackStack("Metro", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Water" for lookup, add and pop.
                            case "Water":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Water");
                                    ((MainActivity) hostListener).setHeadTitle("Water Bill Payment");
                                    if (fragment2 == null) {
                                        historyLoader = new BillFragment();
                                        showFragment(historyLoader, "Water");
                                    } else {
                                        managerr.popBackStack("Water", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Fall-through group: the four labels show the layout-based
                            // coming-soon dialog with no network check.
                            case "Bus Booking":
                            case "Indo Nepal Money":
                            case "Hotel Booking":
                            case "Flight Booking":
                                showCommingSoonDialog();
                                break;
                            case "Food License Enrolment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Enrolment");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Enrolment");
                                    if (fragment2 == null) {
                                        foodEnrolmentFragment = new FoodEnrolmentFragment();
                                        showFragment(foodEnrolmentFragment, "Food License Enrolment");
                                    } else {
                                        managerr.popBackStack("Food License Enrolment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Broadband":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Broadband");
                                    ((MainActivity) hostListener).setHeadTitle("Broadband Bill Payment");
                                    if (fragment2 == null) {
                                        broadbandFragment = new BroadbandFragment();
                                        showFragment(broadbandFragment, "Broadband");
                                    } else {
                                        managerr.popBackStack("Broadband", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Case label "Googleplay", tag "Play"; the tag uses agree with each
                            // other.
                            case "Googleplay":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Play");
                                    ((MainActivity) hostListener).setHeadTitle("Google Play Recharge");
                                    if (fragment2 == null) {
                                        cardAdapter = new GooglePlayFragment();
                                        showFragment(cardAdapter, "Play");
                                    } else {
                                        managerr.popBackStack("Play", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Pan Card (UTI)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (UTI)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (UTI)");
                                    if (fragment2 == null) {
                                        categoryAdapter = new PanUtiFragment();
                                        showFragment(categoryAdapter, "Pan Card (UTI)");
                                    } else {
                                        managerr.popBackStack("Pan Card (UTI)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Udyog Aadhaar Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Udyog Aadhaar Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("Udyog Aadhaar Enrollment");
                                    if (fragment2 == null) {
                                        rechargeItems = new UdyogAadhaarFragment();
                                        showFragment(rechargeItems, "Udyog Aadhaar Enrollment");
                                    } else {
                                        managerr.popBackStack("Udyog Aadhaar Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Passport":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Passport");
                                    ((MainActivity) hostListener).setHeadTitle("Passport");
                                    if (fragment2 == null) {
                                        dealAdapter = new PassportFragment();
                                        showFragment(dealAdapter, "Passport");
                                    } else {
                                        managerr.popBackStack("Passport", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "PAN Card Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("PAN Card Verification");
                                    ((MainActivity) hostListener).setHeadTitle("PAN Card Verification");
                                    if (fragment2 == null) {
                                        noticeAdapter = new PanVerificationFragment();
                                        showFragment(noticeAdapter, "PAN Card Verification");
                                    } else {
                                        managerr.popBackStack("PAN Card Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "CCard" for all three uses, distinct from the case label.
                            case "Creditcard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("CCard");
                                    ((MainActivity) hostListener).setHeadTitle("Credit Card");
                                    if (fragment2 == null) {
                                        bannerLoader = new CreditCardFragment();
                                        showFragment(bannerLoader, "CCard");
                                    } else {
                                        managerr.popBackStack("CCard", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Cast Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Cast Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Cast Certificate");
                                    if (fragment2 == null) {
                                        castFragment = new CastCertificateFragment();
                                        showFragment(castFragment, "Cast Certificate");
                                    } else {
                                        managerr.popBackStack("Cast Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Datacard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Datacard");
                                    ((MainActivity) hostListener).setHeadTitle("Datacard Recharge");
                                    if (fragment2 == null) {
                                        datacardFragment = new DatacardFragment();
                                        // The host is set before showing; this fragment implements
                                        // DatacardFragment.ItemSelectionListener.
                                        datacardFragment.host = HomeFragment.this;
                                        showFragment(datacardFragment, "Datacard");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IFSC Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IFSC Verification");
                                    ((MainActivity) hostListener).setHeadTitle("IFSC Verification");
                                    if (fragment2 == null) {
                                        couponAdapter = new IfscFragment();
                                        showFragment(couponAdapter, "IFSC Verification");
                                    } else {
                                        managerr.popBackStack("IFSC Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Grocery":

                                break;
                            // Starts the movie location activity with a local Intent when online.
                            case "Movie Tickets":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getActivity(), Movie_Select_LocationActivity.class);
                                    getActivity().startActivity(intent);
                                }
                                break;
                            case "Update Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Update Voter");
                                    ((MainActivity) hostListener).setHeadTitle("Update Voter");
                                    if (fragment2 == null) {
                                        pointsHelper = new UpdateVoterFragment();
                                        showFragment(pointsHelper, "Update Voter");
                                    } else {
                                        managerr.popBackStack("Update Voter", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Check Voter Status" differs from the case label; the lookup
                            // uses the tag.
                            case "Check Status of Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Check Voter Status");
                                    ((MainActivity) hostListener).setHeadTitle("Check Voter Status");
                                    if (fragment2 == null) {
                                        checkVoterFragment = new CheckVoterFragment();
                                        showFragment(checkVoterFragment, "Check Voter Status");
                                    } else {
                                        managerr.popBackStack("Check Voter Status", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Insurance":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Insurance");
                                    ((MainActivity) hostListener).setHeadTitle("Insurance Premium Pay");
                                    if (fragment2 == null) {
                                        insuranceFragment = new InsuranceFragment();
                                        showFragment(insuranceFragment, "Insurance");
                                    } else {
                                        managerr.popBackStack("Insurance", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    } else
                        return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("3")) {

            // Layout 3 reads menu and grid ids with suffix _2, one behind its userType value.
            dealList = (RecyclerView) rootView.findViewById(R.id.recyclerView_shortcut_menu_2);
            dealList.setHasFixedSize(true);
            // A vertical menu, as in layout 2, so amountNames[0] is the top row.
            RecyclerView.LayoutManager layoutManager2 =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dealList.setLayoutManager(layoutManager2);

            categoryList = (RecyclerView) rootView.findViewById(R.id.grid_utilities_2);
            categoryList.setHasFixedSize(true);
            // Three columns, as in layout 2. Position 5 sits in row 1, column 2 (5 / 3 = 1, 5 % 3
            // = 2).
            categoryList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            // Layout 3 also creates a fresh ListFragment for the list methods.
            listFragment = new ListFragment();
            // Unlike layouts 2, 4 and 5, this branch looks up the unsuffixed scroll_view id, the
            // one layout 1 uses.
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
            // bottomLayout holds the layout-3 container, found under linear_layout_2.
            bottomLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_2);
            LinearLayout llUtilityLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_utilities_2);

            // The heading is also looked up by the unsuffixed txt_utilities_title id that layout 1
            // uses.
            emptyText = (TextView) rootView.findViewById(R.id.txt_utilities_title);

            dialog = new Dialog(getActivity());
            // Only bottomLayout is made visible in this branch.
            bottomLayout.setVisibility(View.VISIBLE);

            if (!ApiHelper.dashboardDesignStatus.equalsIgnoreCase("")) {
                // Styling again needs a status equal to "True" ignoring case.
                if (ApiHelper.dashboardDesignStatus.equalsIgnoreCase("True")) {

                    if (!ApiHelper.dashboardMainBgColor.equalsIgnoreCase("")) {
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        // The background colour lands on bottomLayout as this layout's container.
                        bottomLayout.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        categoryList.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                    }

                    if (!ApiHelper.dashboardMainCategoryTextColor.equalsIgnoreCase("")) {
                        emptyText.setTextColor(Color.parseColor(ApiHelper.dashboardMainCategoryTextColor));
                    }

                    // A set top colour requires parseable middle and bottom colours.
                    if (!ApiHelper.shortcutBgTopColor.equalsIgnoreCase("")) {
                        int[] colors = {Color.parseColor(ApiHelper.shortcutBgTopColor),
                                Color.parseColor(ApiHelper.shortcutBgMiddleColor),
                                Color.parseColor(ApiHelper.shortcutBgBottomColor)};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        // On the vertical dealList, the gradient runs across the list's full
                        // height.
                        dealList.setBackground(gd);
                    }
                }
            }

            // Fresh lists for this view creation.
            shortcutItems = new ArrayList<ShortcutItem>();
            dealData = new ArrayList<DashboardItem>();

            // One detector for both of this layout's listeners.
            GestureDetector mGestureDetectorUtility = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            // Shortcut menu taps
            dealList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Same interception as the other menus, on dealList.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View mView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (mView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position counted from the top row of the vertical menu.
                        int mPosition = recyclerView.getChildAdapterPosition(mView);

                        // The title comes from the shared amountNames array.
                        String mTitle = amountNames[mPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of shortcut titles.
                        switch (mTitle) {
                            // Tag "Wallet" for lookup, add and pop; repeat taps return to the open
                            // wallet screen.
                            case "Wallet":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Wallet");
                                    ((MainActivity) hostListener).setHeadTitle("Wallet");
                                    if (fragmentMy == null) {
                                        userHelper = new WalletFragment();
                                        showFragment(userHelper, "Wallet");
                                    } else {
                                        managerr.popBackStack("Wallet", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // HistoryActivity starts on every online tap.
                            case "History":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    intent = new Intent(getActivity(), HistoryActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Support" for all three uses.
                            case "Support":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment get_fragmentReferral = managerr.findFragmentByTag("Support");
                                    ((MainActivity) hostListener).setHeadTitle("Support");
                                    if (get_fragmentReferral == null) {
                                        dialogHelper = new HelpSupportFragment();
                                        showFragment(dialogHelper, "Support");
                                    } else {
                                        managerr.popBackStack("Support", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC before network: an unapproved user gets the KYC message even
                            // offline.
                            case "Move To Bank":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        Fragment getAepsHistory = managerr.findFragmentByTag("Move To Bank");
                                        ((MainActivity) hostListener).setHeadTitle("Move To Bank");
                                        if (getAepsHistory == null) {
                                            moveToBankFragment = new AepsSettlementFragment();
                                            showFragment(moveToBankFragment, "Move To Bank");
                                        } else {
                                            managerr.popBackStack("Move To Bank", 0);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Add Money needs only a connection.
                            case "Add Money":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Add Money");
                                    ((MainActivity) hostListener).setHeadTitle("Add Money");
                                    if (fragment2 == null) {
                                        addMoneyFragment = new AddMoneyFragment();
                                        showFragment(addMoneyFragment, "Add Money");
                                    } else {
                                        managerr.popBackStack("Add Money", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC first, then network, before MoneyTransferActivity starts.
                            case "Send Money":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Local Intent, started through the fragment.
                            case "QR_Code":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getContext(), ScanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Profile".
                            case "Profile":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Profile");
                                    ((MainActivity) hostListener).setHeadTitle("Profile");
                                    if (fragment2 == null) {
                                        cartHelper = new ProfileFragment();
                                        showFragment(cartHelper, "Profile");
                                    } else {
                                        managerr.popBackStack("Profile", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "About Us" for lookup, add and pop.
                            case "About Us":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("About Us");
                                    ((MainActivity) hostListener).setHeadTitle("About Ust");
                                    if (fragment2 == null) {
                                        aboutFragment = new AboutUsFragment();
                                        showFragment(aboutFragment, "About Us");
                                    } else {
                                        managerr.popBackStack("About Us", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched shortcut titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    }

                    return false;

                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });

            // Utility grid taps
            categoryList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Grid interception on categoryList, using three-column positions.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View sView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (sView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // The tapped cell's position; the last cell of the second row is 5.
                        int sPosition = recyclerView.getChildAdapterPosition(sView);

                        // gridNames supplies the title for that position.
                        String sTitle = gridNames[sPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of grid titles.
                        switch (sTitle) {
                            // The spaced label must appear in gridNames; the manager knows the
                            // unspaced tag.
                            case "Pan Card ( NSDL )":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (NSDL)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (NSDL)");
                                    if (fragment2 == null) {
                                        panNsdlFragment = new PanNsdlFragment();
                                        showFragment(panNsdlFragment, "Pan Card (NSDL)");
                                    } else {
                                        managerr.popBackStack("Pan Card (NSDL)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Bank Account Name Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Bank Account Name Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Bank Account Name Verification");
                                    if (fragment2 == null) {
                                        bankVerificationFragment = new BankVerificationFragment();
                                        showFragment(bankVerificationFragment, "Bank Account Name Verification");
                                    } else {
                                        managerr.popBackStack("Bank Account Name Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // External page through openUrl, outside the back stack.
                            case "Insurance Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    openUrl("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID");
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Challan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Challan");
                                    ((MainActivity) hostListener).setHeadTitle("Challan");
                                    if (fragment2 == null) {
                                        challanFragment = new ChallanFragment();
                                        showFragment(challanFragment, "Challan");
                                    } else {
                                        managerr.popBackStack("Challan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Food License Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Verification");
                                    if (fragment2 == null) {
                                        foodVerificationFragment = new FoodVerificationFragment();
                                        showFragment(foodVerificationFragment, "Food License Verification");
                                    } else {
                                        managerr.popBackStack("Food License Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "GST Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("GST Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("GST Enrollment");
                                    if (fragment2 == null) {
                                        cashbackHelper = new GstEnrollmentFragment();
                                        showFragment(cashbackHelper, "GST Enrollment");
                                    } else {
                                        managerr.popBackStack("GST Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Electricity" for all three uses.
                            case "Electricity":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Electricity");
                                    ((MainActivity) hostListener).setHeadTitle("Electricity Bill Pay");
                                    if (fragment2 == null) {
                                        electricityFragment = new BillPaymentFragment();
                                        showFragment(electricityFragment, "Electricity");
                                    } else {
                                        managerr.popBackStack("Electricity", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Hathway Cable TV":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Hathway Cable TV");
                                    ((MainActivity) hostListener).setHeadTitle("Hathway Cable TV");
                                    if (fragment2 == null) {
                                        hathwayCableFragment = new HathwayCableFragment();
                                        showFragment(hathwayCableFragment, "Hathway Cable TV");
                                    } else {
                                        managerr.popBackStack("Hathway Cable TV", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The landline screen gets this fragment as host before showFragment.
                            case "Landline":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Landline");
                                    ((MainActivity) hostListener).setHeadTitle("Landline Bill Payment");
                                    if (fragment2 == null) {
                                        landlineFragment = new LandlineFragment();
                                        // Assigned before the commit, so the host exists once the
                                        // screen starts.
                                        landlineFragment.host = HomeFragment.this;
                                        showFragment(landlineFragment, "Landline");
                                    } else {
                                        managerr.popBackStack("Landline", 0);
                                    }
                                }
                                break;
                            case "Aadhar Pan Link":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Aadhar Pan Link");
                                    ((MainActivity) hostListener).setHeadTitle("Aadhar Pan Link");
                                    if (fragment2 == null) {
                                        aadharPanFragment = new AadharPanLinkFragment();
                                        showFragment(aadharPanFragment, "Aadhar Pan Link");
                                    } else {
                                        managerr.popBackStack("Aadhar Pan Link", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Apply Driving Licence":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Apply Driving Licence");
                                    ((MainActivity) hostListener).setHeadTitle("Apply Driving Licence");
                                    if (fragment2 == null) {
                                        drivingLicenceFragment = new DrivingLicenceFragment();
                                        showFragment(drivingLicenceFragment, "Apply Driving Licence");
                                    } else {
                                        managerr.popBackStack("Apply Driving Licence", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC checked before connectivity.
                            case "Money Transfer":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            case "Domicile Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Domicile Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Domicile Certificate");
                                    if (fragment2 == null) {
                                        domicileFragment = new DomicileCertificateFragment();
                                        showFragment(domicileFragment, "Domicile Certificate");
                                    } else {
                                        managerr.popBackStack("Domicile Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Order is network, GPS, then KYC. With GPS off, only the settings
                            // screen opens.
                            case "AEPS (ICICI Bank)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // AEPS needs GPS, so open the location settings first when it is off
                                    if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
                                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Approved");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Pending")) {
                                        ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Recharge under tag "Phone".
                            case "Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("Phone");
                                    ((MainActivity) hostListener).setHeadTitle("Recharge");
                                    if (fragmentPhonerecharge == null) {
                                        rechargeFragment = new RechargeFragment();
                                        showFragment(rechargeFragment, "Phone");
                                    } else {
                                        managerr.popBackStack("Phone", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Fastag Recharge".
                            case "Fastag Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Fastag Recharge");
                                    ((MainActivity) hostListener).setHeadTitle("Fastag Recharge");
                                    if (fragmentMy == null) {
                                        fastagRecharge = new FastagRecharge();
                                        showFragment(fastagRecharge, "Fastag Recharge");
                                    } else {
                                        managerr.popBackStack("Fastag Recharge", 0);
                                    }
                                }
                                break;
                            case "New Voter Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("New Voter Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("New Voter Enrollment");
                                    if (fragmentMy == null) {
                                        gridAdapter = new VoterEnrollmentFragment();
                                        showFragment(gridAdapter, "New Voter Enrollment");
                                    } else {
                                        managerr.popBackStack("New Voter Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Income Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("AIncome Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Income Certificate");
                                    if (fragment2 == null) {
                                        incomeFragment = new IncomeCertificateFragment();
                                        showFragment(incomeFragment, "Income Certificate");
                                    } else {
                                        managerr.popBackStack("Income Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "DTH", header "DTH Bill Pay".
                            case "DTH":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("DTH");
                                    ((MainActivity) hostListener).setHeadTitle("DTH Bill Pay");
                                    if (fragmentPhonerecharge == null) {
                                        dthFragment = new DTHFragment();
                                        showFragment(dthFragment, "DTH");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Gas":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Gas");
                                    ((MainActivity) hostListener).setHeadTitle("Gas Bill Payment");
                                    if (fragment2 == null) {
                                        balanceLoader = new GasFragment();
                                        showFragment(balanceLoader, "Gas");
                                    } else {
                                        managerr.popBackStack("Gas", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Loan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Loan");
                                    ((MainActivity) hostListener).setHeadTitle("Loan");
                                    if (fragment2 == null) {
                                        imageLoader = new LoanFragment();
                                        showFragment(imageLoader, "Loan");
                                    } else {
                                        managerr.popBackStack("Loan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IRCTC":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IRCTC");
                                    ((MainActivity) hostListener).setHeadTitle("Train Ticket Booking");
                                    if (fragment2 == null) {
                                        irctcFragment = new IrctcFragment();
                                        showFragment(irctcFragment, "IRCTC");
                                    } else {
                                        managerr.popBackStack("IRCTC", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Metro gets its host through the public field, set before
                            // showFragment.
                            case "Metro":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Metro");
                                    ((MainActivity) hostListener).setHeadTitle("Metro Card Recharge");
                                    if (fragment2 == null) {
                                        metroFragment = new MetroFragment();
                                        metroFragment.host = HomeFragment.this;
                                        showFragment(metroFragment, "Metro");
                                    } else {
                                        managerr.popBackStack("Metro", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Water":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Water");
                                    ((MainActivity) hostListener).setHeadTitle("Water Bill Payment");
                                    if (fragment2 == null) {
                                        historyLoader = new BillFragment();
                                        showFragment(historyLoader, "Water");
                                    } else {
                                        managerr.popBackStack("Water", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The four labels fall through to the layout-based coming-soon dialog.
                            case "Bus Booking":
                            case "Indo Nepal Money":
                            case "Hotel Booking":
                            case "Flight Booking":
                                showCommingSoonDialog();
                                break;
                            case "Food License Enrolment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Enrolment");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Enrolment");
                                    if (fragment2 == null) {
                                        foodEnrolmentFragment = new FoodEnrolmentFragment();
                                        showFragment(foodEnrolmentFragment, "Food License Enrolment");
                                    } else {
                                        managerr.popBackStack("Food License Enrolment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Broadband":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Broadband");
                                    ((MainActivity) hostListener).setHeadTitle("Broadband Bill Payment");
                                    if (fragment2 == null) {
                                        broadbandFragment = new BroadbandFragment();
                                        showFragment(broadbandFragment, "Broadband");
                                    } else {
                                        managerr.popBackStack("Broadband", 0);
                                    }
                                }
                                break;
                            // Tag "Play" for this entry.
                            case "Googleplay":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Play");
                                    ((MainActivity) hostListener).setHeadTitle("Google Play Recharge");
                                    if (fragment2 == null) {
                                        cardAdapter = new GooglePlayFragment();
                                        showFragment(cardAdapter, "Play");
                                    } else {
                                        managerr.popBackStack("Play", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Pan Card (UTI)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (UTI)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (UTI)");
                                    if (fragment2 == null) {
                                        categoryAdapter = new PanUtiFragment();
                                        showFragment(categoryAdapter, "Pan Card (UTI)");
                                    } else {
                                        managerr.popBackStack("Pan Card (UTI)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Udyog Aadhaar Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Udyog Aadhaar Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("Udyog Aadhaar Enrollment");
                                    if (fragment2 == null) {
                                        rechargeItems = new UdyogAadhaarFragment();
                                        showFragment(rechargeItems, "Udyog Aadhaar Enrollment");
                                    } else {
                                        managerr.popBackStack("Udyog Aadhaar Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Passport":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Passport");
                                    ((MainActivity) hostListener).setHeadTitle("Passport");
                                    if (fragment2 == null) {
                                        dealAdapter = new PassportFragment();
                                        showFragment(dealAdapter, "Passport");
                                    } else {
                                        managerr.popBackStack("Passport", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "PAN Card Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("PAN Card Verification");
                                    ((MainActivity) hostListener).setHeadTitle("PAN Card Verification");
                                    if (fragment2 == null) {
                                        noticeAdapter = new PanVerificationFragment();
                                        showFragment(noticeAdapter, "PAN Card Verification");
                                    } else {
                                        managerr.popBackStack("PAN Card Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "CCard" for this entry.
                            case "Creditcard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("CCard");
                                    ((MainActivity) hostListener).setHeadTitle("Credit Card");
                                    if (fragment2 == null) {
                                        bannerLoader = new CreditCardFragment();
                                        showFragment(bannerLoader, "CCard");
                                    } else {
                                        managerr.popBackStack("CCard", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Cast Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Cast Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Cast Certificate");
                                    if (fragment2 == null) {
                                        castFragment = new CastCertificateFragment();
                                        showFragment(castFragment, "Cast Certificate");
                                    } else {
                                        managerr.popBackStack("Cast Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Header "Datacard Recharge"; a new screen is added under "Datacard"
                            // when no fragment holds that tag.
                            case "Datacard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Datacard");
                                    ((MainActivity) hostListener).setHeadTitle("Datacard Recharge");
                                    if (fragment2 == null) {
                                        // The host assigned below is typed through the listener
                                        // interface this class declares for the datacard screen.
                                        datacardFragment = new DatacardFragment();
                                        // The host is set before showing; it is typed through
                                        // DatacardFragment.ItemSelectionListener.
                                        datacardFragment.host = HomeFragment.this;
                                        showFragment(datacardFragment, "Datacard");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IFSC Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IFSC Verification");
                                    ((MainActivity) hostListener).setHeadTitle("IFSC Verification");
                                    if (fragment2 == null) {
                                        couponAdapter = new IfscFragment();
                                        showFragment(couponAdapter, "IFSC Verification");
                                    } else {
                                        managerr.popBackStack("IFSC Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Grocery":

                                break;
                            // Local Intent for the movie location activity, started through the
                            // activity.
                            case "Movie Tickets":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getActivity(), Movie_Select_LocationActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Update Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Update Voter");
                                    ((MainActivity) hostListener).setHeadTitle("Update Voter");
                                    if (fragment2 == null) {
                                        pointsHelper = new UpdateVoterFragment();
                                        showFragment(pointsHelper, "Update Voter");
                                    } else {
                                        managerr.popBackStack("Update Voter", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Check Voter Status", not the case label.
                            case "Check Status of Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Check Voter Status");
                                    ((MainActivity) hostListener).setHeadTitle("Check Voter Status");
                                    if (fragment2 == null) {
                                        checkVoterFragment = new CheckVoterFragment();
                                        showFragment(checkVoterFragment, "Check Voter Status");
                                    } else {
                                        managerr.popBackStack("Check Voter Status", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Insurance":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Insurance");
                                    ((MainActivity) hostListener).setHeadTitle("Insurance Premium Pay");
                                    if (fragment2 == null) {
                                        insuranceFragment = new InsuranceFragment();
                                        showFragment(insuranceFragment, "Insurance");
                                    } else {
                                        managerr.popBackStack("Insurance", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched grid titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    } else
                        return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("4")) {

            // Layout 4 reads ids with suffix _3, one behind its userType value.
            noticeList = (RecyclerView) rootView.findViewById(R.id.recyclerView_shortcut_menu_3);
            noticeList.setHasFixedSize(true);
            // Horizontal menu, as in layouts 1 and 5, so amountNames[0] is the leftmost item.
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            noticeList.setLayoutManager(layoutManager);

            couponList = (RecyclerView) rootView.findViewById(R.id.grid_utilities_3);
            couponList.setHasFixedSize(true);
            // Four columns again. Position 10 sits in row 2, column 2 (10 / 4 = 2, 10 % 4 = 2).
            couponList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

            // Fresh ListFragment for this layout.
            listFragment = new ListFragment();
            // scroll_view_3 is this layout's scroll container.
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_3);
            // headerLayout is a RelativeLayout found under linear_layout_3, so it is typed
            // differently from the LinearLayout containers of layouts 1 to 3.
            headerLayout = (RelativeLayout) rootView.findViewById(R.id.linear_layout_3);
            LinearLayout llUtilityLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_utilities_3);
            // The layout-4 heading, recoloured when styling is on.
            emptyText = (TextView) rootView.findViewById(R.id.txt_utilities_title_3);

            dialog = new Dialog(getActivity());
            // Only headerLayout is made visible in this branch.
            headerLayout.setVisibility(View.VISIBLE);

            if (!ApiHelper.dashboardDesignStatus.equalsIgnoreCase("")) {
                // Styling again requires "True" ignoring case.
                if (ApiHelper.dashboardDesignStatus.equalsIgnoreCase("True")) {

                    if (!ApiHelper.dashboardMainBgColor.equalsIgnoreCase("")) {
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        // The background colour goes on headerLayout as this layout's container.
                        headerLayout.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        couponList.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                    }

                    if (!ApiHelper.dashboardMainCategoryTextColor.equalsIgnoreCase("")) {
                        emptyText.setTextColor(Color.parseColor(ApiHelper.dashboardMainCategoryTextColor));
                    }

                    // A set top colour requires parseable middle and bottom colours.
                    if (!ApiHelper.shortcutBgTopColor.equalsIgnoreCase("")) {
                        int[] colors = {Color.parseColor(ApiHelper.shortcutBgTopColor),
                                Color.parseColor(ApiHelper.shortcutBgMiddleColor),
                                Color.parseColor(ApiHelper.shortcutBgBottomColor)};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        // On the horizontal noticeList, the gradient runs across its height, not
                        // its length.
                        noticeList.setBackground(gd);
                    }
                }
            }

            // Fresh lists for this view creation.
            shortcutItems = new ArrayList<ShortcutItem>();
            dealData = new ArrayList<DashboardItem>();

            // Shared detector for this layout's two listeners.
            GestureDetector mGestureDetectorUtility = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            // Shortcut menu taps
            noticeList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Interception on noticeList, the layout-4 menu.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View mView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (mView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position counted from the leftmost item.
                        int mPosition = recyclerView.getChildAdapterPosition(mView);

                        // amountNames gives the title for that position.
                        String mTitle = amountNames[mPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of shortcut titles.
                        switch (mTitle) {
                            // Tag "Wallet"; userHelper is replaced only when no wallet screen is
                            // found.
                            case "Wallet":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Wallet");
                                    ((MainActivity) hostListener).setHeadTitle("Wallet");
                                    if (fragmentMy == null) {
                                        userHelper = new WalletFragment();
                                        showFragment(userHelper, "Wallet");
                                    } else {
                                        managerr.popBackStack("Wallet", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // HistoryActivity on every online tap, with no tag check.
                            case "History":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    intent = new Intent(getActivity(), HistoryActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Support".
                            case "Support":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment get_fragmentReferral = managerr.findFragmentByTag("Support");
                                    ((MainActivity) hostListener).setHeadTitle("Support");
                                    if (get_fragmentReferral == null) {
                                        dialogHelper = new HelpSupportFragment();
                                        showFragment(dialogHelper, "Support");
                                    } else {
                                        managerr.popBackStack("Support", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC before network for Move To Bank.
                            case "Move To Bank":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        Fragment getAepsHistory = managerr.findFragmentByTag("Move To Bank");
                                        ((MainActivity) hostListener).setHeadTitle("Move To Bank");
                                        if (getAepsHistory == null) {
                                            moveToBankFragment = new AepsSettlementFragment();
                                            showFragment(moveToBankFragment, "Move To Bank");
                                        } else {
                                            managerr.popBackStack("Move To Bank", 0);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Add Money needs only a connection.
                            case "Add Money":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Add Money");
                                    ((MainActivity) hostListener).setHeadTitle("Add Money");
                                    if (fragment2 == null) {
                                        addMoneyFragment = new AddMoneyFragment();
                                        showFragment(addMoneyFragment, "Add Money");
                                    } else {
                                        managerr.popBackStack("Add Money", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC, then network, before MoneyTransferActivity.
                            case "Send Money":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Local Intent for the scanner.
                            case "QR_Code":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getContext(), ScanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Profile".
                            case "Profile":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Profile");
                                    ((MainActivity) hostListener).setHeadTitle("Profile");
                                    if (fragment2 == null) {
                                        cartHelper = new ProfileFragment();
                                        showFragment(cartHelper, "Profile");
                                    } else {
                                        managerr.popBackStack("Profile", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "About Us".
                            case "About Us":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("About Us");
                                    ((MainActivity) hostListener).setHeadTitle("About Ust");
                                    if (fragment2 == null) {
                                        aboutFragment = new AboutUsFragment();
                                        showFragment(aboutFragment, "About Us");
                                    } else {
                                        managerr.popBackStack("About Us", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched shortcut titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    }

                    return false;

                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });

            // Utility grid taps
            couponList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Grid interception on couponList, four columns.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View sView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (sView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position of the tapped cell, counted row by row, four per row.
                        int sPosition = recyclerView.getChildAdapterPosition(sView);

                        // gridNames supplies the title.
                        String sTitle = gridNames[sPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of grid titles.
                        switch (sTitle) {
                            // Spaced label in gridNames, unspaced tag in the manager.
                            case "Pan Card ( NSDL )":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (NSDL)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (NSDL)");
                                    if (fragment2 == null) {
                                        panNsdlFragment = new PanNsdlFragment();
                                        showFragment(panNsdlFragment, "Pan Card (NSDL)");
                                    } else {
                                        managerr.popBackStack("Pan Card (NSDL)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Bank Account Name Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Bank Account Name Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Bank Account Name Verification");
                                    if (fragment2 == null) {
                                        bankVerificationFragment = new BankVerificationFragment();
                                        showFragment(bankVerificationFragment, "Bank Account Name Verification");
                                    } else {
                                        managerr.popBackStack("Bank Account Name Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // External page through openUrl, outside the back stack.
                            case "Insurance Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    openUrl("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID");
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Challan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Challan");
                                    ((MainActivity) hostListener).setHeadTitle("Challan");
                                    if (fragment2 == null) {
                                        challanFragment = new ChallanFragment();
                                        showFragment(challanFragment, "Challan");
                                    } else {
                                        managerr.popBackStack("Challan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Food License Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Verification");
                                    if (fragment2 == null) {
                                        foodVerificationFragment = new FoodVerificationFragment();
                                        showFragment(foodVerificationFragment, "Food License Verification");
                                    } else {
                                        managerr.popBackStack("Food License Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "GST Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("GST Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("GST Enrollment");
                                    if (fragment2 == null) {
                                        cashbackHelper = new GstEnrollmentFragment();
                                        showFragment(cashbackHelper, "GST Enrollment");
                                    } else {
                                        managerr.popBackStack("GST Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Electricity" for all three uses.
                            case "Electricity":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Electricity");
                                    ((MainActivity) hostListener).setHeadTitle("Electricity Bill Pay");
                                    if (fragment2 == null) {
                                        electricityFragment = new BillPaymentFragment();
                                        showFragment(electricityFragment, "Electricity");
                                    } else {
                                        managerr.popBackStack("Electricity", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Hathway Cable TV":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Hathway Cable TV");
                                    ((MainActivity) hostListener).setHeadTitle("Hathway Cable TV");
                                    if (fragment2 == null) {
                                        hathwayCableFragment = new HathwayCableFragment();
                                        showFragment(hathwayCableFragment, "Hathway Cable TV");
                                    } else {
                                        managerr.popBackStack("Hathway Cable TV", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The landline screen gets this fragment as host through the public
                            // field.
                            case "Landline":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Landline");
                                    ((MainActivity) hostListener).setHeadTitle("Landline Bill Payment");
                                    if (fragment2 == null) {
                                        landlineFragment = new LandlineFragment();
                                        landlineFragment.host = HomeFragment.this;
                                        showFragment(landlineFragment, "Landline");
                                    } else {
                                        managerr.popBackStack("Landline", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Aadhar Pan Link":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Aadhar Pan Link");
                                    ((MainActivity) hostListener).setHeadTitle("Aadhar Pan Link");
                                    if (fragment2 == null) {
                                        aadharPanFragment = new AadharPanLinkFragment();
                                        showFragment(aadharPanFragment, "Aadhar Pan Link");
                                    } else {
                                        managerr.popBackStack("Aadhar Pan Link", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Apply Driving Licence":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Apply Driving Licence");
                                    ((MainActivity) hostListener).setHeadTitle("Apply Driving Licence");
                                    if (fragment2 == null) {
                                        drivingLicenceFragment = new DrivingLicenceFragment();
                                        showFragment(drivingLicenceFragment, "Apply Driving Licence");
                                    } else {
                                        managerr.popBackStack("Apply Driving Licence", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC checked before connectivity.
                            case "Money Transfer":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            case "Domicile Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Domicile Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Domicile Certificate");
                                    if (fragment2 == null) {
                                        domicileFragment = new DomicileCertificateFragment();
                                        showFragment(domicileFragment, "Domicile Certificate");
                                    } else {
                                        managerr.popBackStack("Domicile Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Network, then GPS, then KYC. With GPS off, only the location
                            // settings open.
                            case "AEPS (ICICI Bank)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // AEPS needs GPS, so open the location settings first when it is off
                                    if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
                                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Approved");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Pending")) {
                                        ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Recharge under tag "Phone".
                            case "Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("Phone");
                                    ((MainActivity) hostListener).setHeadTitle("Recharge");
                                    if (fragmentPhonerecharge == null) {
                                        rechargeFragment = new RechargeFragment();
                                        showFragment(rechargeFragment, "Phone");
                                    } else {
                                        managerr.popBackStack("Phone", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Fastag Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Fastag Recharge");
                                    ((MainActivity) hostListener).setHeadTitle("Fastag Recharge");
                                    if (fragmentMy == null) {
                                        fastagRecharge = new FastagRecharge();
                                        showFragment(fastagRecharge, "Fastag Recharge");
                                    } else {
                                        managerr.popBackStack("Fastag Recharge", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "New Voter Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("New Voter Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("New Voter Enrollment");
                                    if (fragmentMy == null) {
                                        gridAdapter = new VoterEnrollmentFragment();
                                        showFragment(gridAdapter, "New Voter Enrollment");
                                    } else {
                                        managerr.popBackStack("New Voter Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Income Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("AIncome Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Income Certificate");
                                    if (fragment2 == null) {
                                        incomeFragment = new IncomeCertificateFragment();
                                        showFragment(incomeFragment, "Income Certificate");
                                    } else {
                                        managerr.popBackStack("Income Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "DTH":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("DTH");
                                    ((MainActivity) hostListener).setHeadTitle("DTH Bill Pay");
                                    if (fragmentPhonerecharge == null) {
                                        dthFragment = new DTHFragment();
                                        showFragment(dthFragment, "DTH");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Gas":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Gas");
                                    ((MainActivity) hostListener).setHeadTitle("Gas Bill Payment");
                                    if (fragment2 == null) {
                                        balanceLoader = new GasFragment();
                                        showFragment(balanceLoader, "Gas");
                                    } else {
                                        managerr.popBackStack("Gas", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Loan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Loan");
                                    ((MainActivity) hostListener).setHeadTitle("Loan");
                                    if (fragment2 == null) {
                                        imageLoader = new LoanFragment();
                                        showFragment(imageLoader, "Loan");
                                    } else {
                                        managerr.popBackStack("Loan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IRCTC":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IRCTC");
                                    ((MainActivity) hostListener).setHeadTitle("Train Ticket Booking");
                                    if (fragment2 == null) {
                                        irctcFragment = new IrctcFragment();
                                        showFragment(irctcFragment, "IRCTC");
                                    } else {
                                        managerr.popBackStack("IRCTC", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // In this layout the metro screen receives its host through setHost
                            // rather than by writing the field.
                            case "Metro":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Metro");
                                    ((MainActivity) hostListener).setHeadTitle("Metro Card Recharge");
                                    if (fragment2 == null) {
                                        metroFragment = new MetroFragment();
                                        // Called before showFragment, so the host is set before
                                        // the transaction commits.
                                        metroFragment.setHost(HomeFragment.this);
                                        showFragment(metroFragment, "Metro");
                                    } else {
                                        managerr.popBackStack("Metro", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Water":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Water");
                                    ((MainActivity) hostListener).setHeadTitle("Water Bill Payment");
                                    if (fragment2 == null) {
                                        historyLoader = new BillFragment();
                                        showFragment(historyLoader, "Water");
                                    } else {
                                        managerr.popBackStack("Water", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The four labels fall through to the layout-based coming-soon dialog.
                            case "Bus Booking":
                            case "Indo Nepal Money":
                            case "Hotel Booking":
                            case "Flight Booking":
                                showCommingSoonDialog();
                                break;
                            case "Food License Enrolment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Enrolment");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Enrolment");
                                    if (fragment2 == null) {
                                        foodEnrolmentFragment = new FoodEnrolmentFragment();
                                        showFragment(foodEnrolmentFragment, "Food License Enrolment");
                                    } else {
                                        managerr.popBackStack("Food License Enrolment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Broadband":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Broadband");
                                    ((MainActivity) hostListener).setHeadTitle("Broadband Bill Payment");
                                    if (fragment2 == null) {
                                        broadbandFragment = new BroadbandFragment();
                                        showFragment(broadbandFragment, "Broadband");
                                    } else {
                                        managerr.popBackStack("Broadband", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Play" for this entry.
                            case "Googleplay":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Play");
                                    ((MainActivity) hostListener).setHeadTitle("Google Play Recharge");
                                    if (fragment2 == null) {
                                        cardAdapter = new GooglePlayFragment();
                                        showFragment(cardAdapter, "Play");
                                    } else {
                                        managerr.popBackStack("Play", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Pan Card (UTI)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (UTI)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (UTI)");
                                    if (fragment2 == null) {
                                        categoryAdapter = new PanUtiFragment();
                                        showFragment(categoryAdapter, "Pan Card (UTI)");
                                    } else {
                                        managerr.popBackStack("Pan Card (UTI)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Udyog Aadhaar Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Udyog Aadhaar Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("Udyog Aadhaar Enrollment");
                                    if (fragment2 == null) {
                                        rechargeItems = new UdyogAadhaarFragment();
                                        showFragment(rechargeItems, "Udyog Aadhaar Enrollment");
                                    } else {
                                        managerr.popBackStack("Udyog Aadhaar Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Passport":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Passport");
                                    ((MainActivity) hostListener).setHeadTitle("Passport");
                                    if (fragment2 == null) {
                                        dealAdapter = new PassportFragment();
                                        showFragment(dealAdapter, "Passport");
                                    } else {
                                        managerr.popBackStack("Passport", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "PAN Card Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("PAN Card Verification");
                                    ((MainActivity) hostListener).setHeadTitle("PAN Card Verification");
                                    if (fragment2 == null) {
                                        noticeAdapter = new PanVerificationFragment();
                                        showFragment(noticeAdapter, "PAN Card Verification");
                                    } else {
                                        managerr.popBackStack("PAN Card Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "CCard" for this entry.
                            case "Creditcard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("CCard");
                                    ((MainActivity) hostListener).setHeadTitle("Credit Card");
                                    if (fragment2 == null) {
                                        bannerLoader = new CreditCardFragment();
                                        showFragment(bannerLoader, "CCard");
                                    } else {
                                        managerr.popBackStack("CCard", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Cast Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Cast Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Cast Certificate");
                                    if (fragment2 == null) {
                                        castFragment = new CastCertificateFragment();
                                        showFragment(castFragment, "Cast Certificate");
                                    } else {
                                        managerr.popBackStack("Cast Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // A new datacard screen is added under "Datacard" with this fragment
                            // as host.
                            case "Datacard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Datacard");
                                    ((MainActivity) hostListener).setHeadTitle("Datacard Recharge");
                                    if (fragment2 == null) {
                                        datacardFragment = new DatacardFragment();
                                        // Host set on the field before the commit in showFragment.
                                        datacardFragment.host = HomeFragment.this;
                                        showFragment(datacardFragment, "Datacard");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IFSC Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IFSC Verification");
                                    ((MainActivity) hostListener).setHeadTitle("IFSC Verification");
                                    if (fragment2 == null) {
                                        couponAdapter = new IfscFragment();
                                        showFragment(couponAdapter, "IFSC Verification");
                                    } else {
                                        managerr.popBackStack("IFSC Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Grocery":

                                break;
                            // Local Intent for the movie location activity.
                            case "Movie Tickets":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getActivity(), Movie_Select_LocationActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Update Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Update Voter");
                                    ((MainActivity) hostListener).setHeadTitle("Update Voter");
                                    if (fragment2 == null) {
                                        pointsHelper = new UpdateVoterFragment();
                                        showFragment(pointsHelper, "Update Voter");
                                    } else {
                                        managerr.popBackStack("Update Voter", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Check Voter Status".
                            case "Check Status of Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Check Voter Status");
                                    ((MainActivity) hostListener).setHeadTitle("Check Voter Status");
                                    if (fragment2 == null) {
                                        checkVoterFragment = new CheckVoterFragment();
                                        showFragment(checkVoterFragment, "Check Voter Status");
                                    } else {
                                        managerr.popBackStack("Check Voter Status", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Header "Insurance Premium Pay"; the insurance screen is looked up
                            // under "Insurance".
                            case "Insurance":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Insurance");
                                    ((MainActivity) hostListener).setHeadTitle("Insurance Premium Pay");
                                    if (fragment2 == null) {
                                        insuranceFragment = new InsuranceFragment();
                                        // This layout hands the insurance screen its host through
                                        // setHost before it is shown. This class implements
                                        // InsuranceFragment.SearchListener.
                                        insuranceFragment.setHost(HomeFragment.this);
                                        showFragment(insuranceFragment, "Insurance");
                                    } else {
                                        managerr.popBackStack("Insurance", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched grid titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    } else
                        return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("5")) {

            // Layout 5 reads ids with suffix _5, matching its userType value, unlike types 2 to 4.
            planList = (RecyclerView) rootView.findViewById(R.id.recyclerView_shortcut_menu_5);
            planList.setHasFixedSize(true);
            // Horizontal menu, so amountNames[0] is the leftmost item.
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            planList.setLayoutManager(layoutManager);

            historyList = (RecyclerView) rootView.findViewById(R.id.grid_utilities_5);
            historyList.setHasFixedSize(true);
            // Four columns. Position 3 ends the first row (3 / 4 = 0, 3 % 4 = 3), and position 4
            // starts the second.
            historyList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

            // Fresh ListFragment for this layout.
            listFragment = new ListFragment();
            // scroll_view_5 is this layout's scroll container.
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_5);
            // contentLayout is a RelativeLayout found under linear_layout_5.
            contentLayout = (RelativeLayout) rootView.findViewById(R.id.linear_layout_5);
            LinearLayout llUtilityLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_utilities_5);
            // The layout-5 heading, recoloured when styling is on.
            emptyText = (TextView) rootView.findViewById(R.id.txt_utilities_title_5);

            dialog = new Dialog(getActivity());
            // Only contentLayout is made visible in this branch.
            contentLayout.setVisibility(View.VISIBLE);

            if (!ApiHelper.dashboardDesignStatus.equalsIgnoreCase("")) {
                // Styling again requires "True" ignoring case.
                if (ApiHelper.dashboardDesignStatus.equalsIgnoreCase("True")) {

                    if (!ApiHelper.dashboardMainBgColor.equalsIgnoreCase("")) {
                        scrollView.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        // The background colour goes on contentLayout as this layout's container.
                        contentLayout.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                        historyList.setBackgroundColor(Color.parseColor(ApiHelper.dashboardMainBgColor));
                    }

                    if (!ApiHelper.dashboardMainCategoryTextColor.equalsIgnoreCase("")) {
                        emptyText.setTextColor(Color.parseColor(ApiHelper.dashboardMainCategoryTextColor));
                    }

                    // A set top colour requires parseable middle and bottom colours.
                    if (!ApiHelper.shortcutBgTopColor.equalsIgnoreCase("")) {
                        int[] colors = {Color.parseColor(ApiHelper.shortcutBgTopColor),
                                Color.parseColor(ApiHelper.shortcutBgMiddleColor),
                                Color.parseColor(ApiHelper.shortcutBgBottomColor)};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        // The gradient goes on planList, the layout-5 menu.
                        planList.setBackground(gd);
                    }
                }
            }

            // Fresh lists for this view creation.
            shortcutItems = new ArrayList<ShortcutItem>();
            dealData = new ArrayList<DashboardItem>();

            // Shared detector for both layout-5 listeners.
            GestureDetector mGestureDetectorUtility = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            // Shortcut menu taps
            planList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Interception on planList.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View mView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (mView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position counted from the leftmost item.
                        int mPosition = recyclerView.getChildAdapterPosition(mView);

                        // amountNames gives the title.
                        String mTitle = amountNames[mPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of shortcut titles.
                        switch (mTitle) {
                            // Tag "Wallet".
                            case "Wallet":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Wallet");
                                    ((MainActivity) hostListener).setHeadTitle("Wallet");
                                    if (fragmentMy == null) {
                                        userHelper = new WalletFragment();
                                        showFragment(userHelper, "Wallet");
                                    } else {
                                        managerr.popBackStack("Wallet", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // HistoryActivity on every online tap.
                            case "History":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    intent = new Intent(getActivity(), HistoryActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Support".
                            case "Support":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment get_fragmentReferral = managerr.findFragmentByTag("Support");
                                    ((MainActivity) hostListener).setHeadTitle("Support");
                                    if (get_fragmentReferral == null) {
                                        dialogHelper = new HelpSupportFragment();
                                        showFragment(dialogHelper, "Support");
                                    } else {
                                        managerr.popBackStack("Support", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC before network.
                            case "Move To Bank":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        Fragment getAepsHistory = managerr.findFragmentByTag("Move To Bank");
                                        ((MainActivity) hostListener).setHeadTitle("Move To Bank");
                                        if (getAepsHistory == null) {
                                            moveToBankFragment = new AepsSettlementFragment();
                                            showFragment(moveToBankFragment, "Move To Bank");
                                        } else {
                                            managerr.popBackStack("Move To Bank", 0);
                                        }
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Add Money needs only a connection.
                            case "Add Money":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Add Money");
                                    ((MainActivity) hostListener).setHeadTitle("Add Money");
                                    if (fragment2 == null) {
                                        addMoneyFragment = new AddMoneyFragment();
                                        showFragment(addMoneyFragment, "Add Money");
                                    } else {
                                        managerr.popBackStack("Add Money", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC, then network, before MoneyTransferActivity.
                            case "Send Money":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            // Local Intent for the scanner.
                            case "QR_Code":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getContext(), ScanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Profile".
                            case "Profile":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Profile");
                                    ((MainActivity) hostListener).setHeadTitle("Profile");
                                    if (fragment2 == null) {
                                        cartHelper = new ProfileFragment();
                                        showFragment(cartHelper, "Profile");
                                    } else {
                                        managerr.popBackStack("Profile", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "About Us".
                            case "About Us":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("About Us");
                                    ((MainActivity) hostListener).setHeadTitle("About Ust");
                                    if (fragment2 == null) {
                                        aboutFragment = new AboutUsFragment();
                                        showFragment(aboutFragment, "About Us");
                                    } else {
                                        managerr.popBackStack("About Us", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched shortcut titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    }

                    return false;

                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });

            // Utility grid taps
            historyList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // Grid interception on historyList, four columns.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    View sView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (sView != null && mGestureDetectorUtility.onTouchEvent(motionEvent)) {
                        // Position of the tapped cell, four per row.
                        int sPosition = recyclerView.getChildAdapterPosition(sView);

                        // gridNames supplies the title.
                        String sTitle = gridNames[sPosition].toString();
                        AnimatorSet animatorSet = new AnimatorSet();

                        FragmentManager managerr = getActivity().getSupportFragmentManager();

                        // Exact matching of grid titles.
                        switch (sTitle) {
                            // Spaced label in gridNames, unspaced tag in the manager.
                            case "Pan Card ( NSDL )":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (NSDL)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (NSDL)");
                                    if (fragment2 == null) {
                                        panNsdlFragment = new PanNsdlFragment();
                                        showFragment(panNsdlFragment, "Pan Card (NSDL)");
                                    } else {
                                        managerr.popBackStack("Pan Card (NSDL)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Bank Account Name Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Bank Account Name Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Bank Account Name Verification");
                                    if (fragment2 == null) {
                                        bankVerificationFragment = new BankVerificationFragment();
                                        showFragment(bankVerificationFragment, "Bank Account Name Verification");
                                    } else {
                                        managerr.popBackStack("Bank Account Name Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // External page through openUrl.
                            case "Insurance Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    openUrl("http://insurance.example/insurance.aspx?agentid=Agent_ID&tokenid=YOUR_TOKEN_ID");
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Challan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Challan");
                                    ((MainActivity) hostListener).setHeadTitle("Challan");
                                    if (fragment2 == null) {
                                        challanFragment = new ChallanFragment();
                                        showFragment(challanFragment, "Challan");
                                    } else {
                                        managerr.popBackStack("Challan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Food License Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Verification");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Verification");
                                    if (fragment2 == null) {
                                        foodVerificationFragment = new FoodVerificationFragment();
                                        showFragment(foodVerificationFragment, "Food License Verification");
                                    } else {
                                        managerr.popBackStack("Food License Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "GST Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("GST Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("GST Enrollment");
                                    if (fragment2 == null) {
                                        cashbackHelper = new GstEnrollmentFragment();
                                        showFragment(cashbackHelper, "GST Enrollment");
                                    } else {
                                        managerr.popBackStack("GST Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Electricity".
                            case "Electricity":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Electricity");
                                    ((MainActivity) hostListener).setHeadTitle("Electricity Bill Pay");
                                    if (fragment2 == null) {
                                        electricityFragment = new BillPaymentFragment();
                                        showFragment(electricityFragment, "Electricity");
                                    } else {
                                        managerr.popBackStack("Electricity", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Hathway Cable TV":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Hathway Cable TV");
                                    ((MainActivity) hostListener).setHeadTitle("Hathway Cable TV");
                                    if (fragment2 == null) {
                                        hathwayCableFragment = new HathwayCableFragment();
                                        showFragment(hathwayCableFragment, "Hathway Cable TV");
                                    } else {
                                        managerr.popBackStack("Hathway Cable TV", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The landline screen gets this fragment as host through the public
                            // field.
                            case "Landline":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Landline");
                                    ((MainActivity) hostListener).setHeadTitle("Landline Bill Payment");
                                    if (fragment2 == null) {
                                        landlineFragment = new LandlineFragment();
                                        landlineFragment.host = HomeFragment.this;
                                        showFragment(landlineFragment, "Landline");
                                    } else {
                                        managerr.popBackStack("Landline", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Aadhar Pan Link":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Aadhar Pan Link");
                                    ((MainActivity) hostListener).setHeadTitle("Aadhar Pan Link");
                                    if (fragment2 == null) {
                                        aadharPanFragment = new AadharPanLinkFragment();
                                        showFragment(aadharPanFragment, "Aadhar Pan Link");
                                    } else {
                                        managerr.popBackStack("Aadhar Pan Link", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Apply Driving Licence":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Apply Driving Licence");
                                    ((MainActivity) hostListener).setHeadTitle("Apply Driving Licence");
                                    if (fragment2 == null) {
                                        drivingLicenceFragment = new DrivingLicenceFragment();
                                        showFragment(drivingLicenceFragment, "Apply Driving Licence");
                                    } else {
                                        managerr.popBackStack("Apply Driving Licence", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // KYC before connectivity.
                            case "Money Transfer":
                                if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                    if (ApiHelper.isNetworkAvailable(getActivity())) {
                                        intent = new Intent(getActivity(), MoneyTransferActivity.class);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                }
                                break;
                            case "Domicile Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Domicile Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Domicile Certificate");
                                    if (fragment2 == null) {
                                        domicileFragment = new DomicileCertificateFragment();
                                        showFragment(domicileFragment, "Domicile Certificate");
                                    } else {
                                        managerr.popBackStack("Domicile Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Network, then GPS, then KYC.
                            case "AEPS (ICICI Bank)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    // AEPS needs GPS, so open the location settings first when it is off
                                    if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
                                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Approved");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        getActivity().startActivity(intent);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("Pending")) {
                                        ApiHelper.showErrorDialog(getActivity(), ApiHelper.kycMessage);
                                    } else if (ApiHelper.kycStatus.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(getActivity(), AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Recharge under tag "Phone".
                            case "Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("Phone");
                                    ((MainActivity) hostListener).setHeadTitle("Recharge");
                                    if (fragmentPhonerecharge == null) {
                                        rechargeFragment = new RechargeFragment();
                                        showFragment(rechargeFragment, "Phone");
                                    } else {
                                        managerr.popBackStack("Phone", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Fastag Recharge":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("Fastag Recharge");
                                    ((MainActivity) hostListener).setHeadTitle("Fastag Recharge");
                                    if (fragmentMy == null) {
                                        fastagRecharge = new FastagRecharge();
                                        showFragment(fastagRecharge, "Fastag Recharge");
                                    } else {
                                        managerr.popBackStack("Fastag Recharge", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "New Voter Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentMy = managerr.findFragmentByTag("New Voter Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("New Voter Enrollment");
                                    if (fragmentMy == null) {
                                        gridAdapter = new VoterEnrollmentFragment();
                                        showFragment(gridAdapter, "New Voter Enrollment");
                                    } else {
                                        managerr.popBackStack("New Voter Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Income Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("AIncome Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Income Certificate");
                                    if (fragment2 == null) {
                                        incomeFragment = new IncomeCertificateFragment();
                                        showFragment(incomeFragment, "Income Certificate");
                                    } else {
                                        managerr.popBackStack("Income Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "DTH":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragmentPhonerecharge = managerr.findFragmentByTag("DTH");
                                    ((MainActivity) hostListener).setHeadTitle("DTH Bill Pay");
                                    if (fragmentPhonerecharge == null) {
                                        dthFragment = new DTHFragment();
                                        showFragment(dthFragment, "DTH");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Gas":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Gas");
                                    ((MainActivity) hostListener).setHeadTitle("Gas Bill Payment");
                                    if (fragment2 == null) {
                                        balanceLoader = new GasFragment();
                                        showFragment(balanceLoader, "Gas");
                                    } else {
                                        managerr.popBackStack("Gas", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Loan":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Loan");
                                    ((MainActivity) hostListener).setHeadTitle("Loan");
                                    if (fragment2 == null) {
                                        imageLoader = new LoanFragment();
                                        showFragment(imageLoader, "Loan");
                                    } else {
                                        managerr.popBackStack("Loan", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IRCTC":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IRCTC");
                                    ((MainActivity) hostListener).setHeadTitle("Train Ticket Booking");
                                    if (fragment2 == null) {
                                        irctcFragment = new IrctcFragment();
                                        showFragment(irctcFragment, "IRCTC");
                                    } else {
                                        managerr.popBackStack("IRCTC", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // As in layout 4, the metro screen receives its host through setHost.
                            case "Metro":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Metro");
                                    ((MainActivity) hostListener).setHeadTitle("Metro Card Recharge");
                                    if (fragment2 == null) {
                                        metroFragment = new MetroFragment();
                                        // Called before showFragment's commit.
                                        metroFragment.setHost(HomeFragment.this);
                                        showFragment(metroFragment, "Metro");
                                    } else {
                                        managerr.popBackStack("Metro", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Water":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Water");
                                    ((MainActivity) hostListener).setHeadTitle("Water Bill Payment");
                                    if (fragment2 == null) {
                                        historyLoader = new BillFragment();
                                        showFragment(historyLoader, "Water");
                                    } else {
                                        managerr.popBackStack("Water", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The four labels fall through to the layout-based coming-soon dialog.
                            case "Bus Booking":
                            case "Indo Nepal Money":
                            case "Hotel Booking":
                            case "Flight Booking":
                                showCommingSoonDialog();
                                break;
                            case "Food License Enrolment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Food License Enrolment");
                                    ((MainActivity) hostListener).setHeadTitle("Food License Enrolment");
                                    if (fragment2 == null) {
                                        foodEnrolmentFragment = new FoodEnrolmentFragment();
                                        showFragment(foodEnrolmentFragment, "Food License Enrolment");
                                    } else {
                                        managerr.popBackStack("Food License Enrolment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Broadband":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Broadband");
                                    ((MainActivity) hostListener).setHeadTitle("Broadband Bill Payment");
                                    if (fragment2 == null) {
                                        broadbandFragment = new BroadbandFragment();
                                        showFragment(broadbandFragment, "Broadband");
                                    } else {
                                        managerr.popBackStack("Broadband", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Play".
                            case "Googleplay":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Play");
                                    ((MainActivity) hostListener).setHeadTitle("Google Play Recharge");
                                    if (fragment2 == null) {
                                        cardAdapter = new GooglePlayFragment();
                                        showFragment(cardAdapter, "Play");
                                    } else {
                                        managerr.popBackStack("Play", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Pan Card (UTI)":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Pan Card (UTI)");
                                    ((MainActivity) hostListener).setHeadTitle("Pan Card (UTI)");
                                    if (fragment2 == null) {
                                        categoryAdapter = new PanUtiFragment();
                                        showFragment(categoryAdapter, "Pan Card (UTI)");
                                    } else {
                                        managerr.popBackStack("Pan Card (UTI)", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Udyog Aadhaar Enrollment":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Udyog Aadhaar Enrollment");
                                    ((MainActivity) hostListener).setHeadTitle("Udyog Aadhaar Enrollment");
                                    if (fragment2 == null) {
                                        rechargeItems = new UdyogAadhaarFragment();
                                        showFragment(rechargeItems, "Udyog Aadhaar Enrollment");
                                    } else {
                                        managerr.popBackStack("Udyog Aadhaar Enrollment", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Passport":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Passport");
                                    ((MainActivity) hostListener).setHeadTitle("Passport");
                                    if (fragment2 == null) {
                                        dealAdapter = new PassportFragment();
                                        showFragment(dealAdapter, "Passport");
                                    } else {
                                        managerr.popBackStack("Passport", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "PAN Card Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("PAN Card Verification");
                                    ((MainActivity) hostListener).setHeadTitle("PAN Card Verification");
                                    if (fragment2 == null) {
                                        noticeAdapter = new PanVerificationFragment();
                                        showFragment(noticeAdapter, "PAN Card Verification");
                                    } else {
                                        managerr.popBackStack("PAN Card Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "CCard".
                            case "Creditcard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("CCard");
                                    ((MainActivity) hostListener).setHeadTitle("Credit Card");
                                    if (fragment2 == null) {
                                        bannerLoader = new CreditCardFragment();
                                        showFragment(bannerLoader, "CCard");
                                    } else {
                                        managerr.popBackStack("CCard", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Cast Certificate":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Cast Certificate");
                                    ((MainActivity) hostListener).setHeadTitle("Cast Certificate");
                                    if (fragment2 == null) {
                                        castFragment = new CastCertificateFragment();
                                        showFragment(castFragment, "Cast Certificate");
                                    } else {
                                        managerr.popBackStack("Cast Certificate", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // The datacard screen is added under "Datacard" with this fragment as
                            // host.
                            case "Datacard":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Datacard");
                                    ((MainActivity) hostListener).setHeadTitle("Datacard Recharge");
                                    if (fragment2 == null) {
                                        datacardFragment = new DatacardFragment();
                                        datacardFragment.host = HomeFragment.this;
                                        showFragment(datacardFragment, "Datacard");
                                    } else {
                                        managerr.popBackStack("DTH", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "IFSC Verification":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("IFSC Verification");
                                    ((MainActivity) hostListener).setHeadTitle("IFSC Verification");
                                    if (fragment2 == null) {
                                        couponAdapter = new IfscFragment();
                                        showFragment(couponAdapter, "IFSC Verification");
                                    } else {
                                        managerr.popBackStack("IFSC Verification", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Grocery":

                                break;
                            // Local Intent for the movie location activity.
                            case "Movie Tickets":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Intent intent = new Intent(getActivity(), Movie_Select_LocationActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Update Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Update Voter");
                                    ((MainActivity) hostListener).setHeadTitle("Update Voter");
                                    if (fragment2 == null) {
                                        pointsHelper = new UpdateVoterFragment();
                                        showFragment(pointsHelper, "Update Voter");
                                    } else {
                                        managerr.popBackStack("Update Voter", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Check Voter Status".
                            case "Check Status of Voter":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Check Voter Status");
                                    ((MainActivity) hostListener).setHeadTitle("Check Voter Status");
                                    if (fragment2 == null) {
                                        checkVoterFragment = new CheckVoterFragment();
                                        showFragment(checkVoterFragment, "Check Voter Status");
                                    } else {
                                        managerr.popBackStack("Check Voter Status", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Tag "Insurance", header "Insurance Premium Pay".
                            case "Insurance":
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    Fragment fragment2 = managerr.findFragmentByTag("Insurance");
                                    ((MainActivity) hostListener).setHeadTitle("Insurance Premium Pay");
                                    if (fragment2 == null) {
                                        insuranceFragment = new InsuranceFragment();
                                        // As in layout 4, the insurance screen gets its host
                                        // through setHost before it is shown.
                                        insuranceFragment.setHost(HomeFragment.this);
                                        showFragment(insuranceFragment, "Insurance");
                                    } else {
                                        managerr.popBackStack("Insurance", 0);
                                    }
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Unmatched grid titles show ApiHelper's coming-soon dialog.
                            default:
                                ApiHelper.showComingSoonDialog(getActivity());
                        }

                        // true consumes the completing tap.
                        return true;
                    } else
                        return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            });
        } else
            return rootView;

        // Reached after any of the five branches. The unmatched case already returned the same
        // inflated view without wiring.
        return rootView;
    }

    public DatacardFragment dataSource;
    public LoanFragment loanFragment;
    public CreditCardFragment creditCardFragment;
    public LinearLayout rechargeLayout;
    public LinearLayout billLayout;
    public LinearLayout moreLayout;
    public WalletFragment walletFragment;
    public RelativeLayout offerLayout;
    public TextView titleText;
    public ImageView bannerImage;
    public RecyclerView billList;
    public RecyclerView utilityList;
    public RecyclerView financeList;
    public RecyclerView travelList;
    public RecyclerView shortcutList;
    public RecyclerView bankingList;
    public RecyclerView insuranceList;
    public RecyclerView otherList;
    public MenuAdapter menuAdapter;
    public String[] serviceNames;
    public ServicesAdapter servicesAdapter;
    public String[] serviceIds;
    public String[] serviceIcons;

    /**
     * Set true in onResume() and false in onPause().
     */
    public boolean isResumed;

    public String status = "";

    public ImageView commingSoonImage;
    public LandlineFragment dataModel;
    public RecyclerView recyclerView;

    /**
     * super.onCreate runs first, and only then is the request built, so nothing is sent before the base
     * class has handled the bundle.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Requests the offers only when a network connection is available
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // Method 0 is Volley's Request.Method.GET, and the null body means no JSON is sent.
            // The reply must parse as a JSON array. Each listener object is constructed with this
            // fragment.
            Request request = new JsonArrayRequest(
                    0,
                    "http://api.recharge.example/designapi.aspx?ClientIDs=" + "25" + "&type=offer", // API URL
                    null,                       // Request parameters
                    new OfferPopupCallback(this),        // Callback
                    new OfferErrorListener(this)         // Error Listener
            );
            // Gets the queue through VolleySingleton for this activity; the request is only built,
            // not sent, until it is added.
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(getActivity()); // Volley Queue
            // The policy is built from the values 60000, 1 and 1.0F and set on the request
            // (setRetryPolicy) before add(request) is called, so the request carries it when it is queued.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(60000, 1, 1.0F);// Change Policy
            // With multiplier 1.0, Volley's retry adds the current timeout times the multiplier.
            // The single retry therefore waits 120000 ms after a first 60000 ms attempt, about
            // three minutes in all before the error listener runs.
            request.setRetryPolicy(policy);
            // Adding hands the request to the queue's threads. From here the outcome reaches
            // OfferPopupCallback or OfferErrorListener.
            requestQueue.add(request);
        } else
            Toast.makeText(getContext(), getString(com.dralatro.deshsolutionservices.R.string.offline_text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before anything else can observe the fragment as paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Both lists are emptied before the requests are queued, so each onResume() pass starts from
        // empty lists.
        shortcutItems.clear();
        dealData.clear();

        // Each of the three requests checks the network separately. Being offline on resume
        // therefore shows the offline toast three times, once per request.
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            String DASHBOARD_DATA_URL = "https://backend.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=DeshboardShape";
            // A JsonArrayRequest: the reply must be a JSON array, and a JSON object reply reaches
            // DashboardShapeErrorListener as a parse error.
            Request dataCountRequest = new JsonArrayRequest(0, DASHBOARD_DATA_URL, null, new DashboardShapeResponseListener(this), new DashboardShapeErrorListener(this));
            RequestQueue queue = VolleySingleton.getRequestQueue(getActivity());
            // 60 s timeout, one retry
            dataCountRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // Queued on the same queue as the other requests; replies are handled by listeners
            // that hold this fragment, in whatever order the server answers.
            queue.add(dataCountRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            String DASHBOARD_DATA_URL2 = "https://backend.example/servicesapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Deshboarddata";
            // A JsonObjectRequest, so this endpoint must answer with a JSON object rather than an
            // array.
            Request dataRequest = new JsonObjectRequest(0, DASHBOARD_DATA_URL2, null, new DashboardDataResponseListener(this), new DashboardDataErrorListener(this));
            RequestQueue queue = VolleySingleton.getRequestQueue(getActivity());
            // Same policy as the other requests: 60000 ms, one retry, multiplier 1.0.
            dataRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            queue.add(dataRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            String SHORTCUT_MENU_URL = "https://backend.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Shortcutmenu";
            // The shortcut menu data also arrives as a JSON object, handled by
            // ShortcutMenuResponseListener or ShortcutErrorListener.
            Request shortCutMenuRequest = new JsonObjectRequest(0, SHORTCUT_MENU_URL, null, new ShortcutMenuResponseListener(this), new ShortcutErrorListener(this));
            RequestQueue queue = VolleySingleton.getRequestQueue(getActivity());
            shortCutMenuRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            queue.add(shortCutMenuRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // The wallet balance and KYC calls run on every resume, outside the network checks, so
        // they are made even when offline.
        ApiHelper.loadWalletBalance(getActivity());
        ApiHelper.checkKyc(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds listFragment to bottomContainer with caller stored on it and this fragment as
     * callerListener. When a list is already showing, back is pressed to remove it and the method
     * calls itself, so the second pass reaches the else branch once isShowing reads false.
     */
    public void showCustomList(final int caller) {
        if (listFragment.isShowing) {
            // Close the open list first, then show it again.
            getActivity().onBackPressed();
            showCustomList(caller);
        } else {
            // The cast is a no-op. requireNonNull throws NullPointerException at once if there is
            // no manager, rather than failing later.
            FragmentManager fragmentManager = (FragmentManager) getActivity().getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit; the pop pair plays when
            // back removes the list.
            transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            // caller is a field on the reused instance, so it carries the value from this call
            // into the list.
            listFragment.caller = caller;
            // This class implements ListFragment.ItemSelectedListener, which is how it can be
            // registered here.
            listFragment.callerListener = this;
            // add rather than replace, so the home view stays under the list. The "CustomList" tag
            // is shared with showStringList.
            transaction.add(R.id.bottomContainer, listFragment, "CustomList");
            // An unnamed back-stack entry: the back press in the if branch removes it. A
            // popBackStack to a screen tag added earlier also pops it when the list sits above
            // that entry.
            transaction.addToBackStack(null);
            // commit schedules the transaction, so the list appears after this method returns.
            transaction.commit();
        }
    }

    /**
     * String-list variant. It passes the entries and a field name in the arguments under "list"
     * and "field", resets caller to 0, and registers this fragment as the string-list listener,
     * leaving any callerListener from an earlier showCustomList as it was.
     */
    public void showStringList(final String[] caller, final String field) {
        // Same close-then-retry as showCustomList when a list is already on screen.
        if (listFragment.isShowing) {
            getActivity().onBackPressed();
            showStringList(caller, field);
        } else {
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", caller);
            bundle.putString("field", field);
            FragmentManager fragmentManager = (FragmentManager) getActivity().getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            // Reset because the instance is shared; a number left by an earlier showCustomList
            // would otherwise remain on it.
            listFragment.caller = 0;
            // setArguments runs only in the else branch, while the list is not showing, and
            // replaces any earlier bundle.
            listFragment.setArguments(bundle);
            listFragment.stringListListener = this;
            // Same container and tag as showCustomList, so the two kinds of list occupy the same
            // slot.
            transaction.add(R.id.bottomContainer, listFragment, "CustomList");
            transaction.addToBackStack(null);

            // Scheduled like the other commits; the list shows after this call returns.
            transaction.commit();
        }

    }
    /**
     * Adds fragment to uiContainer under TAG and records a back-stack entry named TAG. This is the
     * pairing every tap handler relies on: findFragmentByTag(TAG) detects the open screen, and
     * popBackStack(TAG, 0) returns to it.
     */
    public void showFragment(Fragment fragment, String TAG) {
        FragmentManager fragmentManager = (FragmentManager) getActivity().getSupportFragmentManager();
        // Fails with NullPointerException immediately if the manager is missing.
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same four animations as the list methods, so screens slide in and out in the same
        // way.
        transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        // Shown in uiContainer, while the list methods use bottomContainer, and TAG is used both
        // to place the fragment and in addToBackStack().
        transaction.add(R.id.uiContainer, fragment, TAG);
        transaction.addToBackStack(TAG);
        // commit schedules the transaction rather than running it, so the new screen is found by
        // tag only once the manager has executed it.
        transaction.commit();
    }

    /**
     * Runs before onCreate and onCreateView, so hostListener is in place before any listener built
     * there can fire. A host that doesn't implement Callback leaves hostListener as it was, which
     * is null on a first attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) hostListener = (Callback) context;
    }


    @Override
    public void onClick(View view) {
        AnimatorSet set = new AnimatorSet();

        getActivity().getSupportFragmentManager();
        view.getId();
    }

    /**
     * Builds a fresh AlertDialog from comming_soon_dialog_layout on each call, stores it in
     * alertDialog and loads comming_soon_img into its image with Glide. The dialog closes only
     * through its OK button.
     */
    public void showCommingSoonDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the root's layout parameters are not applied; the dialog
        // sizes the view itself once it is set.
        View dialogView = layoutInflater.inflate(R.layout.comming_soon_dialog_layout, null);
        Button getDetails = dialogView.findViewById(R.id.btn_ok);

        commingSoonImage = dialogView.findViewById(R.id.gif_img_comming_soon);
        AlertDialog.Builder dgProceedBuilder = new AlertDialog.Builder(getContext());
        dgProceedBuilder.setView(dialogView);
        // Not cancelable: the back key and touches outside don't close it, leaving btn_ok as the
        // only way out.
        dgProceedBuilder.setCancelable(false);
        alertDialog = dgProceedBuilder.create();
        // Shown before the image loads; Glide fills the view when its load completes.
        alertDialog.show();

        // Glide.with(getActivity()) ties the load to the activity's lifecycle, so it is cleared if
        // the activity is destroyed first.
        Glide.with(getActivity())
                .load(R.drawable.comming_soon_img)
                .into(commingSoonImage);
        getDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the field, which at this point refers to the dialog built by
                // the latest call.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends an implicit view intent with the browsable category, which limits handlers to
     * activities that accept links from a browser. If none matches, startActivity throws
     * ActivityNotFoundException.
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        // The action string equals Intent.ACTION_VIEW.
        intent.setAction("android.intent.action.VIEW");
        // The category string equals Intent.CATEGORY_BROWSABLE.
        intent.addCategory("android.intent.category.BROWSABLE");

        // Uri.parse does not validate its input, so a malformed string still produces a Uri;
        // problems show up only when a handler tries to open it.
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        // Started through the fragment, which passes the intent to its host activity.
        startActivity(intent);
    }
}
