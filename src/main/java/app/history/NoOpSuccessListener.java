package app.history;

public class NoOpSuccessListener implements c.h.a.a.k.f_2 {

    public NoOpSuccessListener(LoginFragment owner) {
    }

    @Override
    public void d(Object result) {
    }
}
