/*
 * Closes the adapter's amountDialog on click, with the same effect as CancelAmountClickListener;
 * no field or request state is reset.
 */
package app.recharge.ui;

import android.view.View;

import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

/** Cancel on the settlement dialog: it closes. */
public class CancelClickListener implements View.OnClickListener {

    public final AEPSBanificiaryList_Adapter adapter;

    public CancelClickListener(AEPSBanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.amountDialog.dismiss();
    }
}
