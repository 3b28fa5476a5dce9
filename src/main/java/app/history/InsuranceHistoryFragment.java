/*
 * Shows a member's insurance transaction history in a swipe-to-refresh list, fetched from a web
 * API with Volley. onCreateView wires the views, binds an adapter to transactionList and calls
 * loadHistory straight away. A pull-to-refresh goes through onRefresh, which reloads without the
 * full-screen loader. The floating button opens a bottom sheet whose listener objects receive this
 * fragment and work on its public fields, such as fromDate, toDate and datePickerDialog.
 * loadHistory sends those dates as query parameters and hands the reply to
 * InsuranceResponseListener or InsuranceHistoryErrorListener, both of which are given this
 * fragment.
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
import app.recharge.ui.InsuranceHistoryAdapter;

public class InsuranceHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Controls the loader in loadHistory: "first" (set in onCreateView) shows the modal loader
     * dialog. Any other value, including the "" set by onRefresh, skips it, so only the swipe
     * spinner shows.
     */
    public String loadMode = "";
    public RelativeLayout errorView;
    public LinearLayout listLayout;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreateView and given to the adapter there, so loadHistory must not run before
     * onCreateView or it works on a null list.
     */
    public List<HistoryItem> transactionList;
    public RecyclerView recyclerView;
    public InsuranceHistoryAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView successTotalText, successTransactionText;
    public ProgressBar successProgress;

    public FloatingActionButton insuranceCardFab;
    public BottomSheetBehavior sheetBehavior;
    public View sheetView;
    public BottomSheetDialog sheetDialog;
    public ImageView closeImage;
    public TextView dofText, dotText;
    public LinearLayout fromDateLayout, toDateLayout;
    public DatePickerDialog datePickerDialog;
    public Button searchButton;
    /**
     * Both dates start empty. They are appended to the request query and copied into the sheet's
     * text views only when non-empty.
     */
    public String toDate = "";
    public String fromDate = "";

    public InsuranceHistoryFragment() {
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
        View view = inflater.inflate(R.layout.fragment_history_insurance, container, false);
        // Set before loadHistory is called below, so the first fetch after the view is built shows
        // the modal loader rather than the swipe spinner.
        loadMode = "first";
        /*******Initialize UI Elements*************/
        errorView = view.findViewById(R.id.lay_error_view);
        listLayout = view.findViewById(R.id.lay_insurance_list);
        recyclerView = view.findViewById(R.id.recyclerView_insurance);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        insuranceCardFab = view.findViewById(R.id.btn_insurance_card);
        successTotalText = view.findViewById(R.id.txt_total_success);
        successTransactionText = view.findViewById(R.id.txt_total_success_transcation);
        successProgress = view.findViewById(R.id.pb_success);
        ProgressBar failedProgress = view.findViewById(R.id.pb_failed);
        /*******Initialize Array List*************/
        transactionList = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Tells RecyclerView that item changes never resize the RecyclerView itself, so it can
        // skip relaying out the whole view on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InsuranceHistoryAdapter(getContext(), transactionList);
        recyclerView.setAdapter(adapter);

        // Must come after the adapter is attached, because loadHistory clears transactionList and
        // notifies the adapter before fetching.
        loadHistory();

        insuranceCardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes today's date at click time. Calendar.MONTH is zero-based (January is 0),
                // which is the form DatePickerDialog expects, so both pickers open on today.
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // A fresh sheet is inflated on every click, and the fields below are reassigned to
                // its views, replacing those of any earlier sheet.
                sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                sheetDialog = new BottomSheetDialog(getContext());
                sheetDialog.setContentView(sheetView);
                // Back presses and outside taps cannot dismiss the sheet, so closing it depends on
                // the listeners attached below.
                sheetDialog.setCancelable(false);
                // Must follow setContentView: the content view only gains the bottom-sheet
                // container as its parent once the dialog has wrapped it.
                sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                closeImage = sheetView.findViewById(R.id.img_close);
                dofText = sheetView.findViewById(R.id.txt_dof);
                dotText = sheetView.findViewById(R.id.txt_dot);
                fromDateLayout = sheetView.findViewById(R.id.lay_from_date);
                toDateLayout = sheetView.findViewById(R.id.lay_to_date);
                searchButton = sheetView.findViewById(R.id.btn_search);
                // Restores previously chosen dates only when non-empty, so a blank field keeps the
                // layout's own placeholder text.
                if (!toDate.equalsIgnoreCase("")) {
                    dofText.setText(toDate);
                }
                if (!fromDate.equalsIgnoreCase("")) {
                    dotText.setText(fromDate);
                }
                closeImage.setOnClickListener(new InsuranceCloseSheetListener(InsuranceHistoryFragment.this));
                fromDateLayout.setOnClickListener(new InsuranceFromDateClickListener(InsuranceHistoryFragment.this, year, month, day));
                toDateLayout.setOnClickListener(new InsuranceToDateClickListener(InsuranceHistoryFragment.this, year, month, day));
                searchButton.setOnClickListener(new InsuranceSearchClickListener(InsuranceHistoryFragment.this));
                // Forces the expanded state so the whole sheet is visible on show, instead of a
                // partly visible peek height.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetDialog.show();
            }
        });
        return view;
    }

    /**
     * Empties the list and refreshes the adapter before anything else, so old rows disappear even
     * when the device is offline or the request later fails.
     */
    public void loadHistory() {
        transactionList.clear();
        adapter.notifyDataSetChanged();

        // Offline: no request is sent. The swipe spinner, which onRefresh may have turned on, is
        // stopped, and a toast is shown.
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            if (loadMode.equalsIgnoreCase("first")) {
                /*****Loader For Application Preparation*****/
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(getContext()).load(R.drawable.asclate_mini).into(imageView);
            }
            // Uri.encode percent-escapes the password, so characters such as & or = cannot split
            // the query. The dates are appended as they are.
            String url = "https://www.service-host.example/api/insurencehistoryapi.aspx?Memberid=" + ApiHelper.memberId
                    + "&tpass=" + Uri.encode(ApiHelper.password) + "&fromdate=" + fromDate + "&todate=" + toDate;
            // Method 0 is Volley's GET.
            Request insuranceHistoryJson = new StringRequest(0, url,
                    new InsuranceResponseListener(this), new InsuranceHistoryErrorListener(this));
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
            // Sets a 60-second timeout with one retry. Volley grows the timeout by timeout ×
            // multiplier before retrying, so with 1.0 the retry waits 60000 + 60000 = 120000 ms.
            insuranceHistoryJson.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(insuranceHistoryJson);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and taking the fragment explicitly, so the separate date-click listener classes can
     * call it. The dialog is kept in datePickerDialog, and the callback is given the TextView the
     * chosen date belongs to.
     */
    public static void showDatePicker(InsuranceHistoryFragment insuranceHistoryFragment, TextView txtDateSelected, int year, int month, int day) {
        insuranceHistoryFragment.datePickerDialog= new DatePickerDialog(insuranceHistoryFragment.getContext(), new DatePickerCallback(insuranceHistoryFragment,txtDateSelected), year, month, day);
        insuranceHistoryFragment.datePickerDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Clearing loadMode keeps the modal loader from appearing on refresh. The spinner is set
        // on explicitly because loadHistory turns it off only in its offline branch.
        loadMode = "";
        swipeRefreshLayout.setRefreshing(true);
        loadHistory();
    }
}
