package app.history;

public class DismissErrorListener
        implements c.b.b.q.a_2 {
    public final DateRangeFragment owner;

    public DismissErrorListener(DateRangeFragment dateRangeFragment) {
        this.owner = dateRangeFragment;
    }

    /**
     * On failure this only dismisses the progress dialog; no message is shown.
     */
    @Override
    public void a(c.b.b.u volleyError) {
        this.owner.progressDialog.dismiss();
    }
}
