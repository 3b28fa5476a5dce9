/*
 * Shows the member's wallet balance and wallet transactions. onCreateView binds the views and,
 * when online, loadWallet sends one GET whose JSON object reply fills them. Rows are inflated by
 * hand into a LinearLayout rather than served by an adapter, so each reply rebuilds them from
 * scratch. The data loads once each time the view is created, with no refresh.
 */
package app.history;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Wallet (retailer shortcut): the member's wallet balance and latest wallet transactions from
 * wallethistory.aspx, {"Status","Message","Wallet_Balance","History":[{"Txn_Id","Service","Date",
 * "Amount","Type":"Debit|Credit","Status","Balance"}]}, newest first.
 */
public class WalletFragment extends Fragment {

    /**
     * Set in onCreateView and read by the reply callback, which returns early when getView() is
     * null because the reply can arrive after the view is gone.
     */
    public TextView balanceText, emptyText;
    public LinearLayout transactionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        balanceText = view.findViewById(R.id.txt_wallet_balance);
        emptyText = view.findViewById(R.id.txt_wallet_empty);
        transactionList = view.findViewById(R.id.ll_wallet_transactions);
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            loadWallet();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void loadWallet() {
        // Sends Member_Id, where the report screens send the phone number; only the password is
        // URL-encoded.
        String url = "https://www.portal.example/api/wallethistory.aspx?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getView() == null) {
                    return;
                }
                try {
                    // A Status other than "True" shows Message and leaves the balance and the rows
                    // as they were.
                    if (!response.getString("Status").equalsIgnoreCase("True")) {
                        Toast.makeText(getContext(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    balanceText.setText("\u20B9 " + response.getString("Wallet_Balance"));
                    JSONArray history = response.getJSONArray("History");
                    // Cleared before adding, so a repeated load does not duplicate rows.
                    transactionList.removeAllViews();
                    // Set from the array length before the loop, so if a row fails to parse
                    // partway through, the empty text stays hidden and only the earlier rows show.
                    emptyText.setVisibility(history.length() == 0 ? View.VISIBLE : View.GONE);
                    for (int i = 0; i < history.length(); i++) {
                        JSONObject item = history.getJSONObject(i);
                        // Inflated with the parent for its layout params but not attached; addView
                        // attaches it once it is filled.
                        View row = getLayoutInflater().inflate(R.layout.wallet_transaction_item, transactionList, false);
                        // Only "Debit", in any case, counts as a debit; any other Type is drawn as
                        // a credit.
                        boolean debit = item.getString("Type").equalsIgnoreCase("Debit");
                        ((TextView) row.findViewById(R.id.txt_wallet_txn_service)).setText(item.getString("Service") + " (" + item.getString("Txn_Id") + ")");
                        TextView amountText = row.findViewById(R.id.txt_wallet_txn_amount);
                        // Example: a debit of "100" reads "- ₹ 100" and a credit reads "+ ₹ 100".
                        amountText.setText((debit ? "- \u20B9 " : "+ \u20B9 ") + item.getString("Amount"));
                        // Red for debits, green for everything else.
                        amountText.setTextColor(debit ? Color.parseColor("#C62828") : Color.parseColor("#2E7D32"));
                        ((TextView) row.findViewById(R.id.txt_wallet_txn_date)).setText(item.getString("Date"));
                        ((TextView) row.findViewById(R.id.txt_wallet_txn_status)).setText(item.getString("Status") + ", Bal \u20B9 " + item.getString("Balance"));
                        transactionList.addView(row);
                    }
                } catch (JSONException e) {
                    // A missing key ends the loop; rows added before it stay.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The balance and the rows stay as they were inflated.
                Toast.makeText(getContext(), "**wallet_history**", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
        // The same policy as the report screens: a 60-second first timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(request);
    }
}
