package app.history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dralatro.deshsolutionservices.fragment.DTHFragment;
import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

import java.util.ArrayList;

import app.api.ApiHelper;
import app.model.DashboardItem;
import app.model.ShortcutItem;
import app.recharge.ui.MenuAdapter;
import app.recharge.ui.ServicesAdapter;

/**
 * This fragment registers as the listener for several child fragments and the data source, so it
 * receives their selection, permission, search and click callbacks.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ListFragment.ItemSelectedListener, ListFragment.ItemPickedListener, DataSource.ItemSelectionListener, LandlineFragment.PermissionListener, InsuranceFragment.SearchListener, MetroFragment.ViewClickListener {

    public DTHFragment dthFragment;
    public DataSource dataSource;
    public PostpaidFragment postpaidFragment;
    public LandlineFragment landlineFragment;
    public ElectricityFragment electricityFragment;
    public WaterFragment waterFragment;
    public GasFragment gasFragment;
    public BroadbandFragment broadbandFragment;
    public InsuranceFragment insuranceFragment;
    public MetroFragment metroFragment;
    public FastagFragment fastagFragment;
    public LpgFragment lpgFragment;
    public CableTvFragment cableTvFragment;
    public LoanFragment loanFragment;
    public CreditCardFragment creditCardFragment;
    public MunicipalTaxFragment municipalTaxFragment;
    public EducationFeeFragment educationFeeFragment;
    public HospitalFragment hospitalFragment;
    public HousingSocietyFragment housingSocietyFragment;
    public SubscriptionFragment subscriptionFragment;
    public ClubFragment clubFragment;
    public ListFragment listFragment;
    public DonationFragment donationFragment;
    public RentFragment rentFragment;
    public LinearLayout rechargeLayout;
    public RecurringDepositFragment recurringDepositFragment;
    public LinearLayout billLayout;
    public MoneyTransferFragment moneyTransferFragment;
    public LinearLayout moreLayout;
    public AepsFragment aepsFragment;
    public RelativeLayout headerLayout;
    public WalletFragment walletFragment;
    public RelativeLayout offerLayout;
    public PrepaidMeterFragment prepaidMeterFragment;
    public TextView titleText;
    public NcmcFragment ncmcFragment;
    public ScrollView scrollView;
    public ChallanFragment challanFragment;
    public ImageView bannerImage;
    public Intent intent;
    public RecyclerView rechargeList;
    public PanCardFragment panCardFragment;
    public RecyclerView billList;
    public TicketFragment ticketFragment;
    public RecyclerView utilityList;
    public BusBookingFragment busBookingFragment;
    public RecyclerView financeList;
    public HotelFragment hotelFragment;
    public RecyclerView travelList;
    public FlightFragment flightFragment;
    public RecyclerView shortcutList;
    public TrainFragment trainFragment;
    public RecyclerView dealList;
    public GiftCardFragment giftCardFragment;
    public RecyclerView bankingList;
    public OttFragment ottFragment;
    public RecyclerView insuranceList;
    public QuickPayFragment quickPayFragment;
    public RecyclerView otherList;
    public MenuAdapter menuAdapter;
    public String[] serviceNames;
    public ServicesAdapter servicesAdapter;
    public String[] serviceIds;
    public String[] serviceIcons;
    public RechargeFragment rechargeFragment;
    public DataCardFragment dataCardFragment;

    public boolean isResumed;

    /**
     * Both lists start empty rather than null, so they can be read or added to before any data
     * arrives.
     */
    public ArrayList<ShortcutItem> shortcutItems = new ArrayList<ShortcutItem>();
    public ArrayList<DashboardItem> dealData = new ArrayList<DashboardItem>();

    /**
     * Title and number default to empty strings, not null.
     */
    public String currentTitle = "";

    public String mobileNumber = "";
    public AlertDialog alertDialog;
    public Dialog dialog;

    public interface Callback {
    }

    public Callback hostListener;

    /**
     * super.L runs first, and only then is the request built, so nothing is sent before the base
     * class has handled the bundle.
     */
    @Override
    public void L(Bundle bundle) {
        super.L(bundle);

        // Requests the offers only when a network connection is available
        if (ApiHelper.isNetworkAvailable(h())) {
            // Both callbacks are built with this fragment, so they keep a reference to it until
            // the request completes or fails.
            c.b.b.o request = new c.b.b.w.g_2(
                    0,
                    "http://api.recharge.example/designapi.aspx?ClientIDs=" + "25" + "&type=offer", // API URL
                    null,                       // Request parameters
                    new OfferPopupCallback(this),        // Callback
                    new OfferErrorListener(this)         // Error Listener
            );
            c.b.b.p requestQueue = c.a.a.d_2.h(h()); // Volley Queue
            // The policy is built from the values 60000, 1 and 1.0F and stored in the request's l
            // field before a(request) is called, so the request carries it when it is queued.
            c.b.b.f_2 policy = new c.b.b.f_2(60000, 1, 1.0F);// Change Policy
            request.l = policy;
            requestQueue.a(request);
        } else
            Toast.makeText(m(), C(com.dralatro.deshsolutionservices.R.string.offline_text), Toast.LENGTH_SHORT).show();
    }
}
