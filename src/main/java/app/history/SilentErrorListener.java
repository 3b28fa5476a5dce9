package app.history;

/**
 * Error listener that ignores failed requests.
 */
public class SilentErrorListener implements c.b.b.q.a_2 {

    public SilentErrorListener(BillFragment host) {
    }

    @Override
    public void a(c.b.b.u error) {
        /* Errors are ignored. */
    }
}
