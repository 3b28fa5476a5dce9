/*
 * Holds the app's process-wide state in static fields, plus the network and dialog helpers that
 * screens call with their Activity. Session values such as memberId, phone and password go into
 * each request's query string, so they need to be set before any call. Each request gets a
 * 60-second timeout with one retry and goes onto the queue from VolleySingleton. Its response
 * arrives later in a listener, which writes either static fields such as kycStatus or the calling
 * activity's public views and arrays. The dialog helpers are plain AlertDialog or Toast wrappers
 * that need a live Activity.
 */
package app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.VolleySingleton;

import com.dralatro.deshsolutionservices.activity.FirstActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.activity.AEPSActivity;
import com.dralatro.deshsolutionservices.activity.MainActivity;
import com.dralatro.deshsolutionservices.activity.MoneyTransferActivity;
import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;
import com.dralatro.deshsolutionservices.activity.Member_Register_Money_Transfer_Activity;
import com.android.volley.toolbox.StringRequest;
import android.content.Intent;
import android.net.Uri;
import app.model.HistoryItem;

import org.json.JSONArray;

/**
 * The app's shared state and helpers: the signed-in member, the design values that FirstActivity
 * loads at start, and the calls that several screens make.
 */
public class ApiHelper {

    // the signed-in member and the session
    public static String userType = "1";
    /**
     * memberId and phone are appended to request URLs as they are, without Uri.encode, unlike
     * password and the transfer mobile; all four start empty.
     */
    public static String name = "", memberId = "", email = "", phone = "";
    public static String androidId = "";
    /**
     * reLogin restores password and role from the saved prefs. password is sent, encoded, in most
     * of the queries below, and role picks the home screen through openRoleActivity.
     */
    public static String password = "", role = "";
    public static String rfxKey = "";
    /**
     * All four flags start false; in this class only reLogin sets one of them, isLoggedIn.
     */
    public static boolean isLoggedIn, skipSplash, permissionsGranted, loggingOut;
    // the OTP field that an SMS read fills
    public static EditText otpInput;

    // design values written by AboutUsDesignListener
    public static String aboutUsStatus = "", aboutUsMainBg1 = "", aboutUsMainBg2 = "", aboutUsHeaderBottomText = "";
    /**
     * Every design field starts as an empty string rather than null, so a screen that reads one
     * before its listener has written it gets "" instead of a null.
     */
    public static String aboutUsHeaderBottomTextColor = "", aboutUsImage = "", aboutUsDetailsText = "", aboutUsDetailsTextColor = "";
    // design values written by BroadbandDesignResponseHandler
    public static String broadbandDesignStatus = "", broadbandBgColor1 = "", broadbandBgColor2 = "", broadbandHeadBottomText = "";
    public static String broadbandHeadBottomTextColor = "", broadbandSubmitButtonText = "", broadbandSubmitButtonTextColor = "", broadbandSubmitButtonBgColor = "";
    // design values written by ChallanDesignResponseHandler
    public static String challanDesignStatus = "", challanMainBg1 = "", challanMainBg2 = "", challanHeaderBottomText = "";
    public static String challanHeaderBottomTextColor = "", challanButtonText = "", challanButtonTextColor = "", challanButtonBgColor = "";
    // design values written by ChangePasswordDesignResponseListener
    public static String changePasswordStatus = "", changePasswordMainBg = "", changePasswordHeaderBottomText = "", changePasswordHeaderBottomTextColor = "";
    public static String changePasswordSubmitButtonText = "", changePasswordSubmitButtonTextColor = "", changePasswordSubmitButtonBgColor = "";
    // design values written by CreditCardDesignHandler
    public static String creditStatus = "", creditBgColor1 = "", creditBgColor2 = "", creditHeadBottomText = "";
    public static String creditHeadBottomTextColor = "", creditSubmitButtonText = "", creditSubmitButtonTextColor = "", creditSubmitButtonTextBgColor = "";
    // design values written by DashboardDesignListener
    public static String dashboardDesignStatus = "", appName = "", dashboardHeadColor = "", dashboardHeadTextColor = "";
    public static String shortcutBgTopColor = "", shortcutBgMiddleColor = "", shortcutBgBottomColor = "", shortcutIconBgColor = "";
    public static String shortcutIconTextColor = "", shortcutIconColor = "", shortcutIconIsActive = "", dashboardMainBgColor = "";
    public static String dashboardMainIconBgColor = "", dashboardMainCategoryTextColor = "", dashboardMainIconTextColor = "", iconColor = "";
    public static String iconIsActive = "";
    // design values written by DataCardDesignListener
    public static String dataCardStatus = "", dataCardHeaderBottomText = "", dataCardHeaderBottomTextColor = "", dataCardPrepaidButtonText = "";
    public static String dataCardPrepaidButtonTextColor = "", dataCardPrepaidButtonBgColor = "", dataCardPostpaidButtonText = "", dataCardPostpaidButtonTextColor = "";
    public static String dataCardPostpaidButtonBgColor = "", dataCardSubmitPrepaidText = "", dataCardSubmitPrepaidTextColor = "", dataCardSubmitPrepaidBgColor = "";
    public static String dataCardSubmitPostpaidText = "", dataCardSubmitPostpaidTextColor = "", dataCardSubmitPostpaidBgColor = "", dataCardMainBg1 = "";
    public static String dataCardMainBg2 = "";
    // design values written by DthDesignResponseListener
    public static String dthStatus = "", dthBgColor1 = "", dthBgColor2 = "", dthHeadBottomText = "";
    public static String dthHeadBottomTextColor = "", dthSubmitButtonText = "", dthSubmitButtonTextColor = "", dthSubmitButtonBgColor = "";
    // design values written by ElectricityDesignResponseListener
    public static String electricityStatus = "", electricityBgColor1 = "", electricityBgColor2 = "", electricityHeadBottomText = "";
    public static String electricityHeadBottomTextColor = "", electricitySubmitButtonText = "", electricitySubmitButtonTextColor = "", electricitySubmitButtonTextBgColor = "";
    // design values written by FingerPrintDesignResponseHandler (the AEPS screen)
    public static String fingerPrintMainBg1 = "", fingerPrintMainBg2 = "", fingerPrintBgStatus = "", fingerPrintBgImage = "";
    public static String fingerPrintLogoImage = "", fingerPrintLogoImageText = "", fingerPrintLogoImageTextColor = "", fingerPrintUserNameTextColor = "";
    public static String fingerPrintMemberIdTextColor = "", fingerPrintHorizontalViewColor = "", fingerPrintImageColor = "", fingerPrintDetailsTextColor = "";
    public static String fingerPrintPinTriggerBgColor = "", fingerPrintPinTriggerTextColor = "", fingerPrintPinTriggerText = "";
    // design values written by GasDesignListener
    public static String gasStatus = "", gasBgColor1 = "", gasBgColor2 = "", gasHeadBottomText = "";
    public static String gasHeadBottomTextColor = "", gasSubmitButtonText = "", gasSubmitButtonTextColor = "", gasSubmitButtonBgColor = "";
    // design values written by GooglePlayDesignResponseHandler
    public static String googlePlayBgColor1 = "", googlePlayBgColor2 = "", googlePlayHeadBottomText = "", googlePlayHeadBottomTextColor = "";
    public static String googlePlaySubmitButtonText = "", googlePlaySubmitButtonTextColor = "", googlePlaySubmitButtonBgColor = "", googlePlayInfoText = "";
    public static String googlePlayInfoTextColor = "";
    // design values written by HelpDesignResponseListener
    public static String helpMainBg = "", helpHeaderBottomText = "", helpHeaderBottomTextColor = "", helpCallText = "";
    public static String helpCallTextColor = "", helpCallTextBgColor = "", helpVisitText = "", helpVisitTextColor = "";
    public static String helpVisitTextBgColor = "", helpMailText = "", helpMailTextColor = "", helpMailTextBgColor = "";
    public static String helpSubmitButtonText = "", helpSubmitButtonTextColor = "", helpSubmitButtonBgColor = "";
    // design values written by InsuranceDesignResponseHandler
    public static String insuranceDesignStatus = "", insuranceBgColor1 = "", insuranceBgColor2 = "", insuranceHeadBottomText = "";
    public static String insuranceHeadBottomTextColor = "", insuranceSubmitButtonText = "", insuranceSubmitButtonTextColor = "", insuranceSubmitButtonBgColor = "";
    // design values written by LandlineDesignResponseHandler
    public static String landlineDesignStatus = "", landlineBgColor1 = "", landlineBgColor2 = "", landlineHeadBottomText = "";
    public static String landlineHeadBottomTextColor = "", landlineSubmitButtonText = "", landlineSubmitButtonTextColor = "", landlineSubmitButtonBgColor = "";
    // design values written by MetroDesignResponseHandler
    public static String metroDesignStatus = "", metroBgColor1 = "", metroBgColor2 = "", metroHeadBottomText = "";
    public static String metroHeadBottomTextColor = "", metroSubmitButtonText = "", metroSubmitButtonTextColor = "", metroSubmitButtonBgColor = "";
    // design values written by NavigationViewDesignListener
    public static String navigationViewStatus = "", navigationViewMainBg1 = "", navigationViewNameTextColor = "", navigationViewEmailTextColor = "";
    public static String navigationViewHorizontalDividerColor = "", navigationViewVerticalDividerColor = "", navigationViewItemBgColor = "", navigationViewItemTextColor = "";
    // design values written by RechargeDesignListener
    public static String rechargeDesignStatus = "", rechargeHeaderBottomText = "", rechargeHeaderBottomTextColor = "", rechargeButtonPostpaidText = "";
    public static String rechargeButtonPostpaidTextColor = "", rechargeButtonPostpaidBgColor = "", rechargeButtonPrepaidBgColor = "", rechargeSubmitPrepaidText = "";
    public static String rechargeSubmitPrepaidTextColor = "", rechargeSubmitPrepaidBgColor = "", rechargeSubmitPostpaidText = "", rechargeSubmitPostpaidTextColor = "";
    public static String rechargeSubmitPostpaidBgColor = "", rechargeButtonPrepaidText = "", rechargeButtonPrepaidTextColor = "", rechargeMainBg1 = "";
    public static String rechargeMainBg2 = "";
    // design values written by SplashLoginDesignListener
    public static String splashLoginStatus = "", verifyHeaderText = "", verifyHeaderTextColor = "", verifyBgColor = "";
    public static String verifyBgImage = "", verifyWelcomeText = "", verifyOtherText = "", verifyFooterText = "";
    public static String verifyWelcomeTextColor = "", verifyOtherTextColor = "", verifyFooterTextColor = "", loginBgColor = "";
    public static String loginContextText = "", loginHeadText = "", loginForgetPassText = "", loginButtonText = "";
    public static String loginContextTextColor = "", loginHeaderTextColor = "", loginForgetPassColor = "", loginButtonColor = "";
    public static String loginButtonBgColor = "", forgetHeaderText = "", forgetHeaderTextColor = "", forgetTextContent = "";
    public static String forgetTextContentColor = "", forgetBgColor = "", forgetButtonText = "", forgetButtonTextColor = "";
    public static String forgetButtonBgColor = "";
    // design values written by TrainDesignResponseHandler
    public static String trainDesignStatus = "", trainMainBg1 = "", trainBookTicketHeaderText = "", trainCheckPnrHeaderText = "";
    public static String trainStatusHeaderText = "", trainSelectTextColor = "", trainSelectBgColor = "", trainDeselectTextColor = "";
    public static String trainDeselectBgColor = "", trainBookTicketBg = "", trainCheckPnrBg = "", trainStatusBg = "";
    public static String trainBookTicketButtonText = "", trainBookTicketButtonTextColor = "", trainBookTicketButtonBgColor = "", trainCheckPnrButtonText = "";
    public static String trainCheckPnrButtonTextColor = "", trainCheckPnrButtonBgColor = "", trainStatusButtonText = "", trainStatusButtonTextColor = "";
    public static String trainStatusButtonBgColor = "";
    // design values written by WaterDesignHandler
    public static String waterStatus = "", waterBgColor1 = "", waterBgColor2 = "", waterHeadBottomText = "";
    public static String waterHeadBottomTextColor = "", waterSubmitButtonText = "", waterSubmitButtonTextColor = "", waterSubmitButtonTextBgColor = "";

    /**
     * Counts the network as available whenever the connectivity service reports an active network
     * entry. It returns false when the service is missing or reports none; isOnline simply
     * delegates here.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null;
    }

    /** Resumes the saved session (the prefs the login stored): the member's home opens without a new login. */
    public static void reLogin(SharedPreferences prefs, FirstActivity activity) {
        // Without the stored isLogged flag (default false) the method returns before touching any
        // field or opening anything.
        if (!prefs.getBoolean("isLogged", false)) {
            return;
        }
        // The fields are filled before openRoleActivity runs, so the screen it opens can already
        // read password, role and isLoggedIn; a missing key falls back to an empty string.
        password = prefs.getString("password", "");
        role = prefs.getString("role", "");
        isLoggedIn = true;
        activity.openRoleActivity(role);
    }

    /**
     * A short toast; apart from its name it behaves the same as showMessage.
     */
    public static void showErrorToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The OK button has no listener, so pressing it only closes the dialog.
     */
    public static void showErrorDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Error").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Shows the signed-in distributor's wallet balance and token total on the distributor home
     * (the activity given, or the one a distributor screen sits on).
     */
    public static void loadDistributorWallet(Activity activity) {
        // Both views are looked up on the given activity, so nothing happens unless that
        // activity's layout holds the wallet text. The method also returns early when offline.
        final TextView walletText = activity.findViewById(R.id.txt_wallet_balance_distributer);
        final TextView tokenText = activity.findViewById(R.id.txt_tottal_token_distributer);
        if (walletText == null || !isNetworkAvailable(activity)) {
            return;
        }
        // Only password is passed through Uri.encode, so characters such as & or + in it cannot
        // split the query.
        String url = "https://www.portal.example/api/distibutorwallet.aspx?MobileNo=" + phone + "&Tpass=" + Uri.encode(password);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            try {
                // getJSONObject(0) throws on an empty array; the catch only prints the trace, and
                // the texts keep what they showed before.
                JSONObject wallet = response.getJSONObject(0);
                // Status is compared ignoring case, so "true" and "TRUE" also count; any other
                // value leaves both views unchanged.
                if (wallet.getString("Status").equalsIgnoreCase("True")) {
                    // The balance string is shown as the server sent it, after the rupee sign: a
                    // Wallet_Balance of 500 displays "Wallet Balance : ₹ 500".
                    walletText.setText("Wallet Balance : \u20B9 " + wallet.getString("Wallet_Balance"));
                    tokenText.setText("Total Token : " + wallet.getString("Total_Token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(activity, "**Get_Distributer_Wallet**", Toast.LENGTH_SHORT).show());
        // 60 s for the first attempt and one retry. With multiplier 1.0 the retry's timeout grows
        // to 60000 + 60000 × 1.0 = 120000 ms, so an unresponsive server takes about three minutes
        // before the error toast appears.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    /** A message the user must acknowledge, such as what to fill in first. */
    public static void showWaitingDialog(Activity activity, String message) {
        // Unlike showErrorDialog and showSuccessDialog, this one has no title; OK only closes it.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Same shape as showErrorDialog, with the title "Success".
     */
    public static void showSuccessDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Success").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // the member's KYC, which checkKyc reads; the retailer home gates services on it
    public static String kycStatus = "", kycMessage = "";
    // the shape the home menus draw behind their icons (DashboardShapeResponseListener)
    public static String dashboardShape = "";

    /** Asks for the member's wallet balance and shows it on the retailer home (MainActivity). */
    public static void loadWalletBalance(final Activity activity) {
        // Returns silently when offline, so the balance text keeps whatever it showed.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Only memberId identifies the member here; no password is sent, unlike checkKyc.
        String url = "https://www.payhub.example/api/walletamount.aspx?memberid=" + memberId;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // optJSONObject returns null instead of throwing when the array is empty or its
                // first entry is not an object; the null check below covers that case.
                JSONObject wallet = response.optJSONObject(0);
                // The balance is written only when the caller is a MainActivity. From any other
                // activity the request still runs, but its result is discarded.
                if (wallet != null && wallet.optString("Status").equalsIgnoreCase("True") && activity instanceof MainActivity) {
                    ((MainActivity) activity).walletBalanceText.setText("\u20B9 " + wallet.optString("Wallet_Balance"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows a fixed tag naming the failed call, not the VolleyError's
                // message.
                Toast.makeText(activity, "**Wallet_Balance**", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    /** Asks for the member's KYC status and message (kycStatus, kycMessage). */
    public static void checkKyc(final Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        String url = "https://www.portal.example/api/kycstatus.aspx?memberid=" + memberId + "&tpass=" + Uri.encode(password);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONObject kyc = response.optJSONObject(0);
                // kycStatus and kycMessage change only when Status is True. Otherwise, and until
                // the response arrives, they keep their previous values, which start empty, so
                // code that reads them right after calling checkKyc sees the old ones.
                if (kyc != null && kyc.optString("Status").equalsIgnoreCase("True")) {
                    kycStatus = kyc.optString("KYC_Status");
                    kycMessage = kyc.optString("Message");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "**KYC_Status**", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    /** The coming-soon notice for a service the app does not offer yet; OK closes it. */
    public static void showComingSoonDialog(Activity activity) {
        // The layout is inflated with a null parent because the dialog supplies its own window;
        // its image view is then set to the coming-soon drawable.
        View view = LayoutInflater.from(activity).inflate(R.layout.comming_soon_dialog_layout, null);
        ((ImageView) view.findViewById(R.id.gif_img_comming_soon)).setImageResource(R.drawable.comming_soon_img);
        // Not cancelable, so back presses and outside taps are ignored and only the OK button
        // closes it. dialog is final so the click listener below can reach it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // the mobile recharge: operator and circle of the number (BrowsePlanActivity), the plan picked (PlanAdapter)
    public static String operatorCode = "", circleCode = "", planAmount = "";
    /**
     * Starts false; no method in this class reads or sets it.
     */
    public static boolean contactPermissionGranted;

    /**
     * Same shape as showErrorDialog, with the title "Pending".
     */
    public static void showPendingDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle("Pending").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // the money transfer's sender (BeneficiaryListActivity): name and mobile; phone stays the member's own
    public static String userNameText = "", mobileNo = "";

    /** Asks whether the sender with this mobile is registered: a known one goes to the beneficiaries, else to registration. */
    public static void checkBeneficiary(final MoneyTransferActivity activity, final String mobile) {
        // There is no network check here, unlike the wallet calls; when offline, Volley reports an
        // error and the toast below shows. The mobile is encoded like the password.
        String url = "https://www.moneyportal.example/api/moneycustomer.aspx?memberid=" + memberId + "&tpass=" + Uri.encode(password)
                + "&Mobile_no=" + Uri.encode(mobile);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body is parsed as a JSON array and only its first object is used. An
                    // empty array or a malformed body throws, the trace is printed, and no screen
                    // opens.
                    JSONObject sender = new JSONArray(response).getJSONObject(0);
                    Intent intent;
                    // For example, Status "True" with a Customer_Name opens the beneficiary list
                    // with the name, the mobile and page_type "Beneficiary". Any other status
                    // opens registration with only the mobile, under the different extra key
                    // mobile_number.
                    if (sender.getString("Status").equalsIgnoreCase("True")) {
                        intent = new Intent(activity, BeneficiaryListActivity.class);
                        intent.putExtra("customer_name", sender.getString("Customer_Name"));
                        intent.putExtra("number", mobile);
                        intent.putExtra("page_type", "Beneficiary");
                    } else {
                        intent = new Intent(activity, Member_Register_Money_Transfer_Activity.class);
                        intent.putExtra("mobile_number", mobile);
                    }
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "**Check_Customer**", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    /** Lists the sender's beneficiaries, {"Status","History":[{"Benificery_Name","Account_No","IFSC_Code","Refrence_Id"}]}. */
    public static void loadBeneficiaries(final BeneficiaryListActivity activity, String mobile) {
        // Same query as checkBeneficiary, but the reply is a single object, so it is parsed as a
        // JSONObject.
        String url = "https://www.moneyportal.example/api/moneybenilist.aspx?memberid=" + memberId + "&tpass=" + Uri.encode(password)
                + "&Mobile_no=" + Uri.encode(mobile);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The refresh spinner is stopped first, on both the success and the error path, so
                // a parse failure cannot leave it spinning.
                activity.refreshLayout.setRefreshing(false);
                try {
                    JSONObject list = new JSONObject(response);
                    // A non-True status is treated as an empty list: the loop is skipped, and the
                    // empty view shows if nothing was in the list before.
                    JSONArray rows = list.getString("Status").equalsIgnoreCase("True") ? list.getJSONArray("History") : new JSONArray();
                    // Rows are appended to beneficiaryList and nothing here clears it, so a caller
                    // that reloads has to empty the list first or the rows repeat.
                    for (int i = 0; i < rows.length(); i++) {
                        HistoryItem item = new HistoryItem();
                        item.name = rows.getJSONObject(i).getString("Benificery_Name");
                        item.accountNumber = rows.getJSONObject(i).getString("Account_No");
                        item.ifscCode = rows.getJSONObject(i).getString("IFSC_Code");
                        item.id = rows.getJSONObject(i).getString("Refrence_Id");
                        // If a row lacks a key, getString throws. Rows before it stay in the list,
                        // the rest are skipped, and the adapter is still notified below.
                        activity.beneficiaryList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.beneficiaryAdapter.notifyDataSetChanged();
                // The error view follows the final list size: 0 items gives VISIBLE, 3 items gives
                // GONE.
                activity.errorViewLayout.setVisibility(activity.beneficiaryList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.refreshLayout.setRefreshing(false);
                Toast.makeText(activity, "**Beneficiary_List**", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    /** The banks a beneficiary may have, [{"Bank_Name","IFSC_Code"}], after "Select Bank *", into the bank spinner. */
    public static void loadBeneficiaryBankList(final BeneficiaryListActivity activity) {
        String url = "https://www.moneyportal.example/api/moneybanklist.aspx?memberid=" + memberId + "&tpass=" + Uri.encode(password);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // This endpoint returns a bare array, unlike the AEPS lists, which wrap theirs
                    // in an object under History.
                    JSONArray banks = new JSONArray(response);
                    // Both arrays get one extra slot for the placeholder, so spinner position i
                    // matches bankCodes[i]. For example, 2 banks give arrays of length 3: the
                    // banks sit at 1 and 2, and the placeholder with an empty code sits at 0.
                    activity.bankNames = new String[banks.length() + 1];
                    activity.bankCodes = new String[banks.length() + 1];
                    activity.bankNames[0] = "Select Bank *";
                    activity.bankCodes[0] = "";
                    for (int i = 0; i < banks.length(); i++) {
                        activity.bankNames[i + 1] = banks.getJSONObject(i).getString("Bank_Name");
                        activity.bankCodes[i + 1] = banks.getJSONObject(i).getString("IFSC_Code");
                    }
                    // The adapter is set only after both arrays are complete; if a row throws, the
                    // spinner keeps its previous adapter.
                    activity.bankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.bankNames));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "**Bank_List**", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    // the referral code that transfers send (none is given to this app)
    public static String referralCode = "";

    /** The banks a customer's Aadhaar can be used with, for the AEPS services ("Select Bank *" first). */
    public static void loadBankList(final AEPSActivity activity) {
        // Goes through sendAeps, which adds the same retry policy but no network check.
        String url = "https://www.portal.example/api/aepsbanklist.aspx?MemberId=" + memberId + "&Tpass=" + Uri.encode(password);
        sendAeps(activity, new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                // The banks arrive inside an object under History, so getJSONArray throws when
                // that key is missing, and the catch shows the toast.
                JSONArray banks = response.getJSONArray("History");
                activity.bankNames = new String[banks.length() + 1];
                activity.bankIins = new String[banks.length() + 1];
                activity.bankNames[0] = "Select Bank *";
                // The placeholder's IIN is "0" rather than empty, as in loadIfscBankList, while
                // loadBeneficiaryBankList uses "".
                activity.bankIins[0] = "0";
                for (int i = 0; i < banks.length(); i++) {
                    activity.bankNames[i + 1] = banks.getJSONObject(i).getString("Bank_Name");
                    activity.bankIins[i + 1] = banks.getJSONObject(i).getString("IIN");
                }
                activity.bankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.bankNames));
            } catch (JSONException e) {
                // Parse failures and network failures show the same toast, so the screen cannot
                // tell them apart.
                showErrorToast(activity, "**AEPS_Bank_List**");
            }
        }, error -> showErrorToast(activity, "**AEPS_Bank_List**")));
    }

    /** The AEPS services, one choice each; those marked Amount take an amount. */
    public static void loadAepsMenu(final AEPSActivity activity) {
        // Only memberId is sent; the menu request carries no password.
        String url = "https://www.portal.example/api/aepsmenu.aspx?MemberId=" + memberId;
        sendAeps(activity, new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray services = response.getJSONArray("History");
                // Old buttons and amount types are cleared first, so a repeated call rebuilds the
                // menu instead of adding to it.
                activity.serviceGroup.removeAllViews();
                activity.amountServices.clear();
                for (int i = 0; i < services.length(); i++) {
                    JSONObject service = services.getJSONObject(i);
                    RadioButton button = new RadioButton(activity);
                    // Each button gets a generated id, which RadioGroup needs in order to keep
                    // only one choice checked.
                    button.setId(View.generateViewId());
                    button.setText(service.getString("Name"));
                    // The tag carries the service Type, the same string stored in amountServices,
                    // so a checked button's tag can be tested against that list.
                    button.setTag(service.getString("Type"));
                    activity.serviceGroup.addView(button);
                    // For example, {"Name":"Service one","Type":"T1","Amount":"true"} adds a
                    // button and puts T1 into amountServices, while "False" adds only the button.
                    // If an entry lacks a key, the buttons built so far stay.
                    if (service.getString("Amount").equalsIgnoreCase("True")) {
                        activity.amountServices.add(service.getString("Type"));
                    }
                }
            } catch (JSONException e) {
                showErrorToast(activity, "**AEPS_Menu**");
            }
        }, error -> showErrorToast(activity, "**AEPS_Menu**")));
    }

    /** The member's name, mobile and email into the KYC form. */
    public static void loadAepsProfile(final AEPSActivity activity) {
        // ClientIDs is fixed in the query; only memberId varies.
        String url = "https://www.portal.example/api/profile.aspx?ClientIDs=25&MemberId=" + memberId;
        sendAeps(activity, new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            // The opt calls never throw: a missing field fills its box with an empty string, and
            // an empty array leaves the form untouched.
            JSONObject profile = response.optJSONObject(0);
            if (profile != null && profile.optString("Status").equalsIgnoreCase("True")) {
                activity.nameEdit.setText(profile.optString("Member_Name"));
                activity.kycMobileEdit.setText(profile.optString("Mobile_No"));
                activity.emailEdit.setText(profile.optString("Email"));
            }
        }, error -> showErrorToast(activity, "**AEPS_Profile**")));
    }

    /** The banks with their IFSC for the KYC form ("Select Bank *" first). */
    public static void loadIfscBankList(final AEPSActivity activity) {
        // This list is keyed by phone rather than memberId, like the distributor wallet.
        String url = "https://www.portal.example/api/masterbankifsc.aspx?MobileNo=" + phone + "&Tpass=" + Uri.encode(password);
        sendAeps(activity, new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                // Same placeholder scheme as loadBankList: index 0 holds "Select Bank *" with code
                // "0", and the banks follow from index 1.
                JSONArray banks = response.getJSONArray("History");
                activity.ifscBankNames = new String[banks.length() + 1];
                activity.ifscCodes = new String[banks.length() + 1];
                activity.ifscBankNames[0] = "Select Bank *";
                activity.ifscCodes[0] = "0";
                for (int i = 0; i < banks.length(); i++) {
                    activity.ifscBankNames[i + 1] = banks.getJSONObject(i).getString("Bank_Name");
                    activity.ifscCodes[i + 1] = banks.getJSONObject(i).getString("IFSC_Code");
                }
                activity.ifscBankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.ifscBankNames));
            } catch (JSONException e) {
                showErrorToast(activity, "**bank_list_master_ifsc**");
            }
        }, error -> showErrorToast(activity, "**bank_list_master_ifsc**")));
    }

    /**
     * Shared by the four AEPS loaders: it applies the same 60 s, one-retry policy as the other
     * calls and queues the request. Callers do no offline check first.
     */
    private static void sendAeps(Activity activity, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        VolleySingleton.getRequestQueue(activity).add(request);
    }

    // the report totals the BBPS history shows
    public static double success_amount;
    /**
     * Both start at 0, and no method in this class changes them.
     */
    public static int success_progress;

    /**
     * Same result as isNetworkAvailable, under another name.
     */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** An amount as the reports show it, in rupees with two decimals: "\u20B9 1,250.00". */
    public static String formatCurrency(double amount) {
        // Locale.US fixes comma grouping and a dot decimal separator, whatever the device locale.
        // For example, 1250 gives "₹ 1,250.00", 1234567.891 rounds to "₹ 1,234,567.89", and -5
        // gives "₹ -5.00".
        return String.format(java.util.Locale.US, "\u20B9 %,.2f", amount);
    }

    /**
     * Same short toast as showErrorToast.
     */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Untitled dialog with a plain OK, the same as showWaitingDialog.
     */
    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
    /** The movie host's token, sent with the movie requests (MovieListActivity, MovieDetailActivity). */
    public static String tokenKey = "";
}
