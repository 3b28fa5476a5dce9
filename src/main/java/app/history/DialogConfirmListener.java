package app.history;

import android.view.View;

/**
 * Applies the filter dialog's dates without checking them; empty strings pass straight to
 * loadData.
 */
public class DialogConfirmListener implements View.OnClickListener {
    public final DialogScreen screen;

    public DialogConfirmListener(DialogScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // These fields must be set before loadData runs, since it reads them.
        screen.loadType = "first";
        screen.fromDate = screen.fromDateInput.getText().toString();
        screen.toDate = screen.toDateInput.getText().toString();
        screen.loadData();
        screen.filterDialog.dismiss();
    }
}
