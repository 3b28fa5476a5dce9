package app.history;

public class ErrorDismissListener implements c.b.b.q.a_2 {

    public final PaymentDialogFragment owner;

    public ErrorDismissListener(PaymentDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b.b.u error) {
        owner.progressDialog.dismiss();
    }
}
