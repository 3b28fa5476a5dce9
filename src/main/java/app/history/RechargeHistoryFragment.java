/*
 * Shows a member's recharge history in a swipe-to-refresh list, fetched from a web API with Volley
 * and filtered by a date range, a status and a service type. onCreateView builds the views, binds
 * an adapter to transactionList and calls loadHistory at once, and onRefresh reloads without the
 * modal loader. The floating button opens a bottom sheet that restores the current filter state
 * into its date texts and radio buttons. The sheet then attaches listener objects that receive
 * this fragment and work on its public fields: fromDate, toDate, statusFilter, serviceFilter and
 * datePickerDialog. loadHistory sends all four filters in the query and passes the reply to
 * RechargeHistoryResponseListener or RechargeHistoryErrorListener.
 */
package app.history;

import android.net.Uri;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.RechargeHistoryAdapter;

public class RechargeHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * "first" makes loadHistory show the modal loader. onRefresh sets it to "", which leaves only
     * the swipe spinner.
     */
    public String loadMode = "";
    public RelativeLayout errorView;
    public LinearLayout listLayout;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreateView and passed to the adapter. loadHistory clears it, so it must exist
     * before any load.
     */
    public List<HistoryItem> transactionList;
    public RecyclerView recyclerView;
    public RechargeHistoryAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView successTotalText, failedTotalText, successTransactionText, failTransactionText;
    public ProgressBar successProgress, failedProgress;

    public FloatingActionButton rechargeFab;
    public BottomSheetBehavior sheetBehavior;
    public View sheetView;
    public BottomSheetDialog sheetDialog;
    public ImageView closeImage;
    public TextView dofText, dotText;
    public LinearLayout fromDateLayout, toDateLayout;
    public DatePickerDialog datePickerDialog;
    /**
     * These group, radio and sheet fields are reassigned each time the floating button opens a new
     * sheet.
     */
    public RadioGroup statusGroup, serviceGroup;
    public RadioButton allStatusRadio, successRadio, pendingRadio, failedRadio, allServiceRadio, prepaidRadio, postpaidRadio;
    public Button searchButton;
    /**
     * Both filters default to "all", so the first load asks for every status and service type, and
     * a new sheet opens with both "all" radios checked.
     */
    public String fromDate = "", toDate = "", statusFilter = "all", serviceFilter = "all";

    public RechargeHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_recharge, container, false);
        // Set before the loadHistory call below, so the first fetch uses the modal loader.
        loadMode = "first";
        /*******Initialize UI Elements*************/
        errorView = view.findViewById(R.id.lay_error_view);
        listLayout = view.findViewById(R.id.lay_dmt_list);
        recyclerView = view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rechargeFab = view.findViewById(R.id.btn_fab_recharge);
        successTotalText = view.findViewById(R.id.txt_total_success);
        failedTotalText = view.findViewById(R.id.txt_total_failed);
        successTransactionText = view.findViewById(R.id.txt_total_success_transcation);
        failTransactionText = view.findViewById(R.id.txt_total_fail_transcarion);
        successProgress = view.findViewById(R.id.pb_success);
        failedProgress = view.findViewById(R.id.pb_failed);

        /*******Initialize Array List*************/
        transactionList = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Item changes never resize the RecyclerView itself, which lets it avoid a full relayout
        // on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeHistoryAdapter(getContext(), transactionList);
        recyclerView.setAdapter(adapter);

        // Placed after the adapter is attached because loadHistory clears transactionList and
        // notifies the adapter first.
        loadHistory();

        rechargeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today's date, taken when the button is clicked. The month is zero-based, as
                // DatePickerDialog expects, so both date pickers start on today.
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_recharge_layout, null);
                sheetDialog = new BottomSheetDialog(getContext());
                sheetDialog.setContentView(sheetView);
                // Without cancel on back or outside touch, the sheet closes only through the
                // listeners wired further down.
                sheetDialog.setCancelable(false);
                // Only valid after setContentView, when the dialog has placed the content view
                // inside its bottom-sheet container, which becomes its parent.
                sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                closeImage = sheetView.findViewById(R.id.img_close);
                dofText = sheetView.findViewById(R.id.txt_dof);
                dotText = sheetView.findViewById(R.id.txt_dot);
                fromDateLayout = sheetView.findViewById(R.id.lay_from_date);
                toDateLayout = sheetView.findViewById(R.id.lay_to_date);
                allStatusRadio = sheetView.findViewById(R.id.rb_all);
                statusGroup = sheetView.findViewById(R.id.rdGroup);
                serviceGroup = sheetView.findViewById(R.id.rdGroup_service_type);
                successRadio = sheetView.findViewById(R.id.rb_success);
                pendingRadio = sheetView.findViewById(R.id.rb_pending);
                failedRadio = sheetView.findViewById(R.id.rb_failed);
                allServiceRadio = sheetView.findViewById(R.id.rb_all_service_type);
                prepaidRadio = sheetView.findViewById(R.id.rb_prepaid);
                postpaidRadio = sheetView.findViewById(R.id.rb_postpaid);
                searchButton = sheetView.findViewById(R.id.btn_search);
                // Dates are restored only if set, so empty fields keep the layout's placeholder
                // text.
                if (!fromDate.equalsIgnoreCase("")) {
                    dofText.setText(fromDate);
                }
                if (!toDate.equalsIgnoreCase("")) {
                    dotText.setText(toDate);
                }
                // Maps the stored status back to its radio. For example, "pending" checks
                // pendingRadio and "fail" checks failedRadio. A value outside "all", "success",
                // "pending" and "fail" checks nothing here.
                if (!statusFilter.equalsIgnoreCase("")) {
                    if (statusFilter.equalsIgnoreCase("all")) {
                        allStatusRadio.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("success")) {
                        successRadio.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("pending")) {
                        pendingRadio.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("fail")) {
                        failedRadio.setChecked(true);
                    }
                }
                // Same restoration for the service type: "all", "prepaid" or "postpaid" checks the
                // matching radio, and any other value checks nothing here.
                if (!serviceFilter.equalsIgnoreCase("")) {
                    if (serviceFilter.equalsIgnoreCase("all")) {
                        allServiceRadio.setChecked(true);
                    } else if (serviceFilter.equalsIgnoreCase("prepaid")) {
                        prepaidRadio.setChecked(true);
                    } else if (serviceFilter.equalsIgnoreCase("postpaid")) {
                        postpaidRadio.setChecked(true);
                    }
                }
                // The check-change listeners are attached only after the radios have been restored
                // above, so restoring the previous choice does not fire
                // RechargeStatusChangeListener or ServiceTypeCheckListener.
                closeImage.setOnClickListener(new RechargeCloseSheetListener(RechargeHistoryFragment.this));
                statusGroup.setOnCheckedChangeListener(new RechargeStatusChangeListener(RechargeHistoryFragment.this));
                serviceGroup.setOnCheckedChangeListener(new ServiceTypeCheckListener(RechargeHistoryFragment.this));
                fromDateLayout.setOnClickListener(new RechargeFromDateClickListener(RechargeHistoryFragment.this, year, month, day));
                toDateLayout.setOnClickListener(new RechargeToDateClickListener(RechargeHistoryFragment.this, year, month, day));
                searchButton.setOnClickListener(new RechargeSearchClickListener(RechargeHistoryFragment.this));
                // Opens the sheet fully rather than at its peek height.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetDialog.show();
            }
        });
        return view;
    }

    /**
     * Clears old rows and notifies the adapter before checking the network, so the list is empty
     * whether or not a request is sent.
     */
    public void loadHistory() {
        transactionList.clear();
        adapter.notifyDataSetChanged();

        // When offline, no request is made. The swipe spinner that onRefresh turned on is stopped,
        // and the offline toast is shown.
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            if (ApiHelper.isNetworkAvailable(getActivity())) {
                if (loadMode.equalsIgnoreCase("first")) {
                    /*****Loader For Application Preparation*****/
                    progressDialog = ProgressDialog.show(getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imageView);
                }
                // Uri.encode escapes the password so reserved characters cannot break the query.
                // The dates, statusFilter and serviceFilter are appended unescaped.
                String rechargeHistoryUrl = "https://www.service-host.example/api/rechargehistory.aspx?memberid=" + ApiHelper.memberId
                        + "&tpass=" + Uri.encode(ApiHelper.password) + "&todate=" + fromDate + "&fromdate=" + toDate + "&type=" + statusFilter + "&service_type=" + serviceFilter;
                // Method 0 is Volley's GET. Both listeners receive this fragment, so the reply is
                // handled against its fields.
                Request historyRequest = new StringRequest(0,
                        rechargeHistoryUrl, new RechargeHistoryResponseListener(this), new RechargeHistoryErrorListener(this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
                // 60-second timeout with one retry. Volley adds timeout × multiplier before
                // retrying, so the second attempt gets 60000 + 60000 = 120000 ms.
                historyRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(historyRequest);
            } else
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static with an explicit fragment so the date-click listener classes can call it. The dialog
     * is stored in datePickerDialog, and RechargeDatePickerCallback is given the TextView for the
     * chosen date.
     */
    public static void showDatePicker(RechargeHistoryFragment rechargeHistoryFragment, TextView txtDateSelected, int year, int month, int day) {
        rechargeHistoryFragment.datePickerDialog = new DatePickerDialog(rechargeHistoryFragment.getContext(), new RechargeDatePickerCallback(rechargeHistoryFragment, txtDateSelected), year, month, day);
        rechargeHistoryFragment.datePickerDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // An empty loadMode keeps the modal loader hidden on refresh, and the spinner is switched
        // on here before reloading.
        loadMode = "";
        swipeRefreshLayout.setRefreshing(true);
        loadHistory();
    }
}
