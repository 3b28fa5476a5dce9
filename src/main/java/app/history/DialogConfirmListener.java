/*
 * Copies both date inputs into the fragment, sets loadType to "first", reloads the data and closes
 * the dialog. Empty dates are not checked and pass through as empty strings.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.AadharPayHistoryFragment;

public class DialogConfirmListener implements View.OnClickListener {
    public final AadharPayHistoryFragment screen;

    public DialogConfirmListener(AadharPayHistoryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.loadType = "first";
        screen.fromDate = screen.fromDateInput.getText().toString();
        screen.toDate = screen.toDateInput.getText().toString();
        screen.loadData();
        screen.dialog.dismiss();
    }
}
