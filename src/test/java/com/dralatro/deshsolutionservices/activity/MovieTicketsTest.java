/*
 * Robolectric tests drive the movie-ticket screens against the inherited API `server` and check
 * what each screen shows, which requests it sends and which intent it starts next. The city screen
 * feeds the movie list through the "City_name" and "City_id" extras. The movie list feeds the
 * detail screen through "MovieCode", "CityId", "MovieName" and "MoviePoster". The detail screen
 * feeds the trailer screen through "Url_Trailer". The helpers `startMovieList` and `startDetail`
 * pass the same extras and return only after the screen's loader dialog has closed, so its server
 * reply has already been applied. `tapRow` lays a RecyclerView out so that its rows exist before
 * one is clicked.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apistub.ApiServer;
import app.model.HistoryItem;

/** Movie tickets: the cities and their search, a city's movies by language, a movie's details and its trailer. */
public class MovieTicketsTest extends TestSupport {

    /**
     * Returns the city names the location list's adapter currently holds, using each item's
     * toString. It returns an empty list while no adapter is set, so a size check can be polled
     * before the GetCity reply arrives.
     */
    private static List<String> cities(Movie_Select_LocationActivity activity) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = activity.locationList.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).toString());
        }
        return names;
    }

    /**
     * Returns the titles of the movies the activity currently holds, which reflect the selected
     * language tab rather than the whole reply.
     */
    private static List<String> titles(MovieListActivity activity) {
        List<String> titles = new ArrayList<>();
        for (HistoryItem item : activity.movieItems) {
            titles.add(item.title);
        }
        return titles;
    }

    /** Lays the list out and clicks the row at position, as a tap does. */
    private static void tapRow(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView creates no view holders until it is measured and laid
        // out. Exactly 1080 wide and at most 1920 tall gives rows room. A position outside the
        // laid-out rows has no holder, so the click would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The extras use the same keys the city screen sends. Waiting for the loader to close means
     * the GetMovie reply, with its titles and language tabs, is in place before the caller
     * asserts.
     */
    private MovieListActivity startMovieList(String cityName, String cityId) {
        Intent intent = new Intent().putExtra("City_name", cityName).putExtra("City_id", cityId);
        MovieListActivity activity = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
        waitFor(() -> !activity.loader.isShowing());
        return activity;
    }

    /**
     * The poster extra is built from the code, e.g. MV1001 gives "/Posters/MV1001.jpg". It is the
     * same value the movie list is shown sending at the end of the list test.
     */
    private MovieDetailActivity startDetail(String code, String cityId, String name) {
        Intent intent = new Intent().putExtra("MovieCode", code).putExtra("CityId", cityId)
                .putExtra("MovieName", name).putExtra("MoviePoster", "/Posters/" + code + ".jpg");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        waitFor(() -> !activity.loader.isShowing());
        return activity;
    }

    @Test
    public void pickACityFromTheListAndItsSearch() {
        Movie_Select_LocationActivity activity = Robolectric.buildActivity(Movie_Select_LocationActivity.class).setup().get();
        // The cities arrive asynchronously from GetCity.aspx, so the test waits for all five
        // rather than for a fixed time.
        waitFor(() -> cities(activity).size() == 5);
        assertEquals(List.of("Jaipur", "Jodhpur", "Mumbai", "Chennai", "Udaipur"), cities(activity));
        // Exactly one city request is recorded, so the screen loads its list once during setup.
        assertEquals(1, server.received("GetCity.aspx", null).size());

        activity.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        EditText search = activity.searchView.findViewById(R.id.searchTextView);
        // "PUR" keeps Jaipur, Jodhpur and Udaipur, so the search ignores case. Clearing the text
        // brings back all five.
        search.setText("PUR");
        assertEquals(List.of("Jaipur", "Jodhpur", "Udaipur"), cities(activity));
        search.setText("");
        assertEquals(5, cities(activity).size());

        search.setText("pur");
        // The position indexes the list as currently filtered: index 1 of [Jaipur, Jodhpur,
        // Udaipur] is Jodhpur, whose id in the reply is "102".
        activity.locationList.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Jodhpur", next.getStringExtra("City_name"));
        assertEquals("102", next.getStringExtra("City_id"));
        // Picking a city finishes the city screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCitysMoviesByLanguageOpenTheirDetails() {
        MovieListActivity activity = startMovieList("Jaipur", "101");
        assertEquals("Jaipur", activity.getSupportActionBar().getTitle());
        ApiServer.Call call = server.received("GetMovie.aspx", null).get(0);
        // The movie request takes its CityId from the "City_id" extra.
        assertEquals("101", call.get("CityId"));
        assertEquals(View.VISIBLE, activity.filterLayout.getVisibility());
        // The tab names start with "All", followed by the languages found in the reply.
        assertEquals(List.of("All", "Hindi", "English", "Tamil"), activity.filterNames);
        assertEquals(List.of("Monsoon Express", "Desert Kings", "Harbour Lights", "Kaveri"), titles(activity));

        // Tab 1 ("Hindi") narrows both movieItems and the adapter to the two Hindi titles. Tab 0
        // ("All") restores all four.
        tapRow(activity.filterTab, 1);
        assertEquals(List.of("Monsoon Express", "Desert Kings"), titles(activity));
        assertEquals(2, activity.movieAdapter.getItemCount());
        tapRow(activity.filterTab, 0);
        assertEquals(4, activity.movieAdapter.getItemCount());

        // Row 2 is the third title, whose code MV1003 also yields the poster path
        // "/Posters/MV1003.jpg" in the detail intent.
        tapRow(activity.movieList, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MV1003", next.getStringExtra("MovieCode"));
        assertEquals("101", next.getStringExtra("CityId"));
        assertEquals("Harbour Lights", next.getStringExtra("MovieName"));
        assertEquals("/Posters/MV1003.jpg", next.getStringExtra("MoviePoster"));
    }

    @Test
    public void aCityWithoutMoviesShowsTheReplysMessage() {
        // City 105's reply has no movies: its message is toasted, the language bar is hidden and
        // the list stays empty.
        MovieListActivity activity = startMovieList("Udaipur", "105");
        assertEquals("No movies are showing in this city", latestToast());
        assertEquals(View.GONE, activity.filterLayout.getVisibility());
        assertTrue(activity.movieItems.isEmpty());
    }

    @Test
    public void aMoviesDetailsAndItsTrailer() {
        MovieDetailActivity activity = startDetail("MV1001", "101", "Monsoon Express");
        // The detail request sends the movie code, the city id and today's date in yyyy-MM-dd
        // form.
        ApiServer.Call call = server.received("MovieInformation", null).get(0);
        assertEquals("MV1001", call.get("movieCode"));
        assertEquals("101", call.get("cityId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), call.get("date"));
        assertEquals("Monsoon Express", activity.bannerName.getText().toString());
        // The cast line joins duration, language and genre with " | ".
        assertEquals("2h 24m | Hindi | Drama", activity.bannerCast.getText().toString());
        // the poster comes from the stand-in, in place of the placeholder
        waitFor(() -> activity.poster.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.poster.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF37474F);
        // The poster is fetched by its file name under the server's movie-poster path, so the
        // relative extra is resolved against a base path before loading.
        assertTrue(server.received("MV1001.jpg", null).get(0).path.endsWith("/System/API/Movies/Posters/MV1001.jpg"));

        // The reply for MV1001 has a trailer URL, so the play icon starts the trailer screen
        // carrying it under "Url_Trailer".
        activity.playIcon.performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("https://trailers.movieportal.example/MV1001", trailer.getStringExtra("Url_Trailer"));

        // The trailer screen loads that exact URL into its WebView and enables JavaScript.
        MovieTrailerActivity trailerActivity = Robolectric.buildActivity(MovieTrailerActivity.class, trailer).setup().get();
        assertEquals("https://trailers.movieportal.example/MV1001", shadowOf(trailerActivity.trailerView).getLastLoadedUrl());
        assertTrue(trailerActivity.trailerView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void noTrailerAndAnErrorReplyLeaveTheScreenWithAMessage() {
        // MV1004 in city 104 has no trailer URL. A tap on the poster view toasts a message and
        // starts nothing.
        MovieDetailActivity activity = startDetail("MV1004", "104", "Kaveri");
        assertEquals("2h 35m | Tamil | Family", activity.bannerCast.getText().toString());
        activity.posterView.performClick();
        assertEquals("Trailer not Available", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same movie in city 102 gets an error reply: its message is toasted and the cast line
        // stays empty.
        MovieDetailActivity notShowing = startDetail("MV1004", "102", "Kaveri");
        assertEquals("Movie details not found", latestToast());
        assertEquals("", notShowing.bannerCast.getText().toString());
    }
}
