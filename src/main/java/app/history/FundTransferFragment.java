/*
 * Screen for moving funds from a distributor to one of its members. onCreateView binds the views
 * and starts loadMemberList, which fills memberNames and memberIds in parallel with a "Select
 * Member" placeholder at index 0. Picking a spinner entry records selectedMemberId and requests
 * that member's wallet amount. The transfer button validates member, amount and narration in that
 * order, then sends a GET request whose reply goes to FundTransferListener or
 * FundTransferErrorListener. Every request uses the shared VolleySingleton queue with the same
 * retry policy.
 */
package app.history;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

public class FundTransferFragment extends Fragment implements View.OnClickListener {

    /**
     * selectedMemberId starts empty and holds "0" when the placeholder is chosen; onClick treats
     * both values as no member chosen.
     */
    public String selectedMemberId = "", amountText = "", narrationText = "";
    public SearchableSpinner memberSpinner;
    public TextInputLayout amountLayout, narrationLayout;
    public TextInputEditText balanceEdit, amountEdit, narrationEdit;
    public Button transferButton;
    /**
     * Parallel arrays built by loadMemberList: index i of memberNames is the label for the ID at
     * index i of memberIds, and index 0 is the placeholder. They stay null until the member list
     * reply arrives.
     */
    public String[] memberNames, memberIds;

    public FundTransferFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fundTransferView = inflater.inflate(R.layout.fragment_distributer_fund_transfer, container, false);
        memberSpinner = fundTransferView.findViewById(R.id.sp_select_member);
        amountLayout = fundTransferView.findViewById(R.id.til_amount_transfer);
        narrationLayout = fundTransferView.findViewById(R.id.til_narration);
        balanceEdit = fundTransferView.findViewById(R.id.edt_current_ewallet_balance);
        amountEdit = fundTransferView.findViewById(R.id.edt_amount_transfer);
        narrationEdit = fundTransferView.findViewById(R.id.edt_narration);
        transferButton = fundTransferView.findViewById(R.id.btn_fund_transfer);
        // The member list is requested before the selection listener is attached; the spinner gets
        // an adapter only when the reply has at least one member.
        loadMemberList();
        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes memberIds directly because both arrays share the
                // adapter's order; position 0 gives "0", and the wallet request is made for that
                // ID too.
                String memberId = memberIds[i];
                selectedMemberId = memberId;
                if (ApiHelper.isNetworkAvailable(getActivity())) {
                    // An indeterminate ProgressDialog with the custom_loader layout and a
                    // transparent window background serves as the loading overlay; Glide loads the
                    // asclate_mini drawable into its image view, and the dialog is handed to
                    // WalletAmountListener.
                    ProgressDialog dialog = ProgressDialog.show(getContext(), null, null, true);
                    dialog.setContentView(R.layout.custom_loader);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ImageView loaderImg = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(FundTransferFragment.this).load(R.drawable.asclate_mini).into(loaderImg);
                    JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://www.payhub.example/api/walletamount.aspx?memberid=" + memberId, null, new WalletAmountListener(FundTransferFragment.this, dialog), new WalletAmountErrorListener(FundTransferFragment.this));
                    RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
                    // DefaultRetryPolicy(60000, 1, 1.0f) gives a 60000 ms timeout and one retry;
                    // with multiplier 1.0 the retry's timeout grows to 60000 + 60000 × 1.0 =
                    // 120000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                    requestQueue.add(request);
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        transferButton.setOnClickListener(this);
        return fundTransferView;
    }

    @Override
    public void onClick(View view) {
        // Only the transfer button is handled; any other view ID falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.btn_fund_transfer:
                if (ApiHelper.isNetworkAvailable(getActivity())) {
                    amountText = amountEdit.getText().toString();
                    narrationText = narrationEdit.getText().toString();

                    // Checks run in the order member, amount, narration, and only the first
                    // failure is reported. The amount and narration errors each clear the other
                    // field's error, so at most one field error is shown.
                    if (selectedMemberId.equalsIgnoreCase("") || selectedMemberId.equalsIgnoreCase("0")) {
                        ApiHelper.showWaitingDialog(getActivity(), "Select Member");
                    } else if (amountText.equalsIgnoreCase("")) {
                        amountLayout.setError("Please Enter Amount");
                        narrationLayout.setErrorEnabled(false);
                        amountEdit.requestFocus();
                    } else if (narrationText.equalsIgnoreCase("")) {
                        narrationLayout.setError("Please Enter Narration.");
                        amountLayout.setErrorEnabled(false);
                        narrationEdit.requestFocus();
                    } else {
                        amountLayout.setErrorEnabled(false);
                        narrationLayout.setErrorEnabled(false);
                        if (ApiHelper.isNetworkAvailable(getActivity())) {
                            ProgressDialog dialog = ProgressDialog.show(getContext(), null, null, true);
                            dialog.setContentView(R.layout.custom_loader);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView loaderImg = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(this).load(R.drawable.asclate_mini).into(loaderImg);
                            // Password, narration and amount are URL-encoded with Uri.encode,
                            // while phone, member ID and the rfxKey value are appended as they
                            // are. The amount is sent as typed; only emptiness is checked before
                            // this.
                            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://www.payhub.example/api/distibutormemberfund.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password) + "&Memberid=" + selectedMemberId + "&Narration=" + Uri.encode(narrationText) + "&Amount=" + Uri.encode(amountText) + "&RFXXXX=" + ApiHelper.rfxKey, null, new FundTransferListener(this, dialog), new FundTransferErrorListener(this));
                            RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
                            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            requestQueue.add(request);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void loadMemberList() {
        // Requests the distributor's member list as a JSON object whose "History" array holds
        // entries with "Member_Name" and "Member_ID".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://www.payhub.example/api/Distributormemberwall.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&MobileNo=" + ApiHelper.phone + "&Tpass=" + Uri.encode(ApiHelper.password), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                    // Arrays are sized one larger than the reply so index 0 can hold the
                    // placeholder; for 3 members each array has length 4, and member i is stored
                    // at i + 1.
                    memberNames = new String[jsonArray.length() + 1];
                    memberIds = new String[jsonArray.length() + 1];
                    memberNames[0] = "Select Member";
                    memberIds[0] = "0";
                    // With an empty History array the arrays are still built but no adapter is
                    // set, so the spinner stays empty.
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Labels combine name and ID; a member named "A" with ID "12" appears
                            // as "A (12)", while memberIds keeps just "12".
                            memberNames[i + 1] = object.getString("Member_Name") + " (" + object.getString("Member_ID") + ")";
                            memberIds[i + 1] = object.getString("Member_ID");
                        }
                        memberSpinner.setAdapter(new ArrayAdapter<String>(memberSpinner.getContext(), android.R.layout.simple_spinner_dropdown_item, memberNames));
                        memberSpinner.setTitle("Select Member");
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key lands here; the toast text
                    // "Get_member_list" names the failing step rather than giving a user message.
                    e.printStackTrace();
                    Toast.makeText(memberSpinner.getContext(), "Get_member_list", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server failures show the same step name wrapped in asterisks, which
                // tells them apart from the parse-failure toast.
                Toast.makeText(memberSpinner.getContext(), "**Get_member_list**", Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue requestQueue = VolleySingleton.getInstance(getContext());
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(request);
    }

}
