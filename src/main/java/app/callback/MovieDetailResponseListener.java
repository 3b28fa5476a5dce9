/*
 * Fills the movie detail screen from the server's reply to a Volley request. The activity's loader
 * is closed first. A 200 Errorcode draws the poster, the banner title and a one-line summary of
 * length, language and category, and stores the trailer address. Any other code shows the server's
 * Message.
 */
package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.MovieDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailResponseListener implements com.android.volley.Response.Listener {

        public final MovieDetailActivity activity;

        public MovieDetailResponseListener(MovieDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            JSONObject json = (JSONObject) response;
            // Dismissed before parsing, so the loader closes on every reply, including an error
            // code or a JSONException.
            activity.loader.dismiss();
            try {
                /**
                 * @wordbegin
                 *        بررسی کن که عملیات با موفقیت انجام شده ات یا خیر
                 * @wordend
                 *
                 */
                if(json.getString("Errorcode").equalsIgnoreCase("200"))
                {
                    // The poster is fetched only when the activity already holds a non-empty
                    // poster path, which is appended to a fixed base address.
                    if(!activity.moviePoster.equalsIgnoreCase(""))
                    {
                        com.squareup.picasso.RequestCreator load=com.squareup.picasso.Picasso.with(activity).load("https://api.portal.example/System/API/Movies"+activity.moviePoster);
                        // Picasso shows this local drawable while loading; the null callback means
                        // there is no notice of success or failure.
                        load.placeholder(R.drawable.movie_banner_replace);
                        load.into(activity.poster, null);
                    }

                    activity.bannerName.setText(activity.movieName);
                    String length = json.getString("MovieLength");
                    String language = json.getString("MovieLanguage");
                    String category = json.getString("NameCategory");
                    // trailerUrl is only overwritten by a non-empty Trailer, so a blank one keeps
                    // the activity's earlier value.
                    if(!json.getString("Trailer").equalsIgnoreCase(""))
                        activity.trailerUrl = json.getString("Trailer");

                    // Non-empty parts are joined with " | ". Length "2h", language "Hindi" and
                    // category "Drama" give "2h | Hindi | Drama"; an empty part is left out.
                    activity.bannerCast.setText("");
                    if(!length.equalsIgnoreCase("")) {
                        activity.bannerCast.setText(length);
                    }
                    if(!language.equalsIgnoreCase("")) {
                        // bannerCast.length() is the text length, so the separator is added only
                        // when something is already shown.
                        activity.bannerCast.setText(activity.bannerCast.getText().toString() + (activity.bannerCast.length() > 0 ? " | " : "")+language);
                    }
                    if(!category.equalsIgnoreCase("")) {
                        activity.bannerCast.setText(activity.bannerCast.getText().toString() + (activity.bannerCast.length() > 0 ? " | " : "")+category);
                    }
                }
                else
                {
                    Toast.makeText(activity, json.getString("Message"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                /**
                 * @wordbegin
                 *        خطا !
                 * @wordend
                 *
                 */
                e.printStackTrace();
            }

        }

    }
