/*
 * Handles the landline payment reply, a JSON array whose first object carries Status and Message.
 * On "True" it closes the loader, refreshes the wallet balance when online and hides and clears
 * the LandlineFragment form. It also resets the operator spinner, button text and lastBillNumber,
 * so the next submit starts with a bill fetch, then shows Message as a success. Any other Status
 * closes the loader and shows Message as an error.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import com.dralatro.deshsolutionservices.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;

public class LandlinePayResponseListener implements Response.Listener {

    public final ProgressDialog progressDialog;
    public final LandlineFragment owner;

    public LandlinePayResponseListener(LandlineFragment OwnerFragment,ProgressDialog OwnerProgressDialog) {

        owner = OwnerFragment;
        progressDialog = OwnerProgressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // Both values default to "", so an empty Status falls through to the error branch.
        String message = "",status = "";

        try {
            JSONArray jsonArray = (JSONArray) response;

            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // getString throws when a key is missing, which sends control to the catch block
            // below.
            if (!(jsonObject.getString("Status").equalsIgnoreCase(""))) {
                status = jsonObject.getString("Status");
            }
            if (!(jsonObject.getString("Message").equalsIgnoreCase(""))) {
                message = jsonObject.getString("Message");
            }
            if (status.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                if (ApiHelper.isNetworkAvailable(owner.getActivity())) {
                    ApiHelper.loadWalletBalance(owner.getActivity());
                } else {
                    Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                // amountLayout, dueLayout and customerLayout are the base form's name, due date
                // and amount rows, so the whole bill is hidden.
                owner.detailsLayout.setVisibility(View.GONE);
                owner.amountLayout.setVisibility(View.GONE);
                owner.dueLayout.setVisibility(View.GONE);
                owner.customerLayout.setVisibility(View.GONE);
                owner.payLayout.setVisibility(View.GONE);
                owner.buttonLayout.setVisibility(View.GONE);
                owner.billerSpinner.setSelection(0);

                owner.customerNameText.setText("");
                owner.amountText.setText("");
                owner.dueDateText.setText("");
                owner.billNumberText.setText("");

                owner.fetchButton.setText("Get Bill");
                // With lastBillNumber cleared, LandlineFragment.request cannot take the pay branch
                // until a new bill is fetched.
                owner.lastBillNumber = "";

                ApiHelper.showSuccessDialog(owner.getActivity(), message);
            } else {
                progressDialog.dismiss();
                ApiHelper.showErrorDialog(owner.getActivity(), message);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
