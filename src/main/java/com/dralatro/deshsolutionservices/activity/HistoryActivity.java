/*
 * Shows a four-column grid of report titles and, when one is tapped, opens the matching history
 * fragment in a frame below, provided the device is online. onCreate wires up the grid, a
 * tap-detecting touch listener and the back button, then sends a GET request to the allow-report
 * endpoint while a loader dialog is shown. The response and error listeners receive that dialog
 * and this activity. A tap maps the grid position into historyTitles and then looks up the title
 * in a string switch. showFragment swaps the fragment and puts it on the back stack, and
 * onBackPressed pops it and sets the header title back to "History".
 */
package com.dralatro.deshsolutionservices.activity;

import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import app.network.VolleySingleton;
import app.recharge.ui.MenuAdapter;
import app.util.ViewUtils;
import com.mobile.app.api.AllowReportErrorListener;
import com.mobile.app.api.AllowReportResponseListener;
import app.api.ApiHelper;
import com.mobile.app.fragment.AadharPayHistoryFragment;
import app.history.AddMoneyReportFragment;
import com.mobile.app.fragment.AepsSettlementHistoryFragment;
import app.history.BalanceHistoryFragment;
import app.history.BbpsHistoryFragment;
import com.mobile.app.fragment.CashDepositReportFragment;
import com.mobile.app.fragment.CreditCardHistoryFragment;
import app.history.HathwayReportFragment;
import com.mobile.app.fragment.DthHistoryFragment;
import app.history.InsuranceHistoryFragment;
import com.mobile.app.fragment.MiniStatementHistoryFragment;
import com.mobile.app.fragment.PanHistoryFragment;
import app.history.RechargeHistoryFragment;
import app.history.ReportFragment;
import app.history.DmtHistoryFragment;
import app.model.ShortcutItem;

import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public RecyclerView gridHistory;
    public TextView titleText;
    public MenuAdapter adapter;

    /**
     * Read by adapter position on each tap, so it must line up index for index with the grid
     * items; the titles must exactly match the switch labels below.
     */
    public String[] historyTitles;
    public ArrayList<ShortcutItem> historyItems = new ArrayList();

    public HistoryActivity() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.titleText.setText("History");
    }

    /**
     * The result depends only on the context passed in; it is true only when an active network
     * exists and reports itself connected, so a null active network counts as offline.
     */
    public static boolean isNetworkAvailable(HistoryActivity historyActivity, Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Replaces whatever is in fram_layout and puts the transaction on the back stack under the
     * same tag, so the back button pops it with the pop animations rather than closing the
     * activity.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        ft.replace(R.id.fram_layout, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        this.getSupportActionBar().hide();
        this.backButton = (ImageView)findViewById(R.id.img_back);
        this.titleText = (TextView)findViewById(R.id.txt_title);
        this.gridHistory = (RecyclerView)findViewById(R.id.grid_history);
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.fram_layout);
        this.gridHistory.setHasFixedSize(true);
        // Four columns: position 5, for example, is the second cell of the second row, and it
        // still maps straight to historyTitles[5].
        this.gridHistory.setLayoutManager(new GridLayoutManager(this, 4));
        // A single-tap detector, so that only a finished tap opens a report, while drags and
        // flings pass through to the grid's scrolling.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        this.gridHistory.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The touch is mapped to the grid cell under the finger; touches between cells
                // find no child and are left to the RecyclerView.
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    int currentPosition = rv.getChildAdapterPosition(childView);
                    // The adapter position indexes the title array directly; for example, a tap on
                    // the third cell looks up historyTitles[2].
                    String reportName = historyTitles[currentPosition];
                    Fragment fragment = null;
                    new AnimatorSet();
                    HistoryActivity.this.getSupportFragmentManager();
                    // Matching is exact and case-sensitive. Some titles use the static
                    // isNetworkAvailable above and others use ApiHelper's check. Cash Deposit,
                    // Cash Withdrawal, Balance Enquiry and Hathway open their fragments without
                    // changing the header text.
                    switch(reportName) {
                        case "Recharge History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Recharge History");
                                fragment = new RechargeHistoryFragment();
                                showFragment(fragment, "Recharge History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "DTH History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("DTH History");
                                fragment = new DthHistoryFragment();
                                showFragment(fragment, "DTH History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "BBPS History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("BBPS History");
                                fragment = new BbpsHistoryFragment();
                                showFragment(fragment, "BBPS History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "AEPS Settlement History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("AEPS Settlement History");
                                AepsSettlementHistoryFragment aepsSettlementFragment = new AepsSettlementHistoryFragment();
                                showFragment(aepsSettlementFragment, "AEPS Settlement History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Cash Deposit Report":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                CashDepositReportFragment cashDepositFragment = new CashDepositReportFragment();
                                showFragment(cashDepositFragment, "Cash Deposit Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Cash Withdrawal Report":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                ReportFragment reportFragment = new ReportFragment();
                                showFragment(reportFragment, "Cash Withdrawal Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Balance Enquiry Report":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                BalanceHistoryFragment balanceHistoryFragment = new BalanceHistoryFragment();
                                showFragment(balanceHistoryFragment, "Balance Enquiry Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Insurance History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Insurance History");
                                fragment = new InsuranceHistoryFragment();
                                showFragment(fragment, "Insurance History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Credit Card History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Credit Card History");
                                fragment = new CreditCardHistoryFragment();
                                showFragment(fragment, "Credit Card History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "DMT History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("DMT History");
                                fragment = new DmtHistoryFragment();
                                showFragment(fragment, "DMT History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // The label ends with a trailing space, so the grid title must carry the
                        // same space to reach this case.
                        case "Mini Statement History ":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                titleText.setText("Mini Statement History ");
                                fragment = new MiniStatementHistoryFragment();
                                showFragment(fragment, "Mini Statement History ");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Aadhar Pay History":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                titleText.setText("Aadhar Pay History");
                                fragment = new AadharPayHistoryFragment();
                                showFragment(fragment, "Aadhar Pay History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Pan(UTI) History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Pan(UTI) History");
                                fragment = new PanHistoryFragment();
                                showFragment(fragment, "Pan(UTI) History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Add Money Report":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                titleText.setText("Add Money Report");
                                fragment = new AddMoneyReportFragment();
                                showFragment(fragment, "Add Money Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Hathway Report":
                            if (ApiHelper.isNetworkAvailable(HistoryActivity.this)) {
                                fragment = new HathwayReportFragment();
                                showFragment(fragment, "Hathway Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Any title without a case here, including one that differs only in
                        // spacing or case, shows the coming-soon dialog instead.
                        default:
                            ApiHelper.showComingSoonDialog(HistoryActivity.this);
                            break;
                    }
                    // Returning true takes over the event stream so the tap is not also handled as
                    // a scroll; false below leaves the grid's normal touch handling alone.
                    return true;
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Offline, no request is made and only a toast is shown; the grid still gets its touch and
        // back-button wiring below.
        if(ApiHelper.isNetworkAvailable(this)) {
            // Indeterminate, non-cancelable progress dialog whose content is replaced by a custom
            // loader layout with an animated image; the listeners get this dialog.
            ProgressDialog dialog = ProgressDialog.show(this, null, null, true);
           ImageView loader= (ImageView) ViewUtils.findDialogView(
                    0, ViewUtils.setContentLayout(dialog, R.layout.custom_loader), dialog, R.id.gif_img_custom_loader);

            Glide.with(this).load(R.drawable.asclate_mini).into(loader);
            String url = "http://service.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=allowreport";
            // Method 0 is a Volley GET with no body; the JSON reply goes to
            // AllowReportResponseListener and failures go to AllowReportErrorListener.
            Request reportRequest = new JsonObjectRequest(0,url,null,new AllowReportResponseListener(dialog, HistoryActivity.this),new AllowReportErrorListener(dialog,HistoryActivity.this));
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(this);
            // 60-second timeout, one retry, and a backoff multiplier of 1.0, so the retry waits
            // the same 60 s.
            reportRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,1.0f));
            requestQueue.add(reportRequest);
        }else {
            Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; it closes the whole activity,
        // unlike the system back press, which pops one fragment first.
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }
}
