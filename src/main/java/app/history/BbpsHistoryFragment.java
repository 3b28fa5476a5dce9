/*
 * Shows a refreshable list of bill-payment history rows fetched from a remote endpoint, with a
 * floating button that opens a bottom sheet for choosing a date range. onCreateView wires the
 * views and calls loadHistory in "first" mode right away. loadHistory clears the list, shows a
 * modal loader and issues a Volley GET, and its response listener parses the JSON into HistoryItem
 * rows for the adapter. A swipe calls onRefresh, which empties loadMode so the swipe spinner
 * replaces the modal loader. The sheet's search button copies the picked date texts into the
 * fragment's date fields and reloads, and reopening the sheet writes those fields back into it.
 */
package app.history;

import android.net.Uri;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.deshsolutionservices.R;

import app.recharge.ui.BbpsHistoryAdapter;
import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import com.bumptech.glide.Glide;
import android.graphics.drawable.ColorDrawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BbpsHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    /**
     * Passed to the adapter when it is created; loadHistory clears and refills this same instance
     * and then calls notifyDataSetChanged, so the field is never reassigned after onCreateView.
     */
    public List<HistoryItem> transactions;
    public BbpsHistoryAdapter adapter;
    public RelativeLayout errorLayout;
    public LinearLayout listLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Assigned only when loadMode is "first"; the response and error listeners test loadMode
     * before touching it.
     */
    public ProgressDialog progressDialog;

    public TextView successTotalText;
    public TextView successCountText;
    public ProgressBar successProgressBar;

    public FloatingActionButton fab;

    /**
     * Either "first" (set in onCreateView and by the search button) or empty (set by onRefresh);
     * it picks which loading indicator loadHistory shows and which one the listeners stop.
     */
    public String loadMode="";

    public View bottomSheetView;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetBehavior bottomSheetBehavior;

    public ImageView closeImage;
    public TextView fromDateText;
    public TextView toDateText;
    public LinearLayout fromDateLayout;
    public LinearLayout toDateLayout;
    public DatePickerDialog datePickerDialog;
    public Button searchButton;


    public BbpsHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Date strings in dd/MM/yyyy form as written by the picker listener, empty until a search
     * runs. The search listener stores the from-picker text in toDate and the to-picker text in
     * fromDate, and the sheet is refilled the same way. loadHistory sends toDate as todate and
     * fromDate as fromdate.
     */
    public String toDate="", fromDate="";

    /**
     * Opens a picker seeded with the given year, zero-based month and day, routes the chosen date
     * into textView as formatted text, and keeps the dialog on the fragment.
     */
    public static void showDatePicker(BbpsHistoryFragment fragment, final TextView textView,int y,int m,int d){
        fragment.datePickerDialog=new DatePickerDialog(fragment.getContext(), new BbpsDateSetListener(fragment,textView), y, m, d);
        fragment.datePickerDialog.show();
    }

    /**
     * Back presses and outside taps do not dismiss the sheet because it is made non-cancelable, so
     * this close image cancels it.
     */
    private static class CloseFirstDialogListener implements View.OnClickListener {
        private final BbpsHistoryFragment yhf;
        public CloseFirstDialogListener(BbpsHistoryFragment fragment) { yhf=fragment; }
        @Override
        public void onClick(View v) {
            yhf.bottomSheetDialog.cancel();
        }
    }

    /**
     * Formats the picked date as zero-padded day/month/year text; the fragment argument is
     * accepted but not kept.
     */
    private static class BbpsDateSetListener implements DatePickerDialog.OnDateSetListener {
        private final TextView textView;
        public BbpsDateSetListener(Object bhf, TextView tv) { this.textView = tv; }
        @Override
        public void onDateSet(DatePicker v, int y, int m, int d) {
            // DatePicker reports months from 0, so 1 is added: a month index of 8 becomes 9 and is
            // shown as "09".
            m++;
            String monthOfYear = "";
            monthOfYear = monthOfYear + m;
            String dayOfMonth = "";
            dayOfMonth = dayOfMonth + d;
            String mString=monthOfYear,dString=dayOfMonth;
            // Padding keeps both fields two digits wide; a day of 5 becomes "05" while 12 stays
            // "12".
            if(m<10){
                mString = "0" + m;
            }
            if(d<10){
                dString="0" + d;
            }

            textView.setText(dString + "/" +mString + "/" + y);
        }


    }

    /**
     * Opens the picker for the from-date text, starting at the date captured when the sheet was
     * opened rather than at any date already chosen.
     */
    private static class BbpsFromDateClickListener implements View.OnClickListener {
        private final BbpsHistoryFragment yhf;
        private final int y;
        private final int m;
        private final int d;

        public BbpsFromDateClickListener(BbpsHistoryFragment fragment, int y, int m, int d) { yhf=fragment; this.y = y; this.m = m; this.d = d; }

        @Override
        public void onClick(View v) {
            showDatePicker(yhf,yhf.fromDateText,y,m,d);
        }
    }

    /**
     * Works like the from-date listener but writes into the to-date text.
     */
    private static class PlanClickListener implements View.OnClickListener {
        private final BbpsHistoryFragment yhf;
        private final int y;
        private final int m;
        private final int d;

        public PlanClickListener(BbpsHistoryFragment fragment, int y, int m, int d) { yhf=fragment; this.y = y; this.m = m; this.d = d; }

        @Override
        public void onClick(View v) {
            showDatePicker(yhf,yhf.toDateText,y,m,d);
        }
    }

    /**
     * Copies both sheet texts into the fragment fields, then reloads in "first" mode and closes
     * the sheet.
     */
    private static class BbpsSearchClickListener implements View.OnClickListener {
        private final BbpsHistoryFragment yhf;
        public BbpsSearchClickListener(BbpsHistoryFragment fragment) { yhf=fragment; }
        @Override
        public void onClick(View v) {
            if(yhf.fromDateText==null){
                Toast.makeText(yhf.getContext(), "Please select from Date", Toast.LENGTH_SHORT).show();
            }else {
                // The from-picker text goes into toDate. The fab handler reverses this mapping
                // when it refills the sheet, so a reopened sheet shows each date where the user
                // picked it.
                yhf.toDate=yhf.fromDateText.getText().toString();
            }
            if(yhf.toDateText==null){
                Toast.makeText(yhf.getContext(), "Please select to Date", Toast.LENGTH_SHORT).show();
            }else {
                yhf.fromDate=yhf.toDateText.getText().toString();
            }

            // A reload runs when both text views exist. Their text is not checked, so whatever
            // they show is sent as the dates.
            if(yhf.fromDateText!=null && yhf.toDateText!=null){
                // Setting "first" makes loadHistory show the modal loader instead of the swipe
                // spinner.
                yhf.loadMode="first";
                yhf.loadHistory();
                yhf.bottomSheetDialog.cancel();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_history_bb, container, false);
        // The initial load uses the modal loader.
        loadMode="first";
        errorLayout = v.findViewById(R.id.lay_error_view);
        listLayout = v.findViewById(R.id.lay_dmt_list);
        recyclerView = v.findViewById(R.id.recyclerView_bbps);
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        fab=v.findViewById(R.id.btn_fab_bbps);

        successTotalText= v.findViewById(R.id.txt_total_success);
        successCountText= v.findViewById(R.id.txt_total_success_transcation);

        successProgressBar= v.findViewById(R.id.pb_success);
        ProgressBar pbf= v.findViewById(R.id.pb_failed);

        // The list must exist before the adapter is built from it and before loadHistory clears
        // it.
        transactions = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BbpsHistoryAdapter(getContext(), transactions);
        recyclerView.setAdapter(adapter);
        // Fetches immediately with the current dates, which are empty at this point.
        loadHistory();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int day, month, year;
                // Today's date at the moment of the tap seeds both pickers.
                Calendar calendar = Calendar.getInstance();
                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(bottomSheetView);
                // The close image and the search button are what cancel the sheet.
                bottomSheetDialog.setCancelable(false);
                // The sheet's parent container exists only after setContentView, so this call must
                // follow it; the behavior is used below to open the sheet fully expanded.
                bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
                closeImage = bottomSheetView.findViewById(R.id.img_close);
                fromDateText = bottomSheetView.findViewById(R.id.txt_dof);
                toDateText = bottomSheetView.findViewById(R.id.txt_dot);
                fromDateLayout = bottomSheetView.findViewById(R.id.lay_from_date);
                toDateLayout = bottomSheetView.findViewById(R.id.lay_to_date);
                searchButton = bottomSheetView.findViewById(R.id.btn_search);
                // Restores earlier choices, keeping the crossed mapping used by the search
                // listener.
                if(!toDate.equalsIgnoreCase("")){ fromDateText.setText(toDate); }
                if(!fromDate.equalsIgnoreCase("")){ toDateText.setText(fromDate); }
                // Listeners are rebuilt on each tap because each tap inflates a fresh sheet and
                // replaces the view fields.
                closeImage.setOnClickListener(new CloseFirstDialogListener(BbpsHistoryFragment.this));
                fromDateLayout.setOnClickListener(new BbpsFromDateClickListener(BbpsHistoryFragment.this, year,month,day));
                toDateLayout.setOnClickListener(new PlanClickListener(BbpsHistoryFragment.this, year,month,day));
                searchButton.setOnClickListener(new BbpsSearchClickListener(BbpsHistoryFragment.this));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });

        return v;
    }

    /**
     * Clears the list, then either starts a GET for the current member and date range or, when
     * offline, stops the spinner and shows a toast. The list stays empty until a TXN response
     * arrives, so a failed request leaves it blank.
     */
    public void loadHistory() {
        transactions.clear();
        // Notifying right away makes the RecyclerView drop the old rows before the request
        // returns.
        adapter.notifyDataSetChanged();

        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The modal loader appears only for the first load and for searches; refreshes rely on
            // the swipe spinner started in onRefresh.
            if(loadMode.equalsIgnoreCase("first")){
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // A transparent window background leaves only the custom loader layout visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView loaderImg = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(getContext()).load(R.drawable.asclate_mini).into(loaderImg);
            }

            StringRequest stringRequest;
            // The password is URL-encoded, while the dd/MM/yyyy dates are appended as they are.
            String URL = "https://www.portal.example/api/bbpsapihistory.aspx?memberid="+ApiHelper.memberId+"&tpass="
                    + Uri.encode(ApiHelper.password)+ "&todate="+toDate
                    + "&fromdate="+fromDate;
            stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Whichever indicator this load started is stopped before parsing, so it
                        // disappears even when parsing then fails.
                        if(!loadMode.equalsIgnoreCase("first") && swipeRefresh.isRefreshing()){
                            swipeRefresh.setRefreshing(false);
                        }
                        if(loadMode.equalsIgnoreCase("first") && progressDialog.isShowing()){progressDialog.cancel();}
                        // If the fragment was detached while the request was pending, the response
                        // is dropped before any toast or view update.
                        if(getContext()==null){return;}

                        JSONObject obj = new JSONObject(response);
                        JSONObject responseObject = obj.getJSONObject("response");
                        // Both keys are required; a missing one throws JSONException, caught
                        // below, and the whole update is skipped.
                        String statuscode=responseObject.getString("statuscode");
                        String status=responseObject.getString("status");
                        String narration="";
                        // TXN carries rows; ERR, TXF and TUP show fixed toasts, RNF shows the
                        // server's message, and any other code shows nothing. Each of these five
                        // branches calls notifyDataSetChanged.
                        if(statuscode.equalsIgnoreCase("TXN")){
                            // The count shown comes from totalrows, not from the number of rows
                            // parsed.
                            int transCount=responseObject.getInt("totalrows");
                            HistoryItem transaction=null;
                            JSONArray jsArray1 = responseObject.getJSONArray("data");
                            JSONObject fListObject;
                            for (int i = 0; i < jsArray1.length(); i++) {
                                fListObject = jsArray1
                                        .getJSONObject(i);
                                // Every key read here must be present in each row. If one is
                                // missing, the loop stops with JSONException: rows already added
                                // stay in the list, but notifyDataSetChanged and the count update
                                // are skipped.
                                String txnid=fListObject.getString("billid");
                                String amount=fListObject.getString("amount");
                                String customername=fListObject.getString("customername");
                                String customerno=fListObject.getString("customerno");
                                String product=fListObject.getString("product");
                                String message=fListObject.getString("message");
                                String cdate=fListObject.getString("cdate");
                                String adharno = fListObject.getString("adharno");

                                transaction = new HistoryItem(txnid,"BBPS","-",
                                        "","","","0",cdate,adharno,customerno);
                                transaction.setAmount(amount);
                                transaction.setService(customername);
                                // Each returned row is marked successful.
                                transaction.setSuccess(true);
                                transactions.add(transaction);
                            }
                            adapter.notifyDataSetChanged();
                            successCountText.setText(String.valueOf(transCount));

                        }else if(statuscode.equalsIgnoreCase("ERR")){
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getContext(), R.string.error_text, Toast.LENGTH_SHORT).show();
                        }
                        else if(statuscode.equalsIgnoreCase("TXF")){
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getContext(), R.string.failed_text, Toast.LENGTH_SHORT).show();
                        }
                        else if(statuscode.equalsIgnoreCase("TUP")){
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getContext(), R.string.pending_text, Toast.LENGTH_SHORT).show();
                        }
                        else if(statuscode.equalsIgnoreCase("RNF")){
                            narration = responseObject.getString("message");
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getContext(), narration, Toast.LENGTH_SHORT).show();
                        }
                        // The totals come from values held in ApiHelper, not from this response.
                        // They are set after any status code once parsing has succeeded.
                        successTotalText.setText(ApiHelper.formatCurrency(ApiHelper.success_amount));
                        successProgressBar.setProgress(ApiHelper.success_progress);

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the list stays empty and no message is shown;
                    // only the indicators are stopped.
                    swipeRefresh.setRefreshing(false);
                    if(loadMode.equalsIgnoreCase("first") && progressDialog.isShowing()){progressDialog.cancel();}
                }
            });

            RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
            // Volley's DefaultRetryPolicy with 60000 ms, one retry and multiplier 1.0: the first
            // attempt waits 60 s and the retry 120 s, since each retry adds the timeout times the
            // multiplier.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        } else {
            // Offline, nothing is requested and the already cleared list stays empty.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // An empty mode makes loadHistory skip the modal loader and lets the response listener
        // stop the spinner started here.
        loadMode="";
        swipeRefresh.setRefreshing(true);
        loadHistory();
    }

}
