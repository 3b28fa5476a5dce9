/*
 * Error callback for the movie list request: it dismisses the activity's loader so it does not
 * remain open, then shows a short toast with fixed marker text.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MovieListActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

public class MovieListErrorHandler implements ErrorListener {
    public final MovieListActivity activity;

    public MovieListErrorHandler(MovieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.loader.dismiss();
        Toast.makeText(activity,
                "**getMovieList**", Toast.LENGTH_SHORT).show();
    }
}
