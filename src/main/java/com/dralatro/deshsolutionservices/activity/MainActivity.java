/*
 * Hosts the retailer home. On a fresh start it adds HomeFragment to uiContainer with itself as
 * host listener, and it keeps the title showing the app name whenever no pushed screen is on top.
 * The options menu adds a logout item that opens a Yes/No prompt. Yes leads to logout, which sends
 * a logout request when online, always clears the saved session keys, and restarts at
 * FirstActivity in a new task. Back pops pushed screens first; at the home it leaves only on a
 * second press within two seconds.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.api.LogoutErrorListener;
import app.api.LogoutResponseListener;
import app.callback.DialogDismissListener;
import app.callback.LogoutClickListener;
import app.history.HomeFragment;
import app.network.VolleySingleton;

/**
 * The retailer's home: the title and wallet balance over uiContainer, where HomeFragment stands and
 * the screens it opens are pushed, and bottomContainer for its pick lists. The menu logs out; Add
 * Money orders and pays through PaymentActivity (requestOrder, startPayment).
 */
public class MainActivity extends PaymentActivity implements HomeFragment.Callback {

    /**
     * Shows the app name at home and whatever setHeadTitle sets for a pushed screen; onBackPressed
     * puts the app name back once the back stack is empty.
     */
    public TextView titleText;
    public TextView walletBalanceText;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press at home only warn.
     */
    public long lastBackPressTime = 0;

    /** The logout confirmation: Yes logs out (LogoutClickListener), No closes it. */
    public class LogoutPrompt {
        /**
         * The outer activity, used as the dialog's context and exposed to the listeners that are
         * handed this prompt.
         */
        public final MainActivity mainActivity = MainActivity.this;

        public void show() {
            new AlertDialog.Builder(mainActivity)
                    .setTitle("Logout!!")
                    .setMessage("Are you sure you want to exit.")
                    .setPositiveButton("Yes", new LogoutClickListener(this))
                    .setNegativeButton("No", new DialogDismissListener(this))
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleText = findViewById(R.id.txt_app_name);
        walletBalanceText = findViewById(R.id.txt_wallet_balance);
        titleText.setText(ApiHelper.appName);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragments it held, so adding again would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.hostListener = this;
            // Committed without addToBackStack, so the home sits under every pushed screen and a
            // back-stack count of 0 means the home is showing.
            getSupportFragmentManager().beginTransaction().add(R.id.uiContainer, homeFragment, "Home").commit();
        }
    }

    public void setHeadTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches this item by R.id.action_logout.
        menu.add(Menu.NONE, R.id.action_logout, Menu.NONE, R.string.logout);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            new LogoutPrompt().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Tells the server, clears the saved session that FirstActivity reads, and starts FirstActivity. */
    public void logout() {
        if (ApiHelper.isNetworkAvailable(this)) {
            String url = "https://www.portal.example/api/logout.aspx?MobileNo=" + ApiHelper.phone;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new LogoutResponseListener(), new LogoutErrorListener(this));
            // Gives a 60 s timeout and one retry; the backoff multiplier of 1 keeps the retry's
            // timeout at 60 s.
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1));
            VolleySingleton.getRequestQueue(this).add(request);
        } else {
            Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // Runs whether the request was sent or not and before any reply arrives, so the local
        // session is cleared and the user leaves no matter what the server answers.
        getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE).edit()
                .remove("name").remove("id").remove("email").remove("phone").remove("password").remove("role")
                .remove("isLogged").apply();
        Intent intent = new Intent(this, FirstActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and every other in the task, so
        // back from FirstActivity cannot return to the logged-in home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Pops the top screen at once; at the home, a second press within 2 s leaves. */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // For example, a press at t=10000 with last=0 gives 10000 > 2000, so it warns and
            // records 10000. A press at 11500 gives 1500 ≤ 2000 and finishes. A press at 12500
            // gives 2500 and warns again.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                Toast.makeText(this, "Press back again to Exit", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            // The pop is immediate, so the count checked next already reflects it.
            fragmentManager.popBackStackImmediate();
            if (fragmentManager.getBackStackEntryCount() == 0) {
                // Only when the last pushed screen is gone does the title go back from its
                // setHeadTitle value to the app name.
                titleText.setText(ApiHelper.appName);
            }
        }
    }
}
