/*
 * Shows a refreshable list of cash-withdrawal report rows fetched from a remote endpoint, filtered
 * by a date range and by the channel a transaction came through. onCreateView wires the views and
 * calls loadHistory in "first" mode. loadHistory clears the list, shows a modal loader and issues
 * a Volley GET built from toDate, fromDate, typeFilter and viaFilter. A floating button opens a
 * bottom sheet whose pickers, radio group and search button set those fields and reload. A swipe
 * reloads with the same filters but uses the swipe spinner instead. The response fills the list
 * and the count and amount summaries, each shown with its server-supplied remark.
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.deshsolutionservices.R;

import app.recharge.ui.CashWithdrawalAdapter;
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

public class ReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    /**
     * Passed to the adapter when it is created; loadHistory clears and refills this same instance
     * and then notifies the adapter.
     */
    public List<HistoryItem> transactions;
    public CashWithdrawalAdapter adapter;
    public RelativeLayout errorLayout;
    public LinearLayout listLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Assigned only in "first" mode; the listeners check loadMode before using it.
     */
    public ProgressDialog progressDialog;

    public TextView successTotalText;
    public TextView successCountText;
    public TextView errorNarrationText;
    public TextView totalCountText;
    public ProgressBar successProgressBar;

    public FloatingActionButton fab;

    /**
     * "first" for the initial load and for searches, empty for swipe refreshes; it decides between
     * the modal loader and the swipe spinner.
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

    public RadioGroup transferTypeGroup;
    public RadioButton allRadio;
    public RadioButton webRadio;
    public RadioButton androidRadio;
    public Button searchButton;


    public ReportFragment() {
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

    /**
     * Filled by the search listener from the sheet, with the from-picker text stored in toDate and
     * the to-picker text in fromDate, and sent as todate and fromdate.
     */
    public String toDate="", fromDate="";
    /**
     * typeFilter is sent as the type parameter; in this class it changes only through space
     * encoding.
     */
    public String typeFilter ="all";
    /**
     * Holds the label of the checked radio button and is sent as the view parameter. On reopening,
     * it is compared case-insensitively with "all", "Web" and "Android" to restore the check.
     */
    public String viaFilter="all";

    /**
     * Opens a picker seeded with the given year, zero-based month and day; the chosen date is
     * written into textView as dd/MM/yyyy text.
     */
    public static void showDatePicker(ReportFragment fragment, final TextView textView,int y,int m,int d){
        fragment.datePickerDialog=new DatePickerDialog(fragment.getContext(), new YmdDateSetListener(fragment,textView), y, m, d);
        fragment.datePickerDialog.show();
    }

    /**
     * The sheet is non-cancelable, so this close image is how it is dismissed without searching.
     */
    private static class CloseSecondDialogListener implements View.OnClickListener {
        private final ReportFragment yhf;
        public CloseSecondDialogListener(ReportFragment fragment) {
            yhf=fragment;
        }

        @Override
        public void onClick(View v) {
            yhf.bottomSheetDialog.cancel();
        }
    }

    /**
     * Keeps viaFilter in step with the radio group while the sheet is open.
     */
    private static class RadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
        private final ReportFragment yhf;
        public RadioGroupCheckedListener(ReportFragment fragment) {
            yhf=fragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // RadioGroup reports -1 when its check is cleared; viaFilter then keeps its previous
            // value.
            if(checkedId == -1){
                Toast.makeText(yhf.getContext(), "Nothing selected", Toast.LENGTH_SHORT).show();
            }else {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // The button's visible label, not its id, becomes the filter value sent to the
                // server, so changing a label string changes the request.
                yhf.viaFilter=radioButton.getText().toString();
            }
        }
    }

    /**
     * Opens the from-date picker at the date captured when the sheet was opened, not at a date
     * already chosen.
     */
    private static class ReportFromDateClickListener implements View.OnClickListener {
        private final ReportFragment yhf;
        private final int y;
        private final int m;
        private final int d;

        public ReportFromDateClickListener(ReportFragment fragment, int y, int m, int d) { yhf=fragment; this.y = y; this.m = m; this.d = d; }

        @Override
        public void onClick(View v) {
            showDatePicker(yhf,yhf.fromDateText,y,m,d);
        }
    }

    /**
     * Same as the from-date listener, but writes into the to-date text.
     */
    private static class ReportToDateClickListener implements View.OnClickListener {
        private final ReportFragment yhf;
        private final int y;
        private final int m;
        private final int d;

        public ReportToDateClickListener(ReportFragment fragment, int y, int m, int d) { yhf=fragment; this.y = y; this.m = m; this.d = d; }

        @Override
        public void onClick(View v) {
            showDatePicker(yhf,yhf.toDateText,y,m,d);
        }
    }

    /**
     * Copies the sheet's dates into the fragment, then reloads in "first" mode and closes the
     * sheet; viaFilter was already updated by the radio listener.
     */
    private static class ReportSearchClickListener implements View.OnClickListener {
        private final ReportFragment yhf;
        public ReportSearchClickListener(ReportFragment fragment) { yhf=fragment; }
        @Override
        public void onClick(View v) {
            if(yhf.fromDateText==null){
                Toast.makeText(yhf.getContext(), "Please select from Date", Toast.LENGTH_SHORT).show();
            }else {
                // The from-picker text lands in toDate; the sheet reverses this when reopened, so
                // each date reappears where it was picked.
                yhf.toDate=yhf.fromDateText.getText().toString();
            }
            if(yhf.toDateText==null){
                Toast.makeText(yhf.getContext(), "Please select to Date", Toast.LENGTH_SHORT).show();
            }else {
                yhf.fromDate=yhf.toDateText.getText().toString();
            }

            // The reload runs when both text views exist; their contents are not checked before
            // being sent.
            if(yhf.fromDateText!=null && yhf.toDateText!=null){
                yhf.loadMode="first";
                yhf.loadHistory();
                yhf.bottomSheetDialog.cancel();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_history_cash_withdrawaly, container, false);
        // The initial load uses the modal loader.
        loadMode="first";
        errorLayout = v.findViewById(R.id.lay_error_view_cashWithdrawal);
        listLayout = v.findViewById(R.id.lay_cashwithdrawal_list);
        recyclerView = v.findViewById(R.id.recyclerView_aeps);
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout_cashWithdrawal);
        fab=v.findViewById(R.id.btn_fab_cashWithdrawal);

        successTotalText= v.findViewById(R.id.txt_total_success);
        successCountText= v.findViewById(R.id.txt_total_success_transcation);
        totalCountText = v.findViewById(R.id.txt_total_count_cashwithdrawal_report);
        errorNarrationText = v.findViewById(R.id.txt_error_narration);

        successProgressBar= v.findViewById(R.id.pb_success);

        // The list must exist before the adapter wraps it and before loadHistory clears it.
        transactions = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CashWithdrawalAdapter(getContext(), transactions);
        recyclerView.setAdapter(adapter);
        // Runs at once with empty dates and the default "all" filters.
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
                bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_cashwithdrawal_history_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(bottomSheetView);
                // Back presses and outside taps leave the sheet open; the close image or a search
                // dismisses it.
                bottomSheetDialog.setCancelable(false);
                // The parent container exists only after setContentView, so this must follow it;
                // the behavior then opens the sheet expanded.
                bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
                closeImage = bottomSheetView.findViewById(R.id.img_close);
                fromDateText = bottomSheetView.findViewById(R.id.txt_dof);
                toDateText = bottomSheetView.findViewById(R.id.txt_dot);
                fromDateLayout = bottomSheetView.findViewById(R.id.lay_from_date);
                toDateLayout = bottomSheetView.findViewById(R.id.lay_to_date);

                transferTypeGroup = bottomSheetView.findViewById(R.id.rdGroup_transcation_via);
                allRadio = bottomSheetView.findViewById(R.id.rb_all_transvation_via);
                webRadio = bottomSheetView.findViewById(R.id.rb_web);
                androidRadio = bottomSheetView.findViewById(R.id.rb_android);

                searchButton = bottomSheetView.findViewById(R.id.btn_search_cashWithdrawal_history);
                // Refills the texts from the stored fields using the same crossed mapping as the
                // search listener.
                if(!toDate.equalsIgnoreCase("")){ fromDateText.setText(toDate); }
                if(!fromDate.equalsIgnoreCase("")){ toDateText.setText(fromDate); }

                // The matching button is checked before the change listener is attached below, so
                // restoring the check does not run that listener.
                if(!viaFilter.equalsIgnoreCase("")){
                    if(viaFilter.equalsIgnoreCase("all")){allRadio.setChecked(true);}
                    else if(viaFilter.equalsIgnoreCase("Web")){webRadio.setChecked(true);}
                    else if(viaFilter.equalsIgnoreCase("Android")){androidRadio.setChecked(true);}
                }

                closeImage.setOnClickListener(new CloseSecondDialogListener(ReportFragment.this));
                // Each tap inflates a new sheet, so every listener is attached afresh to the new
                // views.
                transferTypeGroup.setOnCheckedChangeListener(new RadioGroupCheckedListener(ReportFragment.this));
                fromDateLayout.setOnClickListener(new ReportFromDateClickListener(ReportFragment.this, year,month,day));
                toDateLayout.setOnClickListener(new ReportToDateClickListener(ReportFragment.this, year,month,day));
                searchButton.setOnClickListener(new ReportSearchClickListener(ReportFragment.this));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });

        return v;
    }

    /**
     * Clears the list, then either requests the report with the current filters or, when offline,
     * stops the spinner and shows a toast. Any outcome other than a 200 response leaves the list
     * empty.
     */
    public void loadHistory() {
        transactions.clear();
        adapter.notifyDataSetChanged();

        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The modal loader appears only in "first" mode; refreshes use the spinner started by
            // onRefresh.
            if(loadMode.equalsIgnoreCase("first")){
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView loaderImg = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(getContext()).load(R.drawable.asclate_mini).into(loaderImg);
            }
            // spaces in the filters are sent encoded in the query string
            typeFilter= typeFilter.replaceAll(" ","%20");
            // replaceAll overwrites the fields themselves, so after a load the stored filters keep
            // %20 in place of spaces, and that encoded text is what the sheet compares when
            // reopened.
            viaFilter=viaFilter.replaceAll(" ","%20");

            StringRequest stringRequest;
            // Only the password goes through Uri.encode; the dates and filters are appended as
            // stored.
            String URL = "https://www.portal.example/api/aepsexhistory.aspx?Memberid="+ApiHelper.memberId+"&tpass="
                    + Uri.encode(ApiHelper.password)+"&type="+ typeFilter +"&todate="+toDate
                    +"&fromdate="+fromDate+"&view="+viaFilter;
            stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The indicator is stopped before parsing so it goes away even if parsing
                        // fails.
                        if(!loadMode.equalsIgnoreCase("first") && swipeRefresh.isRefreshing()){
                            swipeRefresh.setRefreshing(false);
                        }
                        if(loadMode.equalsIgnoreCase("first") && progressDialog.isShowing()){progressDialog.cancel();}
                        // A detached fragment drops the response before any toast or view update.
                        if(getContext()==null){return;}

                        JSONObject obj = new JSONObject(response);
                        JSONObject responseObject = obj.getJSONObject("response");
                        // The code is read from the status key, and message is read up front, so
                        // both keys must be present for any branch to run.
                        String statuscode=responseObject.getString("status");
                        String message = responseObject.getString("message");

                        // 200 carries rows and summaries, 201 carries only summaries plus a
                        // pending toast, and any other code shows the server's message over the
                        // empty list.
                        if(statuscode.equalsIgnoreCase("200")){
                            // Each summary is shown with its remark, for example a count of 3 with
                            // remark R is displayed as "3 (R)".
                            int transCount=responseObject.getInt("totalcount");
                            String transCountRemark=responseObject.getString("totalcountremark");
                            String transAmount=responseObject.getString("totalamount");
                            String transAmountRemark=responseObject.getString("totalamountremark");
                            HistoryItem transaction=null;
                            JSONArray jsArray1 = responseObject.getJSONArray("data");
                            JSONObject fListObject;
                            for (int i = 0; i < jsArray1.length(); i++) {
                                fListObject = jsArray1
                                        .getJSONObject(i);
                                // A missing key in any row throws JSONException: the rows already
                                // added stay in the list, but the adapter notify and summary
                                // updates are skipped.
                                String bankrrn=fListObject.getString("transactionid");
                                String amount=fListObject.getString("amount");
                                String customername=fListObject.getString("name");
                                String deviceid=fListObject.getString("deviceid");
                                String biometricremark=fListObject.getString("biometricremark");
                                String transactionvia=fListObject.getString("transactionvia");
                                String cdate=fListObject.getString("createdon");
                                // The transaction remark is passed into the item and also set as
                                // its commission text below.
                                String narration=fListObject.getString("transactionremark");
                                String adharno = fListObject.getString("customeraadharnumber");

                                transaction = new HistoryItem("","Cash Withdrawal",deviceid,
                                        biometricremark,narration,"","0",cdate,adharno,transactionvia);
                                transaction.setAmount(amount);
                                transaction.setCommission(narration);
                                transaction.setService(customername);
                                // Each returned row is marked successful.
                                transaction.setSuccess(true);
                                transactions.add(transaction);
                            }
                            adapter.notifyDataSetChanged();
                            successCountText.setText(String.valueOf(transCount)+" ("+transCountRemark+")");
                            // A JSON null amount comes back from getString as the text "null";
                            // turning it into "0" lets parseDouble succeed and shows a zero total.
                            if(transAmount.equalsIgnoreCase("null")){transAmount="0";}
                            successTotalText.setText(ApiHelper.formatCurrency(Double.parseDouble(transAmount)) +" ("+transAmountRemark+")");

                        }else if(statuscode.equalsIgnoreCase("201")){
                            // The list was cleared when the load started, so 201 shows no rows,
                            // only the totals and a pending toast.
                            adapter.notifyDataSetChanged();
                            int transCount=responseObject.getInt("totalcount");
                            String transCountRemark=responseObject.getString("totalcountremark");
                            String transAmount=responseObject.getString("totalamount");
                            String transAmountRemark=responseObject.getString("totalamountremark");
                            successCountText.setText(String.valueOf(transCount)+" ("+transCountRemark+")");
                            if(transAmount.equalsIgnoreCase("null")){transAmount="0";}
                            successTotalText.setText(ApiHelper.formatCurrency(Double.parseDouble(transAmount)) +" ("+transAmountRemark+")");
                            Toast.makeText(getContext(), R.string.pending_text, Toast.LENGTH_SHORT).show();
                        }else {
                            // The server's message is shown as it is; the summaries keep their
                            // previous text.
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a request error no message is shown and the list stays empty; only the
                    // indicators are stopped.
                    swipeRefresh.setRefreshing(false);
                    if(loadMode.equalsIgnoreCase("first") && progressDialog.isShowing()){progressDialog.cancel();}
                }
            });

            RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
            // Volley's DefaultRetryPolicy with 60000 ms, one retry and multiplier 1.0: the first
            // attempt waits 60 s and the retry 120 s.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        } else {
            // Offline, nothing is requested and the cleared list stays empty.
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
        // An empty mode skips the modal loader, and the response or error listener stops the
        // spinner started here.
        loadMode="";
        swipeRefresh.setRefreshing(true);
        loadHistory();
    }

}
