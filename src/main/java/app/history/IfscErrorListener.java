package app.history;

import android.widget.Toast;

public class IfscErrorListener implements c.b.b.q.a_2 {
    public final IfscFragment owner;

    public IfscErrorListener(IfscFragment ifscFragment) {
        this.owner = ifscFragment;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        // The progress dialog is dismissed before the toast, so a failed check does not leave it
        // open.
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.m(), "**IfscVerification**", Toast.LENGTH_SHORT).show();
    }
}
