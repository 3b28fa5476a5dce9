/*
 * Shows the detail page for one movie. It reads the movie code, city id, name and poster from the
 * launching intent and sets up a collapsing toolbar titled with the name. When online, it requests
 * the movie's information for today's date behind a loader dialog, handing the activity to the
 * response and error listeners. Tapping the poster overlay or the play icon calls playTrailer with
 * the trailerUrl field, which opens MovieTrailerActivity when the URL is non-empty.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dralatro.deshsolutionservices.R;
import app.api.ApiHelper;
import app.callback.MovieDetailErrorListener;
import app.callback.MovieDetailResponseListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class MovieDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView poster,playIcon;
    public CollapsingToolbarLayout collapsingToolbar;
    public ProgressDialog loader;
    public String movieCode="",cityId="",date="",movieName="",moviePoster="",trailerUrl="";
    public TextView bannerName,bannerCast;
    public View posterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        Intent intent = getIntent();
        if(intent != null) {
            // getStringExtra returns null for an absent key, so a missing extra replaces the
            // empty-string default with null.
            movieCode = intent.getStringExtra("MovieCode");
            cityId = intent.getStringExtra("CityId");
            movieName = intent.getStringExtra("MovieName");
            moviePoster = intent.getStringExtra("MoviePoster");
        }
        poster = (ImageView)findViewById(R.id.img_poster);
        bannerName = (TextView)findViewById(R.id.txt_movie_banner_name);
        bannerCast = (TextView)findViewById(R.id.txt_movie_banner_cast);
        posterView = (View)findViewById(R.id.view_poster);
        playIcon = (ImageView)findViewById(R.id.img_youtube_play_icon);

        // This transition name must equal the one the launching screen gives its shared view, or
        // the shared-element animation cannot pair the two views.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "com.antonioleiva.materializeyourapp.extraImage");
        // The enter animation stays paused until startPostponedEnterTransition is called for this
        // activity.
        ActivityCompat.postponeEnterTransition(this);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(movieName);
        // A transparent expanded title leaves the movie name visible only in the collapsed bar.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        // The pattern yyyy-MM-dd zero-pads month and day, so month 3, day 5 ends in -03-05. The
        // date is the device's local today.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(today);


        if(ApiHelper.isNetworkAvailable(this)) {
            if(ApiHelper.isNetworkAvailable(this)) {
                // The loader is kept in a field so code holding the activity, such as the
                // listeners given this, can reach it.
                loader = ProgressDialog.show(this, null, null, true);
                loader.setContentView(R.layout.custom_loader);
                Window window = loader.getWindow();
                // Fails fast with a NullPointerException if the dialog has no window, before
                // setBackgroundDrawable is called.
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                ImageView loaderImage = (ImageView) loader.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(loaderImage);
                // A GET request whose query carries the token key, city id, movie code and the
                // date computed above, joined without encoding.
                Request request = new JsonObjectRequest(0,
                        "https://www.apiseva.com/Movie/MovieInformation?tokenkey=" + ApiHelper.tokenKey
                                + "&cityId=" + cityId + "&movieCode=" + movieCode + "&date=" + date,
                        null, new MovieDetailResponseListener(this), new MovieDetailErrorListener(this));
                RequestQueue queue = VolleySingleton.getRequestQueue(this);
                // The policy is a 60 s timeout and one retry; with multiplier 1.0 the retry's
                // timeout grows to 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                queue.add(request);
            } else {
                Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
        posterView.setOnClickListener(this);
        playIcon.setOnClickListener(this);
    }


    /**
     * Requires a network and a non-empty URL (compared case-insensitively with the empty string).
     * It then passes the URL as the Url_Trailer extra that MovieTrailerActivity reads; otherwise
     * it only shows a toast.
     */
    public void playTrailer(String trailerUrl) {
        Toast msg;
        if(ApiHelper.isNetworkAvailable(this)) {
            if(!trailerUrl.equalsIgnoreCase("")) {
                Intent intent = new Intent(this, MovieTrailerActivity.class);
                intent.putExtra("Url_Trailer", trailerUrl);
                startActivity(intent);
            } else {
                msg =  Toast.makeText(this,"Trailer not Available",Toast.LENGTH_LONG);
                msg.show();
            }
        } else {
            msg = Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT);
            msg.show();

        }

    }

    @Override
    public void onClick(View v) {
        // The play icon and the poster overlay fall through to the same case.
        switch (v.getId()) {
            case R.id.img_youtube_play_icon :
            case R.id.view_poster :
                playTrailer(trailerUrl);
                break;
        }
    }
}
