/*
 * Handles a tap on the adapter's amount entry. It copies the typed amount into the adapter's
 * shared enteredAmount field and shows a field error when the amount is empty. Otherwise it shows
 * a loader dialog and sends a GET request carrying the member id and amount, handing the adapter
 * and dialog to the response and error listeners. PaytmOtpClickListener later reads the
 * enteredAmount stored here.
 */
package app.recharge.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.util.ViewUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

public class AepsAmountClickListener implements View.OnClickListener {
    public final AEPSBanificiaryList_Adapter adapter;

    public AepsAmountClickListener(AEPSBanificiaryList_Adapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The text is stored before validation, so an empty entry still replaces any earlier
        // amount held on the adapter.
        adapter.enteredAmount = adapter.amountEditText.getText().toString();
        if (adapter.enteredAmount.equalsIgnoreCase("")) {
            adapter.amountLayout.setError("Please Enter Amount");
            adapter.amountEditText.requestFocus();
        } else {

            // Clears the error left by an earlier empty submit before the request starts.
            adapter.amountLayout.setErrorEnabled(false);
            String amount = adapter.enteredAmount;
            if (ApiHelper.isNetworkAvailable(adapter.activity)) {

                String member_id = ApiHelper.memberId;

                final ProgressDialog dialog = ProgressDialog.show(adapter.activity, null, null, true);
                dialog.setContentView(R.layout.custom_loader);

                ImageView gifImageView = (ImageView) ViewUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
                Glide.with(adapter.activity).load(R.drawable.asclate_mini).into(gifImageView);

                // Only spaces are escaped for the query string, so "1 000" becomes "1%20000" and
                // other characters pass through as typed.
                String amount_last = amount.replaceAll(" ", "%20");

                String JSON_URL =   ViewUtils.buildUrl(
                        ViewUtils.createBuilder("https://www.service.example/api/aepsamount.aspx?Memberid="), member_id,
                        "&Amount=", amount_last);

                //Create a string request
                final StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                        new AepsAmountResponseListener(adapter, dialog),
                        new AepsAmountErrorListener(adapter, dialog));
                //Creating request queue
                RequestQueue requestQueue = VolleySingleton.getInstance(adapter.context);
                //Adding request to the request queue
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Under the retry policy set just above, the first attempt has a 60 second timeout
                // and gets one retry with Volley's default backoff multiplier before the error
                // listener runs.
                requestQueue.add(stringRequest);


            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }


        }
    }
}
