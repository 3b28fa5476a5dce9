/*
 * Volley failure callback for the movie detail request on a MovieDetailActivity.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MovieDetailActivity;

public class MovieDetailErrorListener implements com.android.volley.Response.ErrorListener {

        public final MovieDetailActivity activity;

        public MovieDetailErrorListener(MovieDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Closes the activity's loader first so the progress indicator does not stay up after
            // a failed request, then shows a fixed toast.
            activity.loader.dismiss();
            /**
             * @wordbegin
             *        پیغام خطا رو به کاربر نمایش بده
             * @wordend
             *
             */
            Toast.makeText(activity, "**getMovieDetails**", Toast.LENGTH_SHORT).show();
        }
    }
