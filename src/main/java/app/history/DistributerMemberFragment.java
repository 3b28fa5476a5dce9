/*
 * Shows a distributor's members, filtered by a searchable spinner, in a pull-to-refresh
 * RecyclerView. onCreateView loads the list for the "all" filter and queues a second request whose
 * reply is handled by DistributerMemberResponseListener. Choosing a spinner item stores its value
 * in selectedFilter and reloads through loadMembers. A swipe refresh reloads with the same filter.
 * The listener classes get this fragment and update its public fields and views.
 */
package app.history;

import android.net.Uri;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.recharge.ui.MemberAdapter;
import com.bumptech.glide.Glide;
import app.network.VolleySingleton;

public class DistributerMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    public ProgressDialog progressDialog;
    public SearchableSpinner memberSpinner;
    public RecyclerView recyclerView;
    public MemberAdapter adapter;
    public List<HistoryItem> members;
    public LinearLayout contentLayout;
    public RelativeLayout errorLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView recordText;

    /**
     * loadState works as in the other list screens: "first" shows the progress dialog and ""
     * relies on the swipe spinner. selectedFilter is sent as the Memberid parameter and starts as
     * "all".
     */
    public String loadState = "", selectedFilter = "all";

    /**
     * spinnerValues is indexed by the selected spinner position, so it must be filled in the same
     * order as the spinner's items before the user can pick one.
     */
    public String[] spinnerValues, spinnerLabels;

    public DistributerMemberFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_distributer_my_menber, container, false);

        loadState = "first";

        // Get a reference to the RelativeLayout and the different views
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.lay_error_view);
        memberSpinner = (SearchableSpinner) rootView.findViewById(R.id.sp_select_member_my_member);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lay_distributer_my_member);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_distributer_my_member);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        recordText = (TextView)rootView.findViewById(R.id.txt_record_my_member_dist);

        members = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MemberAdapter(getContext(), members, getActivity(), this);
        recyclerView.setAdapter(adapter);
        // Starts the member list load with the initial "all" filter before the spinner's data
        // request below is queued.
        loadMembers(selectedFilter);

        String url = "https://www.portal.example/api/Distributormemberwall.aspx?ClientIDs=" + 25 + "&MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);
        // JsonObjectRequest with a null body performs a GET and hands a parsed JSONObject to
        // DistributerMemberResponseListener.
        com.android.volley.Request stringRequest = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new DistributerMemberResponseListener(this), new MemberListErrorListener(this));
        com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
        // 60 s timeout, one retry, backoff multiplier 1
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
        requestQueue.add(stringRequest);

        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the item at position 2 sends spinnerValues[2] as Memberid.
                // loadState is set to "first" so the progress dialog covers the reload.
                selectedFilter = spinnerValues[position];
                loadState = "first";
                loadMembers(selectedFilter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return rootView;
    }

    public void loadMembers(String filter) {
        members.clear();
        adapter.notifyDataSetChanged();
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The isShowing check stops a second dialog from stacking on one that is still open,
            // for example when a spinner pick arrives while the initial load is still running.
            if (loadState.equalsIgnoreCase("first") && (progressDialog == null || !progressDialog.isShowing())) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            }

            // Unlike the member-wall request, this URL carries the current filter as Memberid, so
            // each filter value gets its own list from the server.
            String url = "https://www.portal.example/api/distibutormymember.aspx?ClientIDs=" + 25 + "&MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password) + "&Memberid=" + filter;
            com.android.volley.Request jsonArrayRequest = new com.android.volley.toolbox.StringRequest(0, url, new DistributerMemberLoadResponseListener(this), new DistributerMemberLoadErrorListener(this));
            com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
            jsonArrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(jsonArrayRequest);
        } else {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Keeps selectedFilter, so a refresh reloads the list the user is viewing and does not
        // reset to "all".
        loadState = "";
        refreshLayout.setRefreshing(true);
        loadMembers(selectedFilter);
    }
}
