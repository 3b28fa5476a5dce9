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

import androidx.fragment.app.Fragment;

import b.b.c.i_2;

import app.api.ApiHelper;
import app.api.CredentialErrorHandler;
import app.api.CredentialResponseHandler;
import app.api.LoginErrorHandler;
import app.api.LoginResponseHandler;

import app.callback.AboutUsDesignListener;
import app.callback.AboutUsErrorListener;
import app.callback.AppUpdateCallback;
import app.callback.BroadbandDesignErrorListener;
import app.callback.BroadbandDesignListener;
import app.callback.BusDesignErrorListener;
import app.callback.BusDesignListener;
import app.callback.ChallanDesignErrorListener;
import app.callback.ChallanDesignListener;
import app.callback.ChangePasswordDesignErrorListener;
import app.callback.ChangePasswordDesignListener;
import app.callback.ConfirmDialogClickListener;
import app.callback.CredentialResultCallback;
import app.callback.CreditCardDesignErrorHandler;
import app.callback.CreditCardDesignHandler;
import app.callback.DashboardDesignErrorListener;
import app.callback.DashboardDesignListener;
import app.callback.DataCardDesignErrorListener;
import app.callback.DataCardDesignListener;
import app.callback.DthDesignErrorListener;
import app.callback.DthDesignListener;
import app.callback.ElectricityDesignErrorListener;
import app.callback.ElectricityDesignListener;
import app.callback.FingerPrintDesignErrorHandler;
import app.callback.FingerPrintDesignResponseHandler;
import app.callback.FinishActivityCallback;
import app.callback.FinishActivityRetryCallback;
import app.callback.FinishAffinityCallback;
import app.callback.FlightDesignErrorListener;
import app.callback.FlightDesignListener;
import app.callback.GasDesignErrorListener;
import app.callback.GasDesignListener;
import app.callback.GooglePlayDesignErrorHandler;
import app.callback.GooglePlayDesignResponseHandler;
import app.callback.HelpSupportDesignListener;
import app.callback.HelpSupportErrorListener;
import app.callback.InsuranceDesignErrorHandler;
import app.callback.InsuranceDesignResponseHandler;
import app.callback.LandlineDesignErrorListener;
import app.callback.LandlineDesignListener;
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
import app.callback.TrainDesignErrorListener;
import app.callback.TrainDesignListener;
import app.callback.WaterDesignErrorListener;
import app.callback.WaterDesignHandler;

import app.config.Constants;

import app.history.ForgotPasswordFragment;
import app.history.ListFragment;
import app.history.LoginFragment;
import app.history.LoginFragment2;
import app.history.RegistrationFragment;
import app.history.SplashFragment;

import app.util.ViewUtils;

import c.b.b.f_2;
import c.b.b.o;
import c.b.b.p;
import c.b.b.q;
import c.b.b.u;
import c.b.b.w.g_2;

import c.h.a.a.d.l.d_2;

import com.google.android.gms.auth.api.credentials.Credential;
import com.dralatro.deshsolutionservices.R;

import f.a.a.a.e_2;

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

public class FirstActivity extends b.b.c.j_2 implements LoginFragment2.HostCallback, LoginFragment.LoginCallback, d_2.b_2, d_2.c_2 {

    public final static int DEFAULT_FLAG = 0x00;

    public String status = "";
    public String versionName = "";
    public String updateType = "";

    public ProgressDialog progressDialog;
    public RelativeLayout splashLayout;
    public ImageView gifImageView;
    public SharedPreferences prefs;
    public String phone = "", prefsName = "com.example.gpstracker.prefs";
    public String colorHex = "";

    public RegistrationFragment registrationFragment;
    public LoginFragment loginFragment;

    public boolean isResolving;
    public boolean isRequesting;
    public d_2 apiClient;

    public ListFragment appState;


    public void checkExpiryDate() {
        if (ApiHelper.isNetworkAvailable(this)) {
            p requestQueue = c.a.a.d_2.h(this);

            o stringRequest = new c.b.b.w.k_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=checkexpiredate", new q.b_2() {
                @Override
                public void a(Object response) {
                    String jsonString = (String) response;

                    try {
                        //generate the json object to get values one by one...
                        JSONArray jsonArray = new JSONArray(jsonString);

                        JSONObject ServerDate = jsonArray.getJSONObject(0);
                        String exipredate = ServerDate.getString("ExpDate");
                        if (exipredate.equalsIgnoreCase("True")) {
                            String url;
                            url = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                            new PlayStoreVersionTask(url).execute();
                            if (!ServerDate.getString("Template_id").equalsIgnoreCase("")) {
                                ApiHelper.userType = ServerDate.getString("Template_id");
                            }
                        } else {
                            c.r.a.a.b_2.b_3 alert = new c.r.a.a.b_2.b_3(FirstActivity.this);
                            alert.a = "Expiry Information";
                            alert.b = "Kindly inform you your Application is expired. Please conect to Admin(Application Provider).";
                            alert.c_4 = "Ok";
                            alert.d = "Ignore";
                            alert.h = c.r.a.a.a_2.POP;
                            alert.n = false;
                            alert.f = R.drawable.ic_info_white;
                            alert.g = c.r.a.a.d_2.Visible;
                            alert.i = new FinishActivityRetryCallback(this);
                            alert.j = new FinishActivityCallback(this);
                            alert.a();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(FirstActivity.this, "Server Error... Please try again some time later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new q.a_2() {
                @Override
                public void a(u error) {
                    Toast.makeText(FirstActivity.this, "**Expiredate_verify**", Toast.LENGTH_SHORT).show();
                }
            });
            stringRequest.l = new f_2(60000, 1, 1.0F);
            requestQueue.a(stringRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }

    public void checkVersionUpdate(final String appVersion) {

        if (ApiHelper.isNetworkAvailable(this)) {
            o jsonObjectRequest;
            jsonObjectRequest = new g_2(0, "http://portal.example/servicesapi.aspx?ClientIDs=" + "25" + "&type=VersionUpdate", null, new q.b_2() {
                @Override
                public void a(Object response) {
                    JSONArray jsonArray = (JSONArray) response;

                    try {
                        JSONObject object = jsonArray.getJSONObject(0);
                        status = object.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            splashLayout.setVisibility(View.GONE);
                            if (!object.getString("version_update_type").equalsIgnoreCase("")) {
                                updateType = object.getString("version_update_type");
                            }
                            if (versionName.equalsIgnoreCase(appVersion)) {
                                prefs = getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE);

                                if (getIntent().getBooleanExtra("EXIT", false)) {
                                    finish();
                                    System.exit(1);
                                } else if (prefs.getBoolean("isLogged", false) || !ApiHelper.isLoggedIn) {
                                    showSplash();
                                } else {
                                    showMainUi();
                                }

                            } else {
                                c.r.a.a.b_2.b_3 alert = new c.r.a.a.b_2.b_3(FirstActivity.this);
                                alert.a = "Update available";
                                alert.b = "A quick update is available. Would you like  to update it ?";
                                alert.d = "Ignore";
                                alert.c_4 = "Update";
                                alert.h = c.r.a.a.a_2.POP;
                                alert.n = false;
                                alert.f = R.drawable.ic_info_white;
                                alert.g = c.r.a.a.d_2.Visible;
                                alert.i = new AppUpdateCallback(this);
                                alert.j = new FinishAffinityCallback(this);
                                alert.a();
                            }
                        } else if (status.equalsIgnoreCase("False")) {
                            String message1 = object.getString("Message");
                            if (object.getString("Message").equalsIgnoreCase("")) {
                                message1 = "";
                            }
                            Toast.makeText(FirstActivity.this, message1 + "Version update verify", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FirstActivity.this, getString(R.string.somethingwentwrong) + "Version update verify", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new q.a_2() {
                @Override
                public void a(u error) {
                    Toast.makeText(FirstActivity.this, "**Version_update_verify**", Toast.LENGTH_SHORT).show();
                }
            });
            p requestQueue = c.a.a.d_2.h(FirstActivity.this);
            jsonObjectRequest.l = new f_2(60000, 1, 1.0F);
            requestQueue.a(jsonObjectRequest);

        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    public void showSplash() {
        Objects.requireNonNull(D()).f();

        SplashFragment fragment = new SplashFragment();
        b.m.a.k_2 manager = (b.m.a.k_2) y();
        Objects.requireNonNull(manager);
        b.m.a.a_2 transaction = new b.m.a.a_2(manager);
        transaction.f(R.id.relativeLayout1, fragment, "Splash", 1);
        transaction.e();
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

    public void showMainUi() {
        if (isNetworkAvailable(this)) {
            b.m.a.k_2 manager = (b.m.a.k_2) y();
            Objects.requireNonNull(manager);
            b.m.a.a_2 transaction = new b.m.a.a_2(manager);
            transaction.h(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            List<Fragment> fragments = y().d();
            Fragment fragment = null;
            if (null != fragments && fragments.size() != DEFAULT_FLAG) {
                fragment = fragments.get(DEFAULT_FLAG);
            }
            String tag;
            if (fragment == null) {
                tag = null;
            } else {
                tag = fragment.y;
            }
            if ((tag == null) || (!tag.equals("UI"))) {
                LoginFragment2 loginFragment2 = new LoginFragment2();
                loginFragment2.hostActivity = this;

                transaction.g(R.id.relativeLayout1, loginFragment2, "UI");
                transaction.c("UI");
                transaction.e();
                c.h.a.a.b.a.d.d_2.a_2 builder = new c.h.a.a.b.a.d.d_2.a_2();
                builder.b = true;
                c.h.a.a.b.a.d.d_2 options = new c.h.a.a.b.a.d.d_2(builder, null);
                try {
                    d_2.a_2 client = new d_2.a_2(this);
                    client.c(this);
                    client.e(this, DEFAULT_FLAG, this);
                    client.b(c.h.a.a.b.a.a_2.e, options);
                    apiClient = client.d();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }

    public void showForgotPassword() {
        Objects.requireNonNull(D()).r(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Forgot Password  </font>").toString()));
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        b.m.a.k_2 manager = (b.m.a.k_2) y();
        Objects.requireNonNull(manager);
        b.m.a.a_2 transaction = new b.m.a.a_2(manager);
        Fragment f = new ForgotPasswordFragment();
        f.i0(bundle);
        transaction.g(R.id.relativeLayout1, f, "Forgot");
        transaction.c("Forgot");
        transaction.e();
    }

    public void loginWithCredentialLoader(Credential credential) {
        SharedPreferences id = prefs;

        if (ApiHelper.isNetworkAvailable(this)) {

            o jsonObjectRequest;
            final String mobile = credential.b;
            final String password = credential.f;
            ProgressDialog pDialog = ProgressDialog.show(FirstActivity.this, null, null, true);
            ImageView imageView = (ImageView) ViewUtils.findDialogView(0, ViewUtils.setContentLayout(pDialog, R.layout.custom_loader), pDialog, R.id.gif_img_custom_loader);
            c.d.a.b_2.e(this).m(R.drawable.asclate_mini).u(imageView);
            String url = "https://www.shop.example/api/Loginapi.aspx?ClientIDs=" + "25" + "&mobileno=" + mobile + "&password=" + password + "&IMEI=" + "" + "&Login_Type=" + 1;
            LoginResponseHandler responseHandler = new LoginResponseHandler(pDialog, mobile, id, FirstActivity.this, password);
            LoginErrorHandler errorHandler = new LoginErrorHandler(pDialog, FirstActivity.this);
            jsonObjectRequest = new g_2(0, url, null, responseHandler, errorHandler);
            p requestQueue = c.a.a.d_2.h(FirstActivity.this);
            jsonObjectRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
            requestQueue.a(jsonObjectRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    public final void loginWithCredential(Credential credential) {
        SharedPreferences id = prefs;

        if (ApiHelper.isNetworkAvailable(this)) {

            o jsonObjectRequest;

            final String mobile = credential.b;
            final String password = credential.f;

            String url = "https://www.shop.example/api/Loginapi.aspx?ClientIDs=" + "25" + "&mobileno=" + mobile + "&password=" + password + "&IMEI=" + "" + "&Login_Type=" + 1;
            CredentialResponseHandler responseHandler = new CredentialResponseHandler(mobile, id, FirstActivity.this, password);
            CredentialErrorHandler errorHandler = new CredentialErrorHandler(FirstActivity.this);
            jsonObjectRequest = new g_2(0, url, null, responseHandler, errorHandler);
            p requestQueue = c.a.a.d_2.h(FirstActivity.this);
            jsonObjectRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
            requestQueue.a(jsonObjectRequest);
        } else {
            ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
        }
    }


    public void openAuthFragment(boolean login, String phone_no) {
        phone = phone_no;
        Fragment f;
        b.m.a.k_2 manager = (b.m.a.k_2) y();
        Objects.requireNonNull(manager);
        b.m.a.a_2 transaction = new b.m.a.a_2(manager);
        String tag = "Login";
        if (login) {
            Objects.requireNonNull(D()).r(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Login  </font>").toString()));

            Bundle intent = new Bundle();

            intent.putString("Phone", phone_no);
            loginFragment = new LoginFragment();
            loginFragment.callback = this;
            loginFragment.i0(intent);
            f = loginFragment;
        } else {
            Objects.requireNonNull(D()).r(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Registration </font>").toString()));
            tag = "Registration";
            Bundle intent = new Bundle();

            registrationFragment = new RegistrationFragment();

            intent.putString("Phone", phone_no);
            registrationFragment.i0(intent);
            f = registrationFragment;
        }
        transaction.g(R.id.relativeLayout1, f, tag);
        transaction.c(tag);
        transaction.e();
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new f.a.a.a.f_2(newBase, null));
    }

    @Override
    public void l(Bundle connectionHint) {
        if (ApiHelper.isLoggedIn) {
            return;
        }
        updateUiFragment(false);
        isRequesting = true;
        d_2 client = apiClient;

        c.h.a.a.b.a.d.a_2 request = new c.h.a.a.b.a.d.a_2(4, true, new String[0], null, null, false, null, null, false);
        c.h.a.a.d.m.p.j(client, "client must not be null");
        c.h.a.a.d.m.p.j(request, "request must not be null");
        client.g(new c.h.a.a.g.c.g_2(client, request)).h(new CredentialResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        if (appState.isBlocking) {
            throw new NullPointerException();
        }
        if (y().c() == 1) {
            finish();
        } else if (y().b("PassFragment") != null) {
            i_2.a_2 alertDialogBuilder = new i_2.a_2(this);
            alertDialogBuilder.a.d = "ALERT!!";
            alertDialogBuilder.a.f = "You are in middle of a Process. Are you sure you want to leave.";
            alertDialogBuilder.a.g = "No";
            alertDialogBuilder.a.h = (dialog, which) -> dialog.dismiss();
            alertDialogBuilder.a.i = "Yes";
            alertDialogBuilder.a.j = (dialog, which) -> FirstActivity.super.onBackPressed();
            alertDialogBuilder.a().show();
        } else {
            super.onBackPressed();
            if (y().c() == 1) {
                Objects.requireNonNull(D()).r(Html.fromHtml(new StringBuilder("<font color=\"").append(colorHex).append("\"> Welcome  </font>").toString()));
            }
        }
    }

    @Override
    public void e(c.h.a.a.d.b_2 connectionResult) {
    }

    @Override
    public void h(int i) {
    }

    public final void updateUiFragment(boolean isInput) {
        Fragment fragment;
        fragment = y().b("UI");
        if (fragment != null && fragment.H()) {
            ((LoginFragment2) fragment).setInputsEnabled(isInput);
        }
    }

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
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Objects.requireNonNull(D()).f();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        gifImageView = (ImageView) findViewById(R.id.gifImageView_2);

        splashLayout.setVisibility(View.VISIBLE);
        c.d.a.b_2.h(this)
                .m(R.drawable.tinker)
                .u(gifImageView);
        String android_id = Settings.Secure.getString(FirstActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiHelper.androidId = android_id;
        SharedPreferences sharedPreferences = FirstActivity.this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("clint_id", "25");
        editor.putString("url", "https://www.shop.example/api/location.aspx?");
        editor.apply();
        if (isNetworkAvailable(FirstActivity.this)) {
            o jsonArrayRequest;
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Splashlogin", null, new SplashLoginDesignListener(FirstActivity.this), new SplashLoginDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=deshboard", null, new DashboardDesignListener(FirstActivity.this), new DashboardDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Recharge", null, new RechargeDesignListener(FirstActivity.this), new RechargeDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Electricity", null, new ElectricityDesignListener(FirstActivity.this), new ElectricityDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Dth", null, new DthDesignListener(FirstActivity.this), new DthDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Datacard", null, new DataCardDesignListener(FirstActivity.this), new DataCardDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=gas", null, new GasDesignListener(FirstActivity.this), new GasDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=ladline", null, new LandlineDesignListener(FirstActivity.this), new LandlineDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Broadband", null, new BroadbandDesignListener(FirstActivity.this), new BroadbandDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=water", null, new WaterDesignHandler(FirstActivity.this), new WaterDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=credit", null, new CreditCardDesignHandler(FirstActivity.this), new CreditCardDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=googleplay", null, new GooglePlayDesignResponseHandler(FirstActivity.this), new GooglePlayDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=insurance", null, new InsuranceDesignResponseHandler(FirstActivity.this), new InsuranceDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=metro", null, new MetroDesignResponseHandler(FirstActivity.this), new MetroDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=bus", null, new BusDesignListener(FirstActivity.this), new BusDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=flight", null, new FlightDesignListener(FirstActivity.this), new FlightDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=ChangePassword", null, new ChangePasswordDesignListener(FirstActivity.this), new ChangePasswordDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Helpandsupport", null, new HelpSupportDesignListener(FirstActivity.this), new HelpSupportErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=navigation", null, new NavigationViewDesignListener(FirstActivity.this), new NavigationViewErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=about", null, new AboutUsDesignListener(FirstActivity.this), new AboutUsErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Train", null, new TrainDesignListener(FirstActivity.this), new TrainDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Challan", null, new ChallanDesignListener(FirstActivity.this), new ChallanDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(FirstActivity.this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Singup", null, new RegistrationDesignHandler(FirstActivity.this), new RegistrationDesignErrorListener(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(FirstActivity.this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(FirstActivity.this, R.string.offline_text, FirstActivity.this, DEFAULT_FLAG);
            }
            if (ApiHelper.isNetworkAvailable(this)) {
                jsonArrayRequest = new g_2(0, "http://portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=fingerprint", null, new FingerPrintDesignResponseHandler(FirstActivity.this), new FingerPrintDesignErrorHandler(FirstActivity.this));
                p requestQueue = c.a.a.d_2.h(this);
                jsonArrayRequest.l = new f_2(60000, 1, 1.0F);//sets up the 1 minute time limit to timeout
                requestQueue.a(jsonArrayRequest);
            } else {
                ViewUtils.showMessage(this, R.string.offline_text, this, DEFAULT_FLAG);
            }
            PackageManager manager = this.getPackageManager();
            try {
                versionName = manager.getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            int permissionCheck = b.h.c.a_2.a(FirstActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionCheck += b.h.c.a_2.a(FirstActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionCheck += b.h.c.a_2.a(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionCheck += b.h.c.a_2.a(FirstActivity.this, Manifest.permission.READ_CONTACTS);
            permissionCheck += b.h.c.a_2.a(FirstActivity.this, Manifest.permission.WRITE_CONTACTS);

            permissionCheck += b.h.c.a_2.a(FirstActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (b.h.b.a_2.e(FirstActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || b.h.b.a_2.e(FirstActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || b.h.b.a_2.e(FirstActivity.this, Manifest.permission.READ_CONTACTS)
                        || b.h.b.a_2.e(FirstActivity.this, Manifest.permission.WRITE_CONTACTS)
                        || b.h.b.a_2.e(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || b.h.b.a_2.e(FirstActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    i_2.a_2 builder = new i_2.a_2(FirstActivity.this);
                    builder.a.m = false;
                    builder.a.f = (" Some permissions are required to do the task.");
                    builder.a.d = ("Please grant those permissions");
                    builder.a.k = ("Cancel");
                    builder.a.l = new ConfirmDialogClickListener(this);
                    builder.a.g = ("OK");
                    builder.a.h = new PermissionRationaleListener(this);
                    builder.a().show();

                } else {
                    b.h.b.a_2.d(FirstActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
                }
            } else {
                checkExpiryDate();
                ApiHelper.permissionsGranted = true;
            }
        } else {
            Toast.makeText(this, "You are Offline, Please check Network Connection...", Toast.LENGTH_SHORT).show();
        }

        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving");
            isRequesting = savedInstanceState.getBoolean("is_requesting");
        }
        e_2.a_2 builder = e_2.a();
        builder.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Brandon_reg.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        e_2.c(builder.b());

        appState = new ListFragment();
        colorHex = String.format(Locale.US, "#%06X", 0xffffff & Color.argb(255, 158, 158, 158));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == DEFAULT_FLAG) {
            return;
        }

        boolean allGranted = true;

        if (grantResults.length > 0) {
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
                if (b.h.b.a_2.e(FirstActivity.this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    if (!ApiHelper.isLoggedIn) {
                        showSplash();
                    } else {
                        showMainUi();
                    }
                } else {
                    if (b.h.c.a_2.a(FirstActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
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
                i_2.a_2 alertDialogBuilder = new i_2.a_2(this);
                alertDialogBuilder.a.m = false;
                alertDialogBuilder.a.d = "Permissions Required";
                alertDialogBuilder.a.f = ("You have forcefully denied some of the required permissions " +
                        "for this action. Please open settings, go to permissions and allow them.");
                alertDialogBuilder.a.g = ("Settings");
                alertDialogBuilder.a.h = (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", FirstActivity.this.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                };

                alertDialogBuilder.a.i = ("Cancel");
                alertDialogBuilder.a.j = (dialog, which) -> {
                    if (!ApiHelper.isLoggedIn) {
                        showSplash();
                    } else {
                        showMainUi();
                    }
                };
                alertDialogBuilder.a.m = false;
                alertDialogBuilder.a().show();
            }
        } else {
            checkExpiryDate();
            ApiHelper.permissionsGranted = true;
        }
    }

    public void installApk(String filepath) {

        File file = new File(filepath + "app_update.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private boolean matchesInstalledSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class PlayStoreVersionTask extends AsyncTask<Void, Void, String> {
        public String url = "";

        public PlayStoreVersionTask(String url) {
            this.url = url;
        }

        @Override
        public String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                j.a.f.c_2 connection = (j.a.f.c_2) c.x.a.a_2.b(url);
                j.a.f.c_2.c_3 request = (j.a.f.c_2.c_3) connection.a;
                c.x.a.a_2.q(true, "Timeout milliseconds must be 0 (infinite) or greater");
                request.e = 20000;
                c.x.a.a_2.x("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                ((j.a.f.c_2.b_2) connection.a).f("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                c.x.a.a_2.x("http://www.google.com", "Referrer must not be null");
                ((j.a.f.c_2.b_2) connection.a).f("Referer", "http://www.google.com");
                j.a.h.f_2 doc = connection.b();
                // the store version is the last text found in the elements next to the "Current Version" label
                for (j.a.h.h_2 src : c.x.a.a_2.a(new j.a.j.d_2.m("Current Version"), doc)) {
                    src.O();
                    for (j.a.h.h_2 sver : src.O()) {

                        newVersion = sver.P();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                checkVersionUpdate(onlineVersion);
            } else {
                checkVersionUpdate("1.0");
            }
            Log.d("update", " playstore App version " + onlineVersion);
        }
    }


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

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("is_requesting", isRequesting);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || requestCode != 0) {
            if (requestCode == 3) {
                if (resultCode == RESULT_OK) {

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
        isResolving = false;
    }


    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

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
                    this.publishProgress((int) (((downloadedSize * 100) / 1431692)));
                }
                fileOutput.close();
                inputStream.close();
                if (!matchesInstalledSignature(file)) {
                    file.delete();
                    return false;
                }
                String filepath = Environment.getExternalStorageDirectory() + "/Download/";
                Log.d("opopopokme", filepath);
                installApk(filepath);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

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
