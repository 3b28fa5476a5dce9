/*
 * Click handler bound to a movie list adapter; a tap dismisses the loader of the activity reached
 * through that adapter.
 */
package app.callback;

import android.view.View;

import app.recharge.ui.MovieListAdapter;

public class DismissClickListener implements android.view.View.OnClickListener {
    public final MovieListAdapter host;

    public DismissClickListener(MovieListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.loader.dismiss();
    }
}
