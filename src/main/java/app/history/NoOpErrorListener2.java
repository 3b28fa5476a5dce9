package app.history;

public class NoOpErrorListener2 implements c.b.b.q.a_2 {

    public NoOpErrorListener2(BillPaymentFragment owner) {
    }

    @Override
    public void a(c.b.b.u error) {
    }
}
