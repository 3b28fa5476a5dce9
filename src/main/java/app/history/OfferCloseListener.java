package app.history;

import android.view.View;

/** The offer popup's close icon: dismisses the popup. */
public class OfferCloseListener implements View.OnClickListener {

    public final OfferPopupCallback callback;

    public OfferCloseListener(OfferPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.screen.dialog.dismiss();
    }
}
