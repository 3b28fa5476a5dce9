package app.history;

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
import app.recharge.ui.DeactiveMemberAdapter;
import c.d.a.b_2;
import core.network.VolleySingleton;

public class DeactiveMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public DeactiveMemberAdapter adapter;
    public List<HistoryItem> members;
    public LinearLayout contentLayout;
    public RelativeLayout errorLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView recordText;

    public String loadState = "";

    public DeactiveMemberFragment() {
        // Required empty public constructor
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        if (g != null) {
            g.getString("param1");
            g.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_distributer_deactive_member, container, false);

        loadState = "first";

        // Get a reference to the RelativeLayout and the different views
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.lay_error_view);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lay_distributer_deactiver_member);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_distributer_deactiver_member);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        recordText = (TextView)rootView.findViewById(R.id.txt_record_deactive_member_dist);

        members = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(m());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DeactiveMemberAdapter(m(), members);
        recyclerView.setAdapter(adapter);
        loadMembers();

        return rootView;
    }

    public void loadMembers() {

        members.clear();
        adapter.a.b();
        if (ApiHelper.isNetworkAvailable(h())) {
            if (loadState.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(m(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                b_2.c(m()).g(this).m(R.drawable.asclate_mini).u(gifImageView);
            }

            String url = "https://www.portal.example/api/distibutordeactivemember.aspx?ClientIDs=" + 25 + "&MobileNo=" + ApiHelper.phone + "&Tpass=" + ApiHelper.password;
            c.b.b.o jsonArrayRequest = new c.b.b.w.k_2(0, url, new DeactiveMemberResponseListener(this), new DeactiveMemberErrorListener(this));
            c.b.b.p requestQueue = VolleySingleton.getInstance(m());
            // 60 s timeout, one retry, backoff multiplier 1
            jsonArrayRequest.l = new c.b.b.f_2(60000, 1, 1.0F);
            requestQueue.a(jsonArrayRequest);
        } else {
            Toast.makeText(m(), C(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRefresh() {
        loadState = "";
        refreshLayout.setRefreshing(true);
        loadMembers();
    }
}
