/*
 * Copies both date inputs into the mini statement fragment, sets loadType to "first", reloads the
 * data and closes the dialog. Dates are not checked, so an empty field is passed on as "".
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.MiniStatementHistoryFragment;

public class SubmitDialogListener implements View.OnClickListener {
    public final MiniStatementHistoryFragment screen;

    public SubmitDialogListener(MiniStatementHistoryFragment screen) {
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
