/*
 * Closes the adapter's transfer dialog when the view it is attached to is clicked.
 */
package app.main.core.listeners;

import android.view.View;

import com.dralatro.deshsolutionservices.adapter.BanificiaryList_Adapter;

/** Cancel in the amount dialog closes it. */
public class CancelTransferClickListener implements View.OnClickListener {

    public final BanificiaryList_Adapter adapter;

    public CancelTransferClickListener(BanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; nothing here clears adapter.amountInput.
        adapter.transferDialog.dismiss();
    }
}
