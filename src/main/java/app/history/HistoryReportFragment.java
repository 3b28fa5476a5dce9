package app.history;

import android.net.Uri;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.RecordAdapter;

/**
 * A report of the History screen on the pattern of Recharge History: the member's records between
 * the From and To dates of the filter sheet (the From date rides in todate, the To date in
 * fromdate), with the count and total of the successful ones, the empty view when there is none,
 * pull to refresh, and the status or channel choice where the report's sheet has one. A report
 * gives its address and row, and hooks its own listeners on the sheet (sheet()); the ones it does
 * not give close the sheet, pick a date or search as the other reports do.
 */
public abstract class HistoryReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public List<HistoryItem> items = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    public TextView totalText, countText;
    public ProgressBar successProgress;
    public BottomSheetDialog dialog;
    public TextView fromDateInput, toDateInput;
    public DatePickerDialog datePickerDialog;
    public String loadType = "", fromDate = "", toDate = "", status = "all", platform = "all";

    /** The report's address, up to the "?" that the member and the filter follow. */
    public abstract String url();

    /** The sheet: the dates, with the status or channel choice where the report has one. */
    public int sheetLayout() {
        return R.layout.bottomsheetdialog_bbps_history_layout;
    }

    public RecyclerView.Adapter<?> adapter() {
        return new RecordAdapter(getContext(), items);
    }

    /** One row of the reply; a transaction (RecordListResponseListener) unless the report says otherwise. */
    public HistoryItem item(JSONObject row) throws JSONException {
        return RecordListResponseListener.transaction(row);
    }

    /** What the report adds to the loader and the refresh stopping when no reply comes. */
    public Response.ErrorListener errorListener() {
        return error -> Toast.makeText(getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
    }

    public String filter() {
        return "&status=" + status + "&view=" + platform;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_report, container, false);
        errorLayout = view.findViewById(R.id.lay_error_view);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        totalText = view.findViewById(R.id.txt_total_success);
        countText = view.findViewById(R.id.txt_total_success_transcation);
        successProgress = view.findViewById(R.id.pb_success);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_report);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = adapter();
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_fab_report).setOnClickListener(v -> showSheet());
        loadType = "first";
        loadData();
        return view;
    }

    public void showSheet() {
        Calendar calendar = Calendar.getInstance();
        View sheet = getLayoutInflater().inflate(sheetLayout(), null);
        dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(sheet);
        dialog.setCancelable(false);
        fromDateInput = sheet.findViewById(R.id.txt_dof);
        toDateInput = sheet.findViewById(R.id.txt_dot);
        fromDateInput.setText(fromDate);
        toDateInput.setText(toDate);
        check(sheet.findViewById(R.id.rdGroup), status);
        check(sheet.findViewById(R.id.rdGroup_transcation_via), platform);
        sheet(sheet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        BottomSheetBehavior.from((View) sheet.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /** Hooks the sheet's close icon, date rows and search; a report replaces these with its own listeners. */
    public void sheet(View sheet, int year, int month, int day) {
        sheet.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(v -> showDatePicker(this, fromDateInput, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(v -> showDatePicker(this, toDateInput, year, month, day));
        sheet.findViewById(R.id.btn_search).setOnClickListener(v -> {
            loadType = "first";
            fromDate = fromDateInput.getText().toString();
            toDate = toDateInput.getText().toString();
            loadData();
            dialog.dismiss();
        });
    }

    /** Checks the choice whose label begins as value does ("fail" checks "Failed"). */
    public static void check(RadioGroup group, String value) {
        String key = value.length() > 3 ? value.substring(0, 3) : value;
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            RadioButton choice = (RadioButton) group.getChildAt(i);
            if (choice.getText().toString().regionMatches(true, 0, key, 0, key.length())) {
                group.check(choice.getId());
            }
        }
    }

    public static void showDatePicker(HistoryReportFragment fragment, TextView dateText, int year, int month, int day) {
        fragment.datePickerDialog = new DatePickerDialog(fragment.getContext(), new TextDateSetListener(fragment, dateText), year, month, day);
        fragment.datePickerDialog.show();
    }

    public void loadData() {
        items.clear();
        adapter.notifyDataSetChanged();
        if (!ApiHelper.isNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadType.equalsIgnoreCase("first")) {
            progressDialog = RecordListFragment.showLoader(this);
        }
        String url = url() + "memberid=" + ApiHelper.memberId + "&tpass=" + Uri.encode(ApiHelper.password)
                + "&todate=" + fromDate + "&fromdate=" + toDate + filter();
        Request<String> request = new StringRequest(Request.Method.GET, url, response -> {
            RecordListResponseListener.show(response, items, adapter, progressDialog, swipeRefresh, errorLayout, countText, this::item);
            RechargeHistoryResponseListener.showTotals(items, "success", totalText, countText, successProgress);
        }, error -> {
            swipeRefresh.setRefreshing(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            errorListener().onErrorResponse(error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(getContext()).add(request);
    }

    @Override
    public void onRefresh() {
        loadType = "";
        swipeRefresh.setRefreshing(true);
        loadData();
    }
}
