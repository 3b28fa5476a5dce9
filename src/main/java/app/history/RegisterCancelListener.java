package app.history;

import app.alert.DialogListener;

/** "Cancel" on "Customer not Register.": the dialog closes and the screen keeps its error view. */
public class RegisterCancelListener implements DialogListener {

    public RegisterCancelListener(AepsSettlementFragment owner) {
    }

    @Override
    public void onClick() {
    }
}
