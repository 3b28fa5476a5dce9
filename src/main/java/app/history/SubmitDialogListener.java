package app.history;

import android.view.View;

public class SubmitDialogListener implements View.OnClickListener {
    public final SubmitScreen screen;

    public SubmitDialogListener(SubmitScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Fields are set before loadData reads them; the dates are not validated, so empty values
        // are passed on.
        screen.loadType = "first";
        screen.fromDate = screen.fromDateInput.getText().toString();
        screen.toDate = screen.toDateInput.getText().toString();
        screen.loadData();
        screen.filterDialog.dismiss();
    }
}
