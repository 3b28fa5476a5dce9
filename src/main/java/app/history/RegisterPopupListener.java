/*
 * A dialog button handler that opens the sender registration screen for the signed-in member,
 * passing ApiHelper.phone under the "mobile_number" extra.
 */
package app.history;

import android.content.Intent;

import com.dralatro.deshsolutionservices.activity.Member_Register_Money_Transfer_Activity;

import app.alert.DialogListener;
import app.api.ApiHelper;

/** "Register" on "Customer not Register.": the sender registration for the member's mobile. */
public class RegisterPopupListener implements DialogListener {

    public final AepsSettlementFragment owner;

    public RegisterPopupListener(AepsSettlementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(owner.getActivity(), Member_Register_Money_Transfer_Activity.class);
        intent.putExtra("mobile_number", ApiHelper.phone);
        owner.startActivity(intent);
    }
}
