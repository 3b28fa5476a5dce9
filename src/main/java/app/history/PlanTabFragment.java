/*
 * Loads one category of recharge plans per tab. onCreateView builds an empty list and adapter,
 * then queues a browseplan.aspx request for the operator and circle held in ApiHelper. The reply
 * is filtered by category into plans, and the adapter is then notified. Subclasses can swap in
 * their own response or error listener through the two hooks, which run after the list, adapter
 * and loader exist.
 */
package app.history;

import android.net.Uri;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.PlanAdapter;

/**
 * A tab of the plan browser (BrowsePlanActivity): the plans of its category for the operator and
 * circle of the number being recharged (browseplan.aspx); a tap on a plan picks it (PlanAdapter).
 */
public class PlanTabFragment extends Fragment implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Compared ignoring case with each row's Category_Name, so "Topup" also keeps rows named
     * "TOPUP".
     */
    public final String category;
    public Context context;
    public RecyclerView recyclerView;
    public List<HistoryItem> plans;
    public PlanAdapter adapter;
    public ProgressDialog progressDialog;

    public PlanTabFragment(String category) {
        this.category = category;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, which runs before onCreateView, so the list, loader and request
        // below can use it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_browse_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new list is made each time the view is built; the adapter is given this list, which
        // onResponse later fills before notifying it.
        plans = new ArrayList<>();
        adapter = new PlanAdapter(context, plans);
        recyclerView.setAdapter(adapter);

        if (ApiHelper.isNetworkAvailable(context)) {
            // The loader is shown before responseListener() is called, so a subclass hook such as
            // PlanFragment's can pass it on.
            progressDialog = ProgressDialog.show(context, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // Colour 0 is fully transparent, so only the custom loader layout shows.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Glide.with(context).load(R.drawable.asclate_mini).into((ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader));
            String url = "https://www.portal.example/api/browseplan.aspx?Member_ID=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password)
                    + "&CircleId=" + ApiHelper.circleCode + "&OperatorCode=" + ApiHelper.operatorCode;
            // Both hooks run here, after recyclerView, plans, adapter and progressDialog are set;
            // PlanFragment depends on that order.
            StringRequest request = new StringRequest(Request.Method.GET, url, responseListener(), errorListener());
            // A 60-second timeout with one retry; the multiplier of 1.0 keeps the retry at 60
            // seconds as well.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            VolleySingleton.getRequestQueue(context).add(request);
        } else {
            // When offline, no loader is shown, no request is made and the list stays empty.
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /** The reply's handler: this tab, or the listener a tab of its own has. */
    protected Response.Listener responseListener() {
        return this;
    }

    protected Response.ErrorListener errorListener() {
        return this;
    }

    /** Lists the reply's plans of this tab's category. */
    @Override
    public void onResponse(String response) {
        // The loader is closed first, so it disappears whatever the reply holds.
        progressDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // When Status is anything but True, nothing is added and no message is shown.
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                JSONArray history = reply.getJSONArray("History");
                for (int i = 0; i < history.length(); i++) {
                    JSONObject row = history.getJSONObject(i);
                    // Rows of other categories are skipped, so each tab keeps only its own plans
                    // out of the shared reply.
                    if (row.getString("Category_Name").equalsIgnoreCase(category)) {
                        HistoryItem item = new HistoryItem();
                        item.description = row.getString("Description");
                        item.validity = row.getString("Validity");
                        item.plan = row.getString("Plan");
                        plans.add(item);
                    }
                }
                // One notify after the loop refreshes the whole list at once.
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Toast.makeText(context, "GetPlan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(context, "**GetPlan**", Toast.LENGTH_SHORT).show();
    }
}
