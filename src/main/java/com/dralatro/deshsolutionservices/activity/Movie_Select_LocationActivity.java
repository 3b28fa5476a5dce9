/*
 * Lets the user pick a city and opens MovieListActivity for it. On create it fetches the city list
 * behind a loader dialog, handing the activity and loader to the response and error handlers.
 * cityNames and cityIds are parallel arrays matched by position. On each query change the search
 * view filters cityNames by case-insensitive substring into a new adapter, and an empty query
 * restores the full list. Tapping a row takes the name from whichever adapter is shown, looks up
 * its id and starts the movie list with both as extras before finishing.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dralatro.deshsolutionservices.R;
import app.api.ApiHelper;
import app.callback.LocationErrorHandler;
import app.callback.MovieLocationResponseHandler;
import com.dralatro.deshsolutionservices.config.ApiUrls;

import java.util.ArrayList;

public class Movie_Select_LocationActivity extends AppCompatActivity {

    /**
     * Both arrays start empty, so a query typed before the city list arrives filters nothing and
     * shows an empty list rather than failing.
     */
    public String[] cityNames = new String[0];
    public String[] cityIds = new String[0];
    public String selectedCityId = "";
    public Toolbar toolbar;
    public MaterialSearchView searchView;
    public ListView locationList;
    /**
     * Replaced on every query change so it always matches the rows on screen; item clicks must
     * read from it rather than from cityNames.
     */
    public ArrayAdapter locationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie__select__location);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (MaterialSearchView) findViewById(R.id.searchView);
        locationList = (ListView) findViewById(R.id.listView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Location");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        if(ApiHelper.isNetworkAvailable(this)) {
            if(ApiHelper.isNetworkAvailable(this)) {
                ProgressDialog loader = ProgressDialog.show(this, null, null, true);
                loader.setContentView(R.layout.custom_loader);
                loader.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView loaderImage = (ImageView) loader.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(loaderImage);
                // A GET (method 0) on ApiUrls.CITY_LIST_URL with a 60 s timeout and one retry,
                // which waits 120 s because the multiplier is 1.0.
                Request request = new JsonArrayRequest(0, ApiUrls.CITY_LIST_URL, null,
                        new MovieLocationResponseHandler(this, loader), new LocationErrorHandler(this, loader));
                RequestQueue queue = VolleySingleton.getRequestQueue(this);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                queue.add(request);
            } else {
                Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

        EditText searchText = (EditText) searchView.findViewById(R.id.searchTextView);
        // Capitalises each word as the user types a city name.
        searchText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.OnSearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both sides are lower-cased before contains, so typing mum on a list holding
                // Mumbai and Chennai keeps only Mumbai.
                if(newText != null && !newText.isEmpty()) {
                    ArrayList<String> ccityNames = new ArrayList<>();
                    for(String item : cityNames) {
                        if(item.toLowerCase().contains(newText.toLowerCase())) {
                            ccityNames.add(item);
                        }
                    }
                    locationAdapter = new ArrayAdapter<String>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, ccityNames);
                    locationList.setAdapter(locationAdapter);
                } else {
                    // Empty or null text restores the full list.
                    if(cityNames!=null) {
                        locationAdapter = new ArrayAdapter<String>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, cityNames);
                        locationList.setAdapter(locationAdapter);
                        locationAdapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the search view's own handling of the change in place.
                return false;
            }
        });

        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the adapter on screen, which may hold a filtered list, so
                // the name comes from that adapter and not from cityNames[position].
                String cityName = locationAdapter.getItem(position).toString();

                // look up the id that belongs to the chosen city name
                for(int i=0;i<cityIds.length;i++) {
                    if(cityNames[i] == cityName) {
                        selectedCityId = cityIds[i];
                    }
                }
                Intent intent = new Intent(Movie_Select_LocationActivity.this,MovieListActivity.class);
                // City_name and City_id are the keys MovieListActivity reads.
                intent.putExtra("City_name",cityName);
                intent.putExtra("City_id",selectedCityId);
                startActivity(intent);
                // Finishing removes the picker, so pressing back from the movie list skips it.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // setMenuItem ties the toolbar's search action to MaterialSearchView, so tapping the
        // action opens the search field.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }
}
