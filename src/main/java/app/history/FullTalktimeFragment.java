/*
 * Browses full-talktime recharge plans in a RecyclerView. onAttach stores the host context, which
 * onCreateView then uses for the layout manager, the adapter, the loader dialog and the request
 * queue. When the network is available it shows a loader dialog and queues a GET request built
 * from the member, circle and operator codes held in ApiHelper. TalktimePlanResponseListener and
 * FullTalktimeErrorListener both receive this fragment and the dialog.
 */
package app.history;

import android.net.Uri;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.recharge.ui.PlanAdapter;
import com.bumptech.glide.Glide;
import app.network.VolleySingleton;

public class FullTalktimeFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView in the fragment lifecycle, so it is non-null
     * while the view is built.
     */
    public Context context;

    public RecyclerView recyclerView;
    public List<HistoryItem> plans;
    public PlanAdapter adapter;

    public FullTalktimeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_full_talktime, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_browse_plan_full_talktime);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        plans = new ArrayList<>();
        plans.clear();
        adapter = new PlanAdapter(this.context, plans);
        recyclerView.setAdapter(adapter);

        // The context is cast to Activity for the network check, so the host must be an Activity.
        if (ApiHelper.isNetworkAvailable((Activity) context)) {
            if (ApiHelper.isNetworkAvailable((Activity) context)) {
                // The dialog is a local here; only the two listeners hold it after this method
                // returns, so they are responsible for dismissing it.
                ProgressDialog progressDialog = ProgressDialog.show(this.context, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this.context).load(R.drawable.asclate_mini).into(gifImageView);
                // The circle and operator codes are read from static fields in ApiHelper when the
                // view is created, so they must be set before this fragment is shown. Only the
                // password is URL-encoded.
                String url = "https://www.portal.example/api/browseplan.aspx?Member_ID=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password) + "&CircleId=" + ApiHelper.circleCode + "&OperatorCode=" + ApiHelper.operatorCode;
                com.android.volley.Request stringRequest = new com.android.volley.toolbox.StringRequest(0, url, new TalktimePlanResponseListener(this,progressDialog), new FullTalktimeErrorListener(this,progressDialog));
                com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(context);
                // 60 s timeout, one retry, backoff multiplier 1
                stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
                requestQueue.add(stringRequest);
            } else {
                Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for onCreateView and for the listeners, which read it through
        // this fragment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
