/*
 * Keeps the charge and total from going stale. Each edit of the amount hides the rows that
 * AepsAmountResponseListener reveals and brings back the get-amount buttons, so a new charge has
 * to be fetched before settling.
 */
package app.recharge.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dralatro.deshsolutionservices.adapter.AEPSBanificiaryList_Adapter;

/** A changed amount clears its error and needs its charge again: the total and settle row hide. */
public class AmountTextWatcher implements TextWatcher {

    public final AEPSBanificiaryList_Adapter adapter;

    public AmountTextWatcher(AEPSBanificiaryList_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, deletions included, so even a one-digit edit resets the view.
        adapter.amountLayout.setErrorEnabled(false);
        adapter.commissionLayout.setVisibility(View.GONE);
        adapter.totalAmountLayout.setVisibility(View.GONE);
        adapter.buttonsLayout.setVisibility(View.GONE);
        adapter.buttonsGetAmountLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
