package app.history;

import android.widget.Toast;

public class ShortcutErrorListener implements c.b.b.q.a_2 {

    public final HomeFragment owner;

    public ShortcutErrorListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b.b.u error) {
        Toast.makeText(owner.getContext(), "**Deshboard_Shortcut_Data**", Toast.LENGTH_SHORT).show();
    }
}
