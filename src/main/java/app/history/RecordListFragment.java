/*
 * Base for the distributor report screens. onCreateView binds the list views and starts the first
 * load, and loadRecords sends one GET whose reply RecordListResponseListener turns into rows
 * through item(). Subclasses supply url() and may override item() for another row shape. items is
 * shared with the adapter by reference, so it is emptied and refilled in place, never replaced.
 * loadState decides whether the full-screen loader shows: "first" on the initial load, empty on
 * pull to refresh.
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
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;
import app.network.VolleySingleton;
import app.recharge.ui.RecordAdapter;

/**
 * A distributor report: the list that one request for the signed-in distributor fills, with the
 * loader on first load, pull to refresh, the record count and the empty view.
 */
public abstract class RecordListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created only when loadState is "first", so it stays null until a first load; the handlers
     * check for null before dismissing it.
     */
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    /**
     * The same list object the adapter was built with; it is cleared and refilled but never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    public List<HistoryItem> items = new ArrayList<>();
    public RelativeLayout errorLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView recordText;
    /**
     * "first" makes the next load show the loader; onRefresh empties it because the swipe spinner
     * already shows progress.
     */
    public String loadState = "";

    /** The list's address, up to the "?" that the session's MobileNo and Tpass follow. */
    public abstract String url();

    /** One row of the reply; a wallet or token move unless the list says otherwise. */
    public HistoryItem item(JSONObject row) throws JSONException {
        return RecordListResponseListener.transaction(row);
    }

    /**
     * A new handler per load. It stops the spinner and the loader and shows a generic message; the
     * list stays as loadRecords left it, already emptied.
     */
    public Response.ErrorListener errorListener() {
        return error -> {
            refreshLayout.setRefreshing(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(getContext(), R.string.somethingwentwrong, Toast.LENGTH_SHORT).show();
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_distributer_record_list, container, false);
        errorLayout = rootView.findViewById(R.id.lay_error_view);
        recyclerView = rootView.findViewById(R.id.recyclerView_distributer_record);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recordText = rootView.findViewById(R.id.txt_record_distributer);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        // Set after the adapter exists, because loadRecords notifies the adapter straight away.
        loadState = "first";
        loadRecords();
        return rootView;
    }

    public void loadRecords() {
        // Emptied before the network check, so an offline refresh also ends with an empty list.
        items.clear();
        adapter.notifyDataSetChanged();
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            if (loadState.equalsIgnoreCase("first")) {
                progressDialog = showLoader(this);
            }
            // Example: a url() of ".../x.aspx?" gives ".../x.aspx?MobileNo=<phone>&Tpass=<encoded
            // password>". Only the password is URL-encoded, and url() must end with "?" for the
            // query to parse.
            String url = url() + "MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password);
            Request<String> request = new StringRequest(Request.Method.GET, url, new RecordListResponseListener(this), errorListener());
            // A 60-second first timeout and one retry, so an unreachable server reaches the error
            // listener only after both attempts time out.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            VolleySingleton.getRequestQueue(getContext()).add(request);
        } else {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // An empty state skips the loader dialog; the swipe spinner shows instead, and the reply
        // or the error stops it.
        loadState = "";
        refreshLayout.setRefreshing(true);
        loadRecords();
    }

    /** The app's loader (custom_loader) over the fragment. */
    public static ProgressDialog showLoader(Fragment fragment) {
        // show() creates the dialog first, which setContentView needs before it can swap in the
        // custom layout.
        ProgressDialog dialog = ProgressDialog.show(fragment.getContext(), null, null, true);
        dialog.setContentView(R.layout.custom_loader);
        // A transparent window background, so only the custom layout's image is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView gifImageView = dialog.findViewById(R.id.gif_img_custom_loader);
        // Glide is bound to the fragment, so the image load follows the fragment's lifecycle.
        Glide.with(fragment).load(R.drawable.asclate_mini).into(gifImageView);
        return dialog;
    }
}
