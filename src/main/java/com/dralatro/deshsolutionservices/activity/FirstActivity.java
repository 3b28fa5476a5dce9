/*
 * Runs the app's entry screen: it loads the client's screen designs, gets runtime permissions,
 * checks the expiry flag and the store version, then shows the splash or the login UI and sends
 * the user on by role. When online, onCreate stores client settings in SharedPreferences and
 * queues up to 24 design requests on the shared Volley queue. It then either asks for permissions
 * or calls checkExpiryDate directly; permission results lead to the same check or straight to the
 * UI. The expiry check starts a background scrape of the store page, whose result feeds
 * checkVersionUpdate, and that picks showSplash, showMainUi or an update prompt. The login screen
 * also connects to the Credentials API to offer saved logins, and a separate task downloads an
 * update package, keeps it only if its signatures match the installed app, and hands it to the
 * system installer.
 */
package com.dralatro.deshsolutionservices.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.alert.DialogStyle;
import app.alert.FancyAlertDialog;
import app.alert.IconVisibility;

import app.api.ApiHelper;
import app.api.CredentialErrorHandler;
import app.api.CredentialResponseHandler;
import app.api.LoginErrorHandler;
import app.api.LoginResponseHandler;

import app.callback.AboutUsDesignListener;
import app.callback.AboutUsErrorListener;
import app.callback.AppUpdateCallback;
import app.callback.BroadbandDesignErrorHandler;
import app.callback.BroadbandDesignResponseHandler;
import app.callback.BusDesignErrorListener;
import app.callback.BusDesignListener;
import app.callback.ChallanDesignErrorHandler;
import app.callback.ChallanDesignResponseHandler;
import app.callback.ChangePasswordDesignErrorListener;
import app.callback.ChangePasswordDesignResponseListener;
import app.callback.PermissionRationaleCancelListener;
import app.callback.CredentialResultCallback;
import app.callback.CreditCardDesignErrorHandler;
import app.callback.CreditCardDesignHandler;
import app.callback.DashboardDesignErrorListener;
import app.callback.DashboardDesignListener;
import app.callback.DataCardDesignErrorListener;
import app.callback.DataCardDesignListener;
import app.callback.DthDesignErrorListener;
import app.callback.DthDesignResponseListener;
import app.callback.ElectricityDesignErrorListener;
import app.callback.ElectricityDesignResponseListener;
import app.callback.FingerPrintDesignErrorHandler;
import app.callback.FingerPrintDesignResponseHandler;
import app.callback.FinishActivityCallback;
import app.callback.FinishActivityRetryCallback;
import app.callback.FinishAffinityCallback;
import app.callback.FlightDesignErrorListener;
import app.callback.FlightDesignResponseListener;
import app.callback.GasDesignErrorListener;
import app.callback.GasDesignListener;
import app.callback.GooglePlayDesignErrorHandler;
import app.callback.GooglePlayDesignResponseHandler;
import app.callback.HelpDesignResponseListener;
import app.callback.HelpSupportErrorListener;
import app.callback.InsuranceDesignErrorHandler;
import app.callback.InsuranceDesignResponseHandler;
import app.callback.LandlineDesignErrorHandler;
import app.callback.LandlineDesignResponseHandler;
import app.callback.MetroDesignErrorHandler;
import app.callback.MetroDesignResponseHandler;
import app.callback.NavigationViewDesignListener;
import app.callback.NavigationViewErrorListener;
import app.callback.PermissionRationaleListener;
import app.callback.RechargeDesignErrorListener;
import app.callback.RechargeDesignListener;
import app.callback.RegistrationDesignErrorListener;
import app.callback.RegistrationDesignHandler;
import app.callback.SplashLoginDesignErrorHandler;
import app.callback.SplashLoginDesignListener;
import app.callback.TrainDesignErrorHandler;
import app.callback.TrainDesignResponseHandler;
import app.callback.WaterDesignErrorListener;
import app.callback.WaterDesignHandler;

import app.config.Constants;

import app.history.ForgotPasswordFragment;
import app.history.ListFragment;
import app.history.LoginFragment;
import app.history.LoginFragment2;
import app.history.RegistrationFragment;
import app.history.SplashFragment;

import app.network.VolleySingleton;

import app.util.ViewUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.bumptech.glide.Glide;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dralatro.deshsolutionservices.R;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Hosts both login fragments, which call back through the two fragment interfaces, and listens to
 * the auto-managed GoogleApiClient built in showMainUi. Most state lives in public fields, and the
 * many listener objects from app.callback and app.api are constructed with this activity as their
 * argument.
 */
public class FirstActivity extends AppCompatActivity implements LoginFragment2.HostCallback, LoginFragment.LoginCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Zero used in several roles: the flag passed to ViewUtils.showMessage, the client id for
     * enableAutoManage, the index of the first listed fragment, and the comparison for an empty
     * fragment list or an empty permissions array.
     */
    public final static int DEFAULT_FLAG = 0x00;

    /**
     * Holds the last Status string from the version response. "True" continues to the UI or the
     * update dialog, "False" toasts the server message, and any other value toasts a generic
     * error.
     */
    public String status = "";
    /**
     * Installed versionName, read from PackageManager in onCreate only on the online path. It
     * stays empty if the lookup fails, and checkVersionUpdate compares it with the store version.
     */
    public String versionName = "";
    /**
     * Overwritten only when the response carries a non-empty version_update_type; otherwise it
     * keeps its previous value, which starts empty.
     */
    public String updateType = "";

    /**
     * Created by ApkDownloadTask.onPreExecute and dismissed in its onPostExecute; it is null until
     * the first download starts.
     */
    public ProgressDialog progressDialog;
    /**
     * Made visible in onCreate while the first requests run, and hidden as soon as the version
     * response reports Status True.
     */
    public RelativeLayout splashLayout;
    public ImageView gifImageView;
    /**
     * Opened in onCreate under prefsName. showSplash's delayed runnable, both login calls and
     * openRoleActivity read it, so onCreate must have run before any of them.
     */
    public SharedPreferences prefs;
    /**
     * phone keeps the number last passed to openAuthFragment and is forwarded to the
     * forgot-password screen. prefsName names the preferences file opened in onCreate, and
     * checkVersionUpdate reopens the same file by the same literal.
     */
    public String phone = "", prefsName = "com.example.gpstracker.prefs";
    /**
     * Six-digit hex colour for the action-bar titles, computed at the end of onCreate; it is empty
     * before that, which leaves the font colour attribute blank.
     */
    public String colorHex = "";

    /**
     * Each call to openAuthFragment creates a new fragment and overwrites the matching one of
     * these two references.
     */
    public RegistrationFragment registrationFragment;
    public LoginFragment loginFragment;

    /**
     * isResolving and isRequesting are saved in onSaveInstanceState and restored in onCreate.
     * onConnected sets isRequesting, and onActivityResult clears isResolving after every result.
     */
    public boolean isResolving;
    public boolean isRequesting;
    /**
     * Built in showMainUi when the "UI" fragment is first installed; onConnected passes it to the
     * credential request.
     */
    public GoogleApiClient apiClient;

    /**
     * Created at the end of onCreate; onBackPressed reads its isBlocking flag before anything
     * else.
     */
    public ListFragment appState;

    // the expiry check's response listener; its dialog buttons close this activity
    public abstract class ClosePrompt implements Response.Listener {
        /**
         * Captures the enclosing activity, so a callback built with the listener itself as its
         * argument can still reach this activity through the field.
         */
        public final FirstActivity firstActivity = FirstActivity.this;
    }

    // the version check's response listener; its dialog buttons update or close the app
    public abstract class UpdatePrompt implements Response.Listener {
        /**
         * Same capture as in ClosePrompt; the update and close callbacks of the version dialog
         * receive the listener and reach the activity through this field.
         */
        public final FirstActivity firstActivity = FirstActivity.this;
    }


    /**
     * Asks the design API for the expiry flag; offline it only shows the offline message. If the
     * first object of the JSON array has ExpDate "True", the flow goes on to the store-version
     * check; any other value shows a non-cancelable expiry dialog, and unparsable or incomplete
     * JSON ends in a toast. It runs either from onCreate, when every permission is already
     * granted, or from onRequestPermissionsResult after the grant.
     */
    public void checkExpiryDate() {
        if (ApiHelper.isNetworkAvailable(this)) {
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(this);

            // Method 0 is Volley's GET. A StringRequest delivers the raw body as a String, so the
            // JSON is parsed by hand below and any parse error reaches the catch, not the error
            // listener.
            Request stringRequest = new com.android.volley.toolbox.StringRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=checkexpiredate", new ClosePrompt() {
                @Override
                public void onResponse(Object response) {
                    String jsonString = (String) response;

                    try {
                        //generate the json object to get values one by one...
                        JSONArray jsonArray = new JSONArray(jsonString);

                        // Only the first element is read; an empty array throws JSONException,
                        // which the catch turns into the server-error toast.
                        JSONObject ServerDate = jsonArray.getJSONObject(0);
                        String exipredate = ServerDate.getString("ExpDate");
                        if (exipredate.equalsIgnoreCase("True")) {
                            String url;
                            url = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                            // The task's network work runs off the main thread, and its
                            // onPostExecute is queued on the main thread. It cannot run before
                            // this onResponse returns, so userType below is already set when
                            // checkVersionUpdate runs.
                            new PlayStoreVersionTask(url).execute();
                            // A missing Template_id key throws JSONException after the version
                            // task has already started, so the server-error toast can appear while
                            // the version check still proceeds.
                            if (!ServerDate.getString("Template_id").equalsIgnoreCase("")) {
                                ApiHelper.userType = ServerDate.getString("Template_id");
                            }
                        } else {
                            FancyAlertDialog.Builder alert = new FancyAlertDialog.Builder(FirstActivity.this);
                            alert.title = "Expiry Information";
                            alert.message = "Kindly inform you your Application is expired. Please conect to Admin(Application Provider).";
                            alert.positiveText = "Ok";
                            alert.negativeText = "Ignore";
                            alert.style = DialogStyle.POP;
                            alert.cancelable = false;
                            alert.iconRes = R.drawable.ic_info_white;
                            alert.iconVisibility = IconVisibility.Visible;
                            // Inside this anonymous listener, this is the ClosePrompt, not the
                            // activity, so both callbacks receive the listener, whose
                            // firstActivity field holds the enclosing activity.
                            alert.positiveListener = new FinishActivityRetryCallback(this);
                            alert.negativeListener = new FinishActivityCallback(this);
                            alert.build();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(FirstActivity.this, "Server Error... Please try again some time later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(FirstActivity.this, "**Expiredate_verify**", Toast.LENGTH_SHORT).show();
                }
            });
            // The timeout starts at 60000 ms with one retry and a backoff multiplier of 1.0.
            // Volley grows the timeout by itself times the multiplier, so the retry waits up to
            // 120000 ms, and a failure after that reaches the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(stringRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }

    /**
     * Compares the installed versionName with appVersion, which is the scraped store version or
     * the "1.0" fallback from PlayStoreVersionTask. Equal versions lead to the EXIT check and then
     * to the splash or the login UI; a difference shows the update dialog. Example: an installed
     * "2.3" checked against the fallback "1.0" prompts for an update even though no store version
     * was found.
     */
    public void checkVersionUpdate(final String appVersion) {

        if (ApiHelper.isNetworkAvailable(this)) {
            Request jsonObjectRequest;
            // JsonArrayRequest parses the body itself, so onResponse receives a JSONArray. A body
            // that is not a JSON array goes to the error listener instead.
            jsonObjectRequest = new JsonArrayRequest(0, "http://portal.example/servicesapi.aspx?ClientIDs=" + "25" + "&type=VersionUpdate", null, new UpdatePrompt() {
                @Override
                public void onResponse(Object response) {
                    JSONArray jsonArray = (JSONArray) response;

                    try {
                        JSONObject object = jsonArray.getJSONObject(0);
                        status = object.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            // The splash overlay from onCreate is hidden as soon as the server
                            // says True, before the UI or the update dialog appears; for any other
                            // status it stays visible.
                            splashLayout.setVisibility(View.GONE);
                            if (!object.getString("version_update_type").equalsIgnoreCase("")) {
                                updateType = object.getString("version_update_type");
                            }
                            // Whole-string comparison ignoring case, so "2.3" and "2.3.0" count as
                            // different and lead to the update dialog.
                            if (versionName.equalsIgnoreCase(appVersion)) {
                                prefs = getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE);

                                // An EXIT extra in the launching intent finishes the activity and
                                // ends the process before any UI is shown.
                                if (getIntent().getBooleanExtra("EXIT", false)) {
                                    finish();
                                    System.exit(1);
                                } else if (prefs.getBoolean("isLogged", false) || !ApiHelper.isLoggedIn) {
                                    showSplash();
                                } else {
                                    showMainUi();
                                }

                            } else {
                                FancyAlertDialog.Builder alert = new FancyAlertDialog.Builder(FirstActivity.this);
                                alert.title = "Update available";
                                alert.message = "A quick update is available. Would you like  to update it ?";
                                alert.negativeText = "Ignore";
                                alert.positiveText = "Update";
                                alert.style = DialogStyle.POP;
                                alert.cancelable = false;
                                alert.iconRes = R.drawable.ic_info_white;
                                alert.iconVisibility = IconVisibility.Visible;
                                // As in checkExpiryDate, this is the listener, not the activity;
                                // the Update button gets AppUpdateCallback and Ignore gets
                                // FinishAffinityCallback.
                                alert.positiveListener = new AppUpdateCallback(this);
                                alert.negativeListener = new FinishAffinityCallback(this);
                                alert.build();
                            }
                        } else if (status.equalsIgnoreCase("False")) {
                            String message1 = object.getString("Message");
                            if (object.getString("Message").equalsIgnoreCase("")) {
                                message1 = "";
                            }
                            // The server message is concatenated straight onto the suffix, with no
                            // separator between them.
                            Toast.makeText(FirstActivity.this, message1 + "Version update verify", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FirstActivity.this, getString(R.string.somethingwentwrong) + "Version update verify", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(FirstActivity.this, "**Version_update_verify**", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(jsonObjectRequest);

        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    /**
     * Adds the splash fragment into relativeLayout1 without a back-stack entry. After 2000 ms it
     * either re-logs in through ApiHelper with the stored preferences or moves on to showMainUi.
     * Because the runnable reads prefs, onCreate must already have opened them.
     */
    public void showSplash() {
        Objects.requireNonNull(getSupportActionBar()).hide();

        SplashFragment fragment = new SplashFragment();
        FragmentManager manager = getSupportFragmentManager();
        Objects.requireNonNull(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        // add leaves any existing fragment in place; the later replace in showMainUi swaps out
        // everything in the container for the "UI" fragment.
        transaction.add(R.id.relativeLayout1, fragment, "Splash");
        transaction.commit();
        // new Handler() binds to the calling thread's looper, here the main thread, so the check
        // runs on the UI thread. The post is not cancelled if the activity finishes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prefs.getBoolean("isLogged", false)) {
                    ApiHelper.reLogin(prefs, FirstActivity.this);
                } else {
                    showMainUi();
                }
            }
        }, 2000);
    }

    /**
     * Installs the login fragment under the tag "UI" and builds the Credentials API client. If the
     * first fragment the manager lists already carries that tag, nothing happens, and offline it
     * only shows the offline message. The client is auto-managed, so it connects with the activity
     * and onConnected then asks for saved credentials.
     */
    public void showMainUi() {
        if (isNetworkAvailable(this)) {
            FragmentManager manager = getSupportFragmentManager();
            Objects.requireNonNull(manager);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment fragment = null;
            // Before any fragment is added the list is empty; fragment then stays null and the tag
            // check treats the screen as lacking a "UI" fragment.
            if (null != fragments && fragments.size() != DEFAULT_FLAG) {
                fragment = fragments.get(DEFAULT_FLAG);
            }
            String tag;
            if (fragment == null) {
                tag = null;
            } else {
                tag = fragment.getTag();
            }
            // Only the first listed fragment is checked. For example, with the splash first (tag
            // "Splash") a new login fragment is installed and the client rebuilt, even if a "UI"
            // fragment exists further down.
            if ((tag == null) || (!tag.equals("UI"))) {
                LoginFragment2 loginFragment2 = new LoginFragment2();
                // The fragment calls back through HostCallback, so the host is assigned before the
                // transaction commits.
                loginFragment2.hostActivity = this;

                transaction.replace(R.id.relativeLayout1, loginFragment2, "UI");
                // Back-stack entry "UI"; when it is the only entry left, onBackPressed finishes
                // the activity rather than popping it.
                transaction.addToBackStack("UI");
                transaction.commit();
                CredentialsOptions.Builder builder = new CredentialsOptions.Builder();
                // forceEnableSaveDialog makes the Credentials API show its save prompt for this
                // client.
                builder.forceEnableSaveDialog();
                CredentialsOptions options = builder.build();
                try {
                    GoogleApiClient.Builder client = new GoogleApiClient.Builder(this);
                    client.addConnectionCallbacks(this);
                    // enableAutoManage ties connecting and disconnecting to this activity's
                    // lifecycle and routes failures to onConnectionFailed. An exception while
                    // building is only logged, and apiClient then keeps its earlier value.
                    client.enableAutoManage(this, DEFAULT_FLAG, this);
                    client.addApi(Auth.CREDENTIALS_API, options);
                    apiClient = client.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }

    /**
     * Opens the forgot-password fragment under the tag and back-stack name "Forgot", passing the
     * last phone from openAuthFragment as "Phone". That value is empty if openAuthFragment has not
     * run yet.
     */
    public void showForgotPassword() {
        // Html.fromHtml with a font tag colours the action-bar title using colorHex; the same
        // pattern is used for the Login, Registration and Welcome titles.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Forgot Password  </font>").toString()));
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        FragmentManager manager = getSupportFragmentManager();
        Objects.requireNonNull(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment f = new ForgotPasswordFragment();
        f.setArguments(bundle);
        transaction.replace(R.id.relativeLayout1, f, "Forgot");
        transaction.addToBackStack("Forgot");
        transaction.commit();
    }

    /**
     * Logs in with a saved Credential while a blocking GIF loader is shown. The loader dialog is
     * handed to both handlers, along with prefs, this activity and the password for the response
     * handler. The mobile number goes into the query string unchanged, while the password is
     * percent-encoded with Uri.encode: "a&b" becomes "a%26b", so it still arrives as one
     * parameter.
     */
    public void loginWithCredentialLoader(Credential credential) {
        if (ApiHelper.isNetworkAvailable(this)) {

            Request jsonObjectRequest;
            final String mobile = credential.getId();
            final String password = credential.getPassword();
            // Indeterminate dialog with no title or message; the custom loader layout is set into
            // it and the GIF drawable is loaded into its image view by Glide.
            ProgressDialog pDialog = ProgressDialog.show(FirstActivity.this, null, null, true);
            ImageView imageView = (ImageView) ViewUtils.findDialogView(0, ViewUtils.setContentLayout(pDialog, R.layout.custom_loader), pDialog, R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            String url = "https://www.shop.example/api/Loginapi.aspx?ClientIDs=" + "25" + "&mobileno=" + mobile + "&password=" + Uri.encode(password) + "&IMEI=" + "" + "&Login_Type=" + 1;
            LoginResponseHandler responseHandler = new LoginResponseHandler(pDialog, mobile, prefs, FirstActivity.this, password);
            LoginErrorHandler errorHandler = new LoginErrorHandler(pDialog, FirstActivity.this);
            jsonObjectRequest = new JsonArrayRequest(0, url, null, responseHandler, errorHandler);
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
            requestQueue.add(jsonObjectRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    /**
     * Sends the same login request as loginWithCredentialLoader but shows no dialog, so its
     * handlers get no dialog. onActivityResult takes this path once the credential picker returns
     * a Credential.
     */
    public final void loginWithCredential(Credential credential) {
        if (ApiHelper.isNetworkAvailable(this)) {

            Request jsonObjectRequest;

            final String mobile = credential.getId();
            final String password = credential.getPassword();

            String url = "https://www.shop.example/api/Loginapi.aspx?ClientIDs=" + "25" + "&mobileno=" + mobile + "&password=" + Uri.encode(password) + "&IMEI=" + "" + "&Login_Type=" + 1;
            CredentialResponseHandler responseHandler = new CredentialResponseHandler(mobile, prefs, FirstActivity.this, password);
            CredentialErrorHandler errorHandler = new CredentialErrorHandler(FirstActivity.this);
            jsonObjectRequest = new JsonArrayRequest(0, url, null, responseHandler, errorHandler);
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
            requestQueue.add(jsonObjectRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    /**
     * Replaces the container with either the login fragment (tag "Login") or the registration
     * fragment (tag "Registration"), passing phone_no as the "Phone" argument and storing it in
     * phone. Only the login fragment gets this activity as its callback.
     */
    public void openAuthFragment(boolean login, String phone_no) {
        phone = phone_no;
        Fragment f;
        FragmentManager manager = getSupportFragmentManager();
        Objects.requireNonNull(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        // Defaults to "Login", and only the registration branch changes it, so the transaction tag
        // and the back-stack name always match the chosen fragment.
        String tag = "Login";
        if (login) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Login  </font>").toString()));

            Bundle args = new Bundle();

            args.putString("Phone", phone_no);
            loginFragment = new LoginFragment();
            loginFragment.callback = this;
            loginFragment.setArguments(args);
            f = loginFragment;
        } else {
            Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Registration </font>").toString()));
            tag = "Registration";
            Bundle args = new Bundle();

            registrationFragment = new RegistrationFragment();

            args.putString("Phone", phone_no);
            registrationFragment.setArguments(args);
            f = registrationFragment;
        }
        transaction.replace(R.id.relativeLayout1, f, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }


    /**
     * Wraps the base context with ViewPump, so interceptors registered through ViewPump.init, here
     * the Calligraphy font interceptor set up in onCreate, apply to views inflated through this
     * context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs once the auto-managed client connects. It skips the request when ApiHelper already
     * reports a login; otherwise it disables the login inputs, marks a request in progress and
     * asks for saved password credentials. The result goes to CredentialResultCallback, which is
     * built with this activity.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if (ApiHelper.isLoggedIn) {
            return;
        }
        // Inputs stay disabled until a result path re-enables them; for example, onActivityResult
        // re-enables them when the picker returns without RESULT_OK.
        updateUiFragment(false);
        isRequesting = true;
        GoogleApiClient client = apiClient;

        CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        Auth.CredentialsApi.request(client, request).setResultCallback(new CredentialResultCallback(this));
    }

    /**
     * With one back-stack entry left, the activity finishes instead of popping to an empty
     * container. A visible "PassFragment" gets a confirmation dialog first. Otherwise the normal
     * pop runs, and once only one entry remains the title returns to Welcome.
     */
    @Override
    public void onBackPressed() {
        if (appState.isBlocking) {
            throw new NullPointerException();
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (getSupportFragmentManager().findFragmentByTag("PassFragment") != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("ALERT!!");
            alertDialogBuilder.setMessage("You are in middle of a Process. Are you sure you want to leave.");
            // The button labelled "No" is the positive button and only dismisses. The negative
            // "Yes" calls the superclass onBackPressed directly, so this override's checks are not
            // repeated.
            alertDialogBuilder.setPositiveButton("No", (dialog, which) -> dialog.dismiss());
            alertDialogBuilder.setNegativeButton("Yes", (dialog, which) -> FirstActivity.super.onBackPressed());
            alertDialogBuilder.create().show();
        } else {
            super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Welcome  </font>").toString()));
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Enables or disables the login inputs, but only when a fragment tagged "UI" exists and is
     * visible; otherwise the call does nothing. The cast holds because, in this class, only
     * showMainUi uses that tag, and always for a LoginFragment2.
     */
    public final void updateUiFragment(boolean isInput) {
        Fragment fragment;
        fragment = getSupportFragmentManager().findFragmentByTag("UI");
        if (fragment != null && fragment.isVisible()) {
            ((LoginFragment2) fragment).setInputsEnabled(isInput);
        }
    }

    /**
     * Copies the stored name, id, email and phone into ApiHelper's static fields, then starts the
     * home activity for the role. Matching ignores case: "Retailer" opens MainActivity, while
     * "Distributor", "Master Distributor" and "State Head" all open MainDistributerActivity. Any
     * other value returns without navigating, though the profile fields have already been copied.
     */
    public void openRoleActivity(final String type) {
        ApiHelper.name = prefs.getString("name", "");
        ApiHelper.memberId = prefs.getString("id", "");
        ApiHelper.email = prefs.getString("email", "");
        ApiHelper.phone = prefs.getString("phone", "");
        Intent i;
        if (type.equalsIgnoreCase("Retailer")) {
            i = new Intent(FirstActivity.this, MainActivity.class);
        } else if (type.equalsIgnoreCase("Distributor")) {
            i = new Intent(FirstActivity.this, MainDistributerActivity.class);
        } else if (type.equalsIgnoreCase("Master Distributor")) {
            i = new Intent(FirstActivity.this, MainDistributerActivity.class);
        } else if (type.equalsIgnoreCase("State Head")) {
            i = new Intent(FirstActivity.this, MainDistributerActivity.class);
        } else {
            return;
        }
        // NEW_TASK together with CLEAR_TASK clears the current task, so pressing back on the home
        // screen does not return to this login flow.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Shows the splash overlay, records ANDROID_ID in ApiHelper and stores the client id and
     * location URL in prefs. Online, it queues the design requests, reads the installed
     * versionName and checks six runtime permissions; if all are granted it goes straight to
     * checkExpiryDate, otherwise a rationale dialog or the system request follows. Offline it only
     * shows a toast, and this method starts no version or expiry check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // permitAll turns off the thread-policy checks for this thread, so network or disk work on
        // the main thread is not reported by StrictMode.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        gifImageView = (ImageView) findViewById(R.id.gifImageView_2);

        splashLayout.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.tinker)
                .into(gifImageView);
        String android_id = Settings.Secure.getString(FirstActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiHelper.androidId = android_id;
        SharedPreferences sharedPreferences = FirstActivity.this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs = sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both keys are rewritten on every start; apply writes to disk asynchronously, but reads
        // through prefs see the new values at once.
        editor.putString("clint_id", "25");
        editor.putString("url", "https://www.shop.example/api/location.aspx?");
        editor.apply();
        // Uses two network checks: this outer one, through the activity's own helper, and
        // ApiHelper's check before each request. Failing the outer one shows a toast; failing an
        // inner one shows the offline message, once per skipped request.
        if (isNetworkAvailable(FirstActivity.this)) {
            Request jsonArrayRequest;
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                // Each design request passes this activity to a response and error listener pair.
                // All of them share one queue and can complete in any order, so no listener can
                // count on another's data having arrived first.
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Splashlogin", null, new SplashLoginDesignListener(FirstActivity.this), new SplashLoginDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=deshboard", null, new DashboardDesignListener(FirstActivity.this), new DashboardDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Recharge", null, new RechargeDesignListener(FirstActivity.this), new RechargeDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Electricity", null, new ElectricityDesignResponseListener(FirstActivity.this), new ElectricityDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Dth", null, new DthDesignResponseListener(FirstActivity.this), new DthDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Datacard", null, new DataCardDesignListener(FirstActivity.this), new DataCardDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=gas", null, new GasDesignListener(FirstActivity.this), new GasDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=ladline", null, new LandlineDesignResponseHandler(FirstActivity.this), new LandlineDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Broadband", null, new BroadbandDesignResponseHandler(FirstActivity.this), new BroadbandDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=water", null, new WaterDesignHandler(FirstActivity.this), new WaterDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=credit", null, new CreditCardDesignHandler(FirstActivity.this), new CreditCardDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=googleplay", null, new GooglePlayDesignResponseHandler(FirstActivity.this), new GooglePlayDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=insurance", null, new InsuranceDesignResponseHandler(FirstActivity.this), new InsuranceDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=metro", null, new MetroDesignResponseHandler(FirstActivity.this), new MetroDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=bus", null, new BusDesignListener(FirstActivity.this), new BusDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=flight", null, new FlightDesignResponseListener(FirstActivity.this), new FlightDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=ChangePassword", null, new ChangePasswordDesignResponseListener(FirstActivity.this), new ChangePasswordDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Helpandsupport", null, new HelpDesignResponseListener(FirstActivity.this), new HelpSupportErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=navigation", null, new NavigationViewDesignListener(FirstActivity.this), new NavigationViewErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=about", null, new AboutUsDesignListener(FirstActivity.this), new AboutUsErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Train", null, new TrainDesignResponseHandler(FirstActivity.this), new TrainDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Challan", null, new ChallanDesignResponseHandler(FirstActivity.this), new ChallanDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Singup", null, new RegistrationDesignHandler(FirstActivity.this), new RegistrationDesignErrorListener(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(this)) {
                // This last request passes this rather than FirstActivity.this; inside onCreate
                // both refer to the same activity.
                jsonArrayRequest = new JsonArrayRequest(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=fingerprint", null, new FingerPrintDesignResponseHandler(FirstActivity.this), new FingerPrintDesignErrorHandler(FirstActivity.this));
                RequestQueue requestQueue = VolleySingleton.getRequestQueue(this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));//sets up the 1 minute time limit to timeout
                requestQueue.add(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(this, R.string.offline_text, this, DEFAULT_FLAG);
            }
            // If the lookup for the app's own package fails, the exception is only logged and
            // versionName stays empty.
            PackageManager manager = this.getPackageManager();
            try {
                versionName = manager.getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all
            // six are granted; two denials give -2, which takes the request branch.
            int permissionCheck = ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionCheck += ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionCheck += ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionCheck += ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.READ_CONTACTS);
            permissionCheck += ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.WRITE_CONTACTS);

            permissionCheck += ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // A rationale dialog appears when the system says an explanation is due for any of
                // the six. Its OK and Cancel buttons go to listener classes built with this
                // activity; otherwise the request goes straight to the system.
                if (ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.READ_CONTACTS)
                        || ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.WRITE_CONTACTS)
                        || ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage(" Some permissions are required to do the task.");
                    builder.setTitle("Please grant those permissions");
                    builder.setNeutralButton("Cancel", new PermissionRationaleCancelListener(this));
                    builder.setPositiveButton("OK", new PermissionRationaleListener(this));
                    builder.create().show();

                } else {
                    // Request code 123 is not read back; onRequestPermissionsResult treats every
                    // result the same way, whatever its code.
                    ActivityCompat.requestPermissions(FirstActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
                }
            } else {
                // Every permission is already granted, so the expiry check starts at once and
                // ApiHelper.permissionsGranted is set.
                checkExpiryDate();
                ApiHelper.permissionsGranted = true;
            }
        } else {
            Toast.makeText(this, "You are Offline, Please check Network Connection...", Toast.LENGTH_SHORT).show();
        }

        // Restores the two flags under the same keys onSaveInstanceState writes; on a fresh start
        // both stay false.
        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving");
            isRequesting = savedInstanceState.getBoolean("is_requesting");
        }
        // Registers the Calligraphy interceptor with a default font from assets, and uses
        // R.attr.fontPath as the per-view attribute for choosing another font.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Brandon_reg.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());

        appState = new ListFragment();
        // Color.argb(255, 158, 158, 158) is 0xFF9E9E9E. Masking with 0xffffff drops the alpha, and
        // %06X pads the rest to six digits, giving "#9E9E9E"; Locale.US keeps the formatting
        // locale-independent.
        colorHex = String.format(Locale.US, "#%06X", 0xffffff & Color.argb(255, 158, 158, 158));
    }

    /**
     * An empty permissions array, which the platform sends when the request is interrupted,
     * returns at once. If every result is granted, or grantResults is empty, it runs
     * checkExpiryDate just as onCreate does. Otherwise it walks the permissions: the first one
     * that still allows a rationale sends the user to the splash or the UI and ends the walk.
     * Denied ones without a rationale raise a dialog pointing to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == DEFAULT_FLAG) {
            return;
        }

        boolean allGranted = true;

        if (grantResults.length > 0) {
            // allGranted turns false at the first entry that is not granted, and the loop stops
            // there; results {0, -1, 0} stop at the second entry.
            for (int permissionResult : grantResults) {
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    allGranted = true;
                } else {
                    allGranted = false;
                    break;
                }
            }
        }

        if (!allGranted) {
            boolean somePermissionsForeverDenied = false;

            for (String permission : permissions) {
                // A rationale still being available means the user denied without choosing never
                // ask again. The flow then skips the expiry check: it shows the splash when
                // ApiHelper reports no login, and the login UI otherwise.
                if (ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    if (!ApiHelper.isLoggedIn) {
                        showSplash();
                    } else {
                        showMainUi();
                    }
                    // Breaking here leaves later permissions unchecked, so a never-ask denial
                    // listed after this one does not set the flag for the settings dialog.
                    break;
                } else {
                    // Granted entries are only logged; a denial with no rationale marks the
                    // settings dialog for display after the loop.
                    if (ContextCompat.checkSelfPermission(FirstActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }

            if (somePermissionsForeverDenied) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Permissions Required");
                alertDialogBuilder.setMessage("You have forcefully denied some of the required permissions " +
                        "for this action. Please open settings, go to permissions and allow them.");
                // Builds a package: URI for this app, so the system settings open on its details
                // page, in a new task.
                alertDialogBuilder.setPositiveButton("Settings", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", FirstActivity.this.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });

                // Cancel continues without the expiry check, to the splash or the login UI, chosen
                // by ApiHelper.isLoggedIn as in the rationale case.
                alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
                    if (!ApiHelper.isLoggedIn) {
                        showSplash();
                    } else {
                        showMainUi();
                    }
                });
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create().show();
            }
        } else {
            checkExpiryDate();
            ApiHelper.permissionsGranted = true;
        }
    }

    /**
     * Appends the fixed name app_update.apk to filepath, so the caller must pass a directory path
     * ending in a separator, as ApkDownloadTask does with ".../Download/". The FileProvider
     * authority is the package name plus ".provider" and must match the provider declared for the
     * app, or getUriForFile fails.
     */
    public void installApk(String filepath) {

        File file = new File(filepath + "app_update.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: URI may not leave the app: the installer reads a content: URI
        Uri uri = android.os.Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // setFlags replaces any earlier flags. GRANT_READ_URI_PERMISSION lets the installer open
        // the content: URI, and NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);

    }

    /**
     * Returns true only when the archive parses, declares this app's package name, carries at
     * least one signature, and has a signature array equal, element by element and in order, to
     * the installed app's. Every other outcome returns false, and the caller then deletes the
     * file.
     */
    private boolean matchesInstalledSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares Signature objects by their bytes, so a signature missing or
            // added on either side counts as a mismatch.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fetches the app's store page with Jsoup off the main thread and passes the version text it
     * finds to checkVersionUpdate on the main thread, or "1.0" when nothing usable was found.
     */
    public class PlayStoreVersionTask extends AsyncTask<Void, Void, String> {
        public String url = "";

        public PlayStoreVersionTask(String url) {
            this.url = url;
        }

        @Override
        public String doInBackground(Void... voids) {
            // Stays null when no element matches the label or the fetch throws before the search
            // runs.
            String newVersion = null;
            try {
                Connection connection = Jsoup.connect(url);
                // 20000 ms timeout for the page request; the desktop browser user agent and the
                // referrer are sent as request headers.
                connection.timeout(20000);
                connection.userAgent(
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");
                Document doc = connection.get();
                // the store version is the last text found in the elements next to the "Current Version" label
                for (Element src : doc.getElementsContainingOwnText("Current Version")) {
                    src.siblingElements();
                    for (Element sver : src.siblingElements()) {

                        newVersion = sver.text();
                    }
                }

            } catch (IOException e) {
                // connection.get() throws before the search loop, so a network or HTTP failure
                // returns null.
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // Null or empty text falls back to "1.0", so checkVersionUpdate runs once after every
            // task, whatever the fetch returned.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                checkVersionUpdate(onlineVersion);
            } else {
                checkVersionUpdate("1.0");
            }
            Log.d("update", " playstore App version " + onlineVersion);
        }
    }


    /**
     * onStart, onStop and onDestroy only delegate; the auto-managed credential client follows the
     * lifecycle on its own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This overload is only called for activities that persist across reboots; it just delegates,
     * and the flags are saved by the single-argument overload below.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Writes the two credential flags before the superclass call; onCreate reads them back with
     * the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("is_requesting", isRequesting);

        super.onSaveInstanceState(outState);
    }

    /**
     * Code 3 carries the credential the user picked: with RESULT_OK it logs in with it, otherwise
     * it re-enables the login inputs. Code 1 follows a save prompt and re-logs in from prefs
     * whether or not saving worked. Code 0 with RESULT_OK re-logs in directly, while code 0 with
     * any other result, like any other unmatched code, does nothing except clear isResolving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || requestCode != 0) {
            if (requestCode == 3) {
                if (resultCode == RESULT_OK) {

                    // The extra key is the one the Credentials API uses for a picked Credential;
                    // data is read only on RESULT_OK.
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");

                    loginWithCredential(credential);
                } else {
                    Log.e("MainActivity", "Credential Read: NOT OK");
                    updateUiFragment(true);
                }
            } else if (requestCode == 1) {
                if (resultCode != RESULT_OK) {
                    Log.e("MainActivity", "Credential Save Failed");
                }

                Toast.makeText(FirstActivity.this, "Activity Result", Toast.LENGTH_SHORT).show();
                ApiHelper.reLogin(prefs, FirstActivity.this);
            }
        } else {
            ApiHelper.reLogin(prefs, FirstActivity.this);
        }
        // Cleared after every result, whatever the request code or outcome.
        isResolving = false;
    }


    /**
     * True whenever the system reports an active network, even one still connecting or with no
     * working internet. onCreate and showMainUi use this check, while the other methods call
     * ApiHelper's.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Downloads the update package from Constants.apkUrl into the public Download folder, keeps it
     * only if matchesInstalledSignature accepts it, and then launches the installer; the execute
     * arguments are ignored. Progress and the outcome go to the activity's progressDialog field,
     * which onPreExecute creates.
     */
    public class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FirstActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Downloading....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                URL url = new URL(Constants.apkUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                // Concatenation yields ".../Download/" under external storage. mkdirs returns
                // false when the folder already exists, and its result is not used.
                File SDCardRoot = new File(Environment.getExternalStorageDirectory() + "/Download/");

                SDCardRoot.mkdirs();
                File file = new File(SDCardRoot, "app_update.apk");

                if (file.exists()) {
                    file.delete();
                }

                InputStream inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                FileOutputStream fileOutput = new FileOutputStream(file);
                int downloadedSize = 0;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    // The percentage is downloadedSize * 100 / 1431692 in int arithmetic, so
                    // 715846 bytes give 50. The value is not capped at 100, and the product wraps
                    // once downloadedSize passes 21474836 bytes.
                    this.publishProgress((int) (((downloadedSize * 100) / 1431692)));
                }
                fileOutput.close();
                inputStream.close();
                // A rejected package is deleted and reported as a failure, so it never reaches the
                // installer.
                if (!matchesInstalledSignature(file)) {
                    file.delete();
                    return false;
                }
                String filepath = Environment.getExternalStorageDirectory() + "/Download/";
                Log.d("opopopokme", filepath);
                // installApk runs here on the background thread; a true result means the installer
                // was launched, not that installation finished.
                installApk(filepath);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Dismisses the dialog created in onPreExecute and toasts success or failure according to
         * doInBackground's result.
         */
        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            Log.d("opopopokme", String.valueOf(aBoolean));
            if (aBoolean) {
                Toast.makeText(FirstActivity.this, "Update Done", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FirstActivity.this, "Error: Try  Again", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The first update switches the dialog from indeterminate to a bar with a maximum of 100.
         * Values above 99 show "Finishing...", and the others show the percentage, so 42 shows
         * "Downloading...42%".
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
            String msg = "";
            if (values[0] > 99) {

                msg = "Finishing...";

            } else {

                msg = "Downloading..." + values[0] + "%";
            }
            progressDialog.setMessage(msg);

        }
    }


}
