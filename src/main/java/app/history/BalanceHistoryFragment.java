/*
 * Shows a swipe-refreshable list of history records fetched over HTTP with Volley, plus a bottom
 * sheet for filtering by date range and channel. The filter fields toDate, fromDate, channel and
 * transactionType are shared state: the sheet writes them, and loadHistory reads them into the
 * query string each time it runs. loadMode decides how a load is shown. "first" (the initial view
 * and filter searches) opens a full-screen loader, while a swipe refresh clears it so only the
 * swipe spinner shows. The request is handed to separate response and error listener objects that
 * receive this fragment.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.BalanceHistoryAdapter;

public class BalanceHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TextView totalCountText, errorText;
    public LinearLayout listLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    public BalanceHistoryAdapter adapter;
    public List<HistoryItem> items;
    public ProgressDialog loadingDialog;
    public FloatingActionButton filterButton;
    public BottomSheetBehavior sheetBehavior;
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView closeImage;
    public LinearLayout fromDateLayout, toDateLayout;
    public DatePickerDialog datePickerDialog;
    public RadioGroup viaRadioGroup;
    public RadioButton allRadio, webRadio, androidRadio;
    public Button searchButton;
    public TextView fromDateText, toDateText;
    /**
     * Set to "first" in onCreateView and by a filter search, and to empty by onRefresh;
     * loadHistory compares it ignoring case to decide whether to show the loader.
     */
    public String loadMode = "";
    /**
     * Filled from fromDateText on search and written back into fromDateText when the sheet
     * reopens, so this field and fromDate each round-trip with the same view; both start empty.
     */
    public String toDate = "";
    public String fromDate = "";
    /**
     * Sent as the type parameter; nothing in this fragment changes it beyond the space escaping in
     * loadHistory.
     */
    public String transactionType = "all";
    /**
     * Holds the label of the checked radio button, or "all"; loadHistory escapes its spaces in
     * place.
     */
    public String channel = "all";
    public BalanceHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_balance_enquiry, container, false);
        loadMode = "first";
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_error_view_balanceEnquiry);
        totalCountText = (TextView) view.findViewById(R.id.txt_total_count_balanceenquiry_report);
        errorText = (TextView) view.findViewById(R.id.txt_error_narration);
        listLayout = (LinearLayout) view.findViewById(R.id.lay_balanceenquiry_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_aeps);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_balanceEnquiry);
        filterButton = (FloatingActionButton) view.findViewById(R.id.btn_fab_balance_enquiry);
        items = new ArrayList<HistoryItem>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list instance, so later clear() calls on items show up once
        // notifyDataSetChanged runs.
        adapter = new BalanceHistoryAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);


        // Runs once per view creation with loadMode "first", so the first load shows the loader
        // dialog.
        loadHistory();
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today's date is read when the filter button is tapped and used as the start
                // point of both pickers, so they open on today rather than on an earlier choice;
                // Calendar.MONTH is zero-based, as DatePickerDialog expects.
                final Calendar calendar;
                int year, month, day;
                calendar = Calendar.getInstance();
                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                // A fresh sheet view and dialog are built on every tap, replacing the earlier ones
                // held in the fields.
                sheetView =getLayoutInflater().inflate(R.layout.bottomsheetdialog_balanceenquiry_history_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(sheetView);
                // Not cancelable, so back or an outside tap won't close it; only the close image
                // or the search button dismisses it.
                bottomSheetDialog.setCancelable(false);
                //behavior
                sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                closeImage = (ImageView) sheetView.findViewById(R.id.img_close);
                fromDateText = (TextView) sheetView.findViewById(R.id.txt_dof);
                toDateText = (TextView) sheetView.findViewById(R.id.txt_dot);
                fromDateLayout = (LinearLayout) sheetView.findViewById(R.id.lay_from_date);
                toDateLayout = (LinearLayout) sheetView.findViewById(R.id.lay_to_date);
                viaRadioGroup = (RadioGroup) sheetView.findViewById(R.id.rdGroup_transcation_via);
                allRadio = (RadioButton) sheetView.findViewById(R.id.rb_all_transvation_via);
                webRadio = (RadioButton) sheetView.findViewById(R.id.rb_web);
                androidRadio = (RadioButton) sheetView.findViewById(R.id.rb_android);
                searchButton = (Button) sheetView.findViewById(R.id.btn_search_balanceEnquiry_history);
                // Restores earlier choices: each text view gets back the value that was saved from
                // it on the last search.
                if (!toDate.equalsIgnoreCase(""))
                    fromDateText.setText("" + toDate);
                if (!fromDate.equalsIgnoreCase(""))
                    toDateText.setText("" + fromDate);
                // Matching ignores case, so both the "All" radio label and the normalised "all"
                // check the first button; an unknown value leaves the group as inflated.
                if (!channel.equalsIgnoreCase("")) {
                    if (channel.equalsIgnoreCase("all"))
                        allRadio.setChecked(true);
                    else if (channel.equalsIgnoreCase("Web"))
                        webRadio.setChecked(true);
                    else if (channel.equalsIgnoreCase("Android"))
                        androidRadio.setChecked(true);
                }
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                viaRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The text of the checked button becomes the channel value sent to the
                        // server.
                        channel = ((RadioButton) sheetView.findViewById(checkedId)).getText().toString();
                    }
                });
                fromDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(fromDateText, year, month, day);
                    }
                });
                toDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(toDateText, year, month, day);
                    }
                });
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picker texts are copied without checks; an untouched picker contributes
                        // whatever text its view already holds.
                        toDate = fromDateText.getText().toString();
                        fromDate = toDateText.getText().toString();
                        // Lowercases the All label to match the field's default.
                        if (channel.equalsIgnoreCase("All"))
                            channel = "all";
                        items.clear();
                        adapter.notifyDataSetChanged();
                        // Setting "first" before loadHistory makes the search show the loader.
                        loadMode = "first";
                        bottomSheetDialog.dismiss();
                        loadHistory();
                    }
                });
                // The expanded state opens the sheet fully instead of at its peek height.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });
        return view;
    }


    /**
     * The date set listener receives the target text view, so one method serves both the from and
     * the to picker; the picker is kept in a field that each call replaces.
     */
    private void showDatePicker(TextView txt, int year, int month, int day) {
        datePickerDialog = new DatePickerDialog(getContext(),
                new HistoryDateSetListener(this, txt), year, month, day);
        datePickerDialog.show();
    }



    @Override
    public void onRefresh() {
        // An empty loadMode skips the loader dialog, because the swipe spinner turned on here
        // already shows progress.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadHistory() {
        // Clearing first empties the list even when the device is offline and no request is sent.
        items.clear();
        adapter.notifyDataSetChanged();
        if (ApiHelper.isOnline(getActivity())) {
            if (loadMode.equalsIgnoreCase("first")) {
                // Shows an indeterminate ProgressDialog, then replaces its content with a custom
                // layout on a transparent background, with an animated image loaded by Glide.
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                loadingDialog.setContentView(R.layout.custom_loader);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView loaderGif = (ImageView) loadingDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(getContext()).load(R.drawable.asclate_mini).into(loaderGif);
            }
            // Replaces spaces with %20 in the fields themselves; once escaped no spaces remain, so
            // "a b" becomes "a%20b" and stays that way on later loads.
            transactionType = transactionType.replaceAll(" ", "%20");
            channel = channel.replaceAll(" ", "%20");
            // Only the password passes through Uri.encode; member id, type, dates and channel are
            // appended as they are.
            String url = "https://www.portal.example/api/aepsexhistory.aspx?Memberid="
                    + ApiHelper.memberId
                    + "&tpass=" + Uri.encode(ApiHelper.password)
                    + "&type=" + transactionType
                    + "&todate=" + toDate
                    + "&fromdate=" + fromDate
                    + "&view=" + channel;
            Request request = new StringRequest(Request.Method.GET, url, new HistoryResponseListener(this), new HistoryErrorListener(this));
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
            // 60000 ms initial timeout and one retry; before retrying, Volley adds the timeout
            // times the multiplier 1.0, so the retry may wait up to 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(request);
        } else {
            // When offline, stops any swipe spinner started by onRefresh and shows a short toast.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
