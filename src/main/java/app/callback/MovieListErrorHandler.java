package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MovieListActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Handles a failed movie list request.
 */
public class MovieListErrorHandler implements a_2 {
    public final MovieListActivity activity;

    public MovieListErrorHandler(MovieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        // Dismiss the loader first so it does not stay up; the error is not inspected.
        activity.loader.dismiss();
        Toast.makeText(activity,
                "**getMovieList**", Toast.LENGTH_SHORT).show();
    }
}
