package app.callback;

import android.view.View;

public class DismissClickListener implements android.view.View.OnClickListener {
    public final MovieListHolder host;

    public DismissClickListener(MovieListHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the loader; the clicked view is not used.
        host.activity.loader.dismiss();
    }
}
