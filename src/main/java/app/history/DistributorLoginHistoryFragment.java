/*
 * Fragment that lists a distributor's login history, fetched with a Volley GET and shown through a
 * RecyclerView adapter over the items list. onCreateView builds the views and the adapter before
 * the first loadHistory, and a swipe calls loadHistory again. loadState decides which busy
 * indicator shows: "first" opens a blocking loader dialog, while a refresh clears it and relies on
 * the swipe spinner.
 */
package app.history;

import android.net.Uri;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.recharge.ui.LoginHistoryAdapter;

public class DistributorLoginHistoryFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    public RelativeLayout errorLayout;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyText;
    /**
     * This is empty until onCreateView sets "first". onRefresh resets it to "", so only the
     * initial load shows the loader dialog.
     */
    public String loadState = "";
    /**
     * Created in onCreateView and given to the adapter; loadHistory clears it before each request.
     */
    public List<HistoryItem> items;
    public LoginHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String param1 = args.getString(ARG_PARAM1);
            String param2 = args.getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_login_history, container, false);

        // Set before loadHistory so that the first request opens the loader dialog.
        loadState = "first";
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        contentLayout = (LinearLayout) view.findViewById(R.id.lay_distributer_login_history);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_login_history);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        emptyText = view.findViewById(R.id.txt_record_distributer_login_history);
        items = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LoginHistoryAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // This runs after the adapter is attached, because loadHistory clears items and notifies
        // the adapter.
        loadHistory();
        return view;
    }

    @Override
    public void onRefresh() {
        loadState = "";
        // The swipe spinner stands in for the loader dialog here, since loadState is no longer
        // "first".
        swipeRefreshLayout.setRefreshing(true);
        loadHistory();
    }

    /**
     * <p>Loads the distributor login history.</p>
     */
    public void loadHistory() {
        // remove all existing data
        items.clear();
        // The list is emptied and redrawn before the request, so old rows vanish while new ones
        // load. When offline, it stays empty.
        adapter.notifyDataSetChanged();

        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // Only the initial load opens a dialog; on a refresh progressDialog is not reassigned.
            if (loadState.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                com.bumptech.glide.Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            }
            // The phone and password come from ApiHelper's shared fields, and only the password is
            // URL-encoded. The ClientIDs value is fixed.
            String url = "https://www.portal.example/api/distibutorloginhistory.aspx?ClientIDs="
                    + "25"
                    + "&MobileNo=" + ApiHelper.phone
                    + "&Tpass=" + Uri.encode(ApiHelper.password);
            // Method 0 is Volley's GET.
            com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(0, url,
                    new LoginHistoryResponseListener(this), new LoginHistoryErrorListener(this));
            com.android.volley.RequestQueue queue = app.network.VolleySingleton.getRequestQueue(getContext());
            // The timeout is 60000 ms with one retry; with a multiplier of 1.0, Volley doubles the
            // timeout for that retry to 120000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    60000,
                    1,
                    1.0F));
            queue.add(request);
        } else {
            // When offline, the swipe spinner is stopped. On the first load no dialog was opened,
            // so none needs closing.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
