/*
 * Shows a row of language tabs and filters a movie list by the tab chosen. Each tap clears the
 * items list and refills it from a copy made at construction. The refill keeps movies whose
 * language matches the tab, or every movie when the tab's text is "All". Both this adapter, to
 * move the highlight, and movieAdapter are then told to redraw.
 */
package app.recharge.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.MovieListActivity;
import com.dralatro.deshsolutionservices.adapter.MovieAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.model.HistoryItem;

/**
 * The language tabs over a city's movies: "All" and each language. A tap selects the tab and
 * refills the movie list with that language's movies ("All": every movie).
 */
public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.TabHolder> {

    public final MovieListActivity activity;
    public final ArrayList<String> languages;
    public final JSONArray movies;
    public final MovieAdapter movieAdapter;
    public final List<HistoryItem> items;
    public final List<HistoryItem> allItems;
    /**
     * Index of the highlighted tab; it starts at 0, so the first language is highlighted until a
     * tap.
     */
    public int selected;

    public MovieListAdapter(MovieListActivity activity, ArrayList<String> languages, JSONArray movies, MovieAdapter movieAdapter, List<HistoryItem> items) {
        this.activity = activity;
        this.languages = languages;
        this.movies = movies;
        this.movieAdapter = movieAdapter;
        this.items = items;
        // A copy taken once. Filtering only clears items and re-adds entries from this copy, so
        // the full set survives any number of taps. Items added to the list after construction are
        // not in the copy and disappear at the first tap.
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(activity).inflate(R.layout.movie_filter_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        holder.nameText.setText(languages.get(position));
        boolean isSelected = position == selected;
        // The selected tab has a primary-colour background with white text; the others are the
        // reverse, with a white background and primary-colour text.
        holder.nameText.setBackgroundColor(isSelected ? activity.getResources().getColor(R.color.colorPrimary) : 0xFFFFFFFF);
        holder.nameText.setTextColor(isSelected ? 0xFFFFFFFF : activity.getResources().getColor(R.color.colorPrimary));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bind-time position, which
                // can be out of date once the list has shifted.
                selected = holder.getAdapterPosition();
                String language = languages.get(selected);
                items.clear();
                for (HistoryItem item : allItems) {
                    // Matching is exact and case-sensitive: for example, a "Hindi" tab keeps a
                    // movie whose language is "Hindi" but not one whose language is "hindi".
                    if (language.equals("All") || item.language.equals(language)) {
                        items.add(item);
                    }
                }
                notifyDataSetChanged();
                movieAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public TabHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_filter_name);
        }
    }
}
