package app.history;

import android.widget.Toast;

public class ToastErrorListener2 implements c.b.b.q.a_2 {

    public final RecordsFragment owner;

    public ToastErrorListener2(RecordsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b.b.u error) {
        Toast.makeText(owner.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
