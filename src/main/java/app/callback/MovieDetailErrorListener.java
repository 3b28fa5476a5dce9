package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MovieDetailActivity;

/**
 * Error callback for the movie details request.
 */
public class MovieDetailErrorListener implements c.b.b.q.a_2 {

        public final MovieDetailActivity activity;

        public MovieDetailErrorListener(MovieDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(c.b.b.u error) {
            // The loader is closed on failure too, so it never stays open after an error.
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
