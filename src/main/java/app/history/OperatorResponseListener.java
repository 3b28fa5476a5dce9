/*
 * Parses the operator lookup's JSON reply. It stores the operator and circle names, their codes
 * and the connection type on RechargeFragment, and shows the two names in the form's text fields.
 */
package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.fragment.RechargeFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operator lookup's reply for the number typed (opratorfinder.aspx): its operator and circle,
 * with their codes and the connection type, go on the recharge form; a refusal shows its Message.
 */
public class OperatorResponseListener implements Response.Listener<String> {
    public final RechargeFragment fragment;
    public final ProgressDialog dialog;

    public OperatorResponseListener(RechargeFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Closes the loader before parsing, so it goes away on a success, a refusal and a
        // malformed reply alike.
        dialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // Status is compared ignoring case, so "true" and "TRUE" also count as a success.
            if (reply.getString("Status").equalsIgnoreCase("True")) {
                // Values are stored one at a time. If a later key is missing, getString throws:
                // the fields already set keep their new values and the two texts stay unchanged.
                fragment.operatorName = reply.getString("Operator_Name");
                fragment.operatorCode = reply.getString("Operator_Code");
                fragment.circleName = reply.getString("Circle_Name");
                fragment.circleCode = reply.getString("Circle_Code");
                fragment.operatorType = reply.getString("Type");
                fragment.operatorText.setText(fragment.operatorName);
                fragment.circleText.setText(fragment.circleName);
            } else {
                Toast.makeText(fragment.context, reply.getString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.context, "**getOprt**", Toast.LENGTH_SHORT).show();
        }
    }
}
