/*
 * Parses the registration reply as a JSON array and uses only its first object. When Status is
 * "True" it shows the message, opens BeneficiaryListActivity on its "Add Beneficiary" page with
 * the customer's name and number, and finishes the registration screen. Any other status shows the
 * message in an error dialog.
 */
package com.mobile.app.api;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;
import com.dralatro.deshsolutionservices.activity.Member_Register_Money_Transfer_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

/** The sender's registration, [{"Status","Message"}]: once registered, the sender's beneficiary screen opens on its add form. */
public class MemberRegisterResponseListener implements Response.Listener<String> {

    public final ProgressDialog dialog;
    public final Member_Register_Money_Transfer_Activity activity;

    public MemberRegisterResponseListener(ProgressDialog dialog, Member_Register_Money_Transfer_Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so every reply closes the loader.
        dialog.dismiss();
        try {
            // Reads only the first element; an empty array throws JSONException, which the catch
            // below logs.
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                Toast.makeText(activity, reply.getString("Message"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, BeneficiaryListActivity.class);
                // Uri.decode undoes percent-encoding, so firstName "Ann%20Marie" and lastName
                // "Lee" give "Ann Marie Lee".
                intent.putExtra("customer_name", Uri.decode(activity.firstName) + " " + Uri.decode(activity.lastName));
                intent.putExtra("number", activity.mobileNumber);
                intent.putExtra("page_type", "Add Beneficiary");
                activity.startActivity(intent);
                // Finishing here means back from the beneficiary screen skips the completed
                // registration form.
                activity.finish();
            } else {
                ApiHelper.showErrorDialog(activity, reply.getString("Message"));
            }
        } catch (JSONException e) {
            // Only logged; the loader is already closed and the form stays open.
            e.printStackTrace();
        }
    }
}
