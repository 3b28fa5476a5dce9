package app.history;

import android.widget.Toast;

public class AddTokenErrorListener
        implements c.b.b.q.a_2 {
    public final AddTokenFragment owner;

    public AddTokenErrorListener(AddTokenFragment addTokenFragment) {
        this.owner = addTokenFragment;
    }

    /**
     * On request failure this only shows a short toast; no progress dialog is dismissed.
     */
    @Override
    public void a(c.b.b.u volleyError) {
        Toast.makeText(this.owner.m(), "**Add_token_method**", Toast.LENGTH_SHORT).show();
    }
}
