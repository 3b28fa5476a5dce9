/*
 * Handles a failed Volley request for InsuranceFragment by closing the progress dialog passed in
 * at construction, then showing a short toast with a fixed message.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InsuranceErrorListener implements Response.ErrorListener
{
    public final InsuranceFragment fragment;
    public final ProgressDialog dialog;


    public InsuranceErrorListener(InsuranceFragment insuranceFragment, ProgressDialog progressDialog) {
        fragment = insuranceFragment;
        dialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing first keeps the loader from staying on screen after the failure.
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "**get_insurance_data**", Toast.LENGTH_SHORT).show();
    }
}
