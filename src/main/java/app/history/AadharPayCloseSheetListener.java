/*
 * Click listener that closes the fragment's dialog; the dialog field must be set before a click
 * arrives, since only the fragment is held.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.AadharPayHistoryFragment;

public class AadharPayCloseSheetListener implements View.OnClickListener {

    public final AadharPayHistoryFragment owner;

    public AadharPayCloseSheetListener(AadharPayHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
