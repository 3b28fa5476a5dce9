/*
 * Lists the movies for one city. The city name and id arrive as City_name and City_id extras; the
 * name becomes the toolbar title, and the id goes both to MovieAdapter and into the movie request.
 * The vertical list starts with an empty movieItems list bound to the adapter. When online, a GET
 * request goes out behind a loader dialog, and the activity is handed to the response and error
 * handlers, which can reach the public fields holding the loader, list and adapter. A horizontal
 * RecyclerView holds the filter tabs.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.adapter.MovieAdapter;
import app.recharge.ui.MovieListAdapter;
import app.api.ApiHelper;
import app.callback.MovieListErrorHandler;
import app.callback.MovieListResponseListener;
import app.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class MovieListActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public String cityName="",cityId="";
    public LinearLayout filterLayout;
    public RecyclerView movieList,filterTab;
    public ProgressDialog loader;
    public JSONArray jsonMovies;
    public List<HistoryItem> movieItems;
    public MovieAdapter movieAdapter;
    public MovieListAdapter filterAdapter;
    public ArrayList<String> filterNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        Intent intent = getIntent();
        if(intent != null) {
            // These keys match the extras put by Movie_Select_LocationActivity; an absent key
            // yields null.
            cityName = intent.getStringExtra("City_name");
            cityId = intent.getStringExtra("City_id");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        movieList = (RecyclerView) findViewById(R.id.rv_movie_list);
        filterLayout = (LinearLayout) findViewById(R.id.lay_filter);
        filterTab = (RecyclerView) findViewById(R.id.rv_filter_tab);


        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size,
        // letting it skip a re-layout.
        filterTab.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        filterTab.setLayoutManager(layoutManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(cityName);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is built over this same list instance, so filling the list and notifying
        // movieAdapter updates the screen without a new adapter.
        movieItems = new ArrayList<>();


        movieList.setHasFixedSize(true);
        movieList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        movieAdapter = new MovieAdapter(this,movieItems,cityId);
        movieList.setAdapter(movieAdapter);
        if(ApiHelper.isNetworkAvailable(this)) {
            if(ApiHelper.isNetworkAvailable(this)) {
                // The loader is kept in a field so the handlers given this activity can reach it.
                loader = ProgressDialog.show(this, null, null, true);
                loader.setContentView(R.layout.custom_loader);
                Window window = loader.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                ImageView loaderImage = (ImageView) loader.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(loaderImage);
                Request request = new JsonObjectRequest(0,
                        "https://www.movieportal.example/System/API/Movies/GetMovie.aspx?tokenkey=" + ApiHelper.tokenKey
                                + "&CityId=" + cityId + "&FindMovie",
                        null, new MovieListResponseListener(this), new MovieListErrorHandler(this));
                RequestQueue queue = VolleySingleton.getRequestQueue(this);
                // The policy is a 60 s timeout and one retry; multiplier 1.0 makes the retry wait
                // 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                queue.add(request);
            } else {
                Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

    }
}
