/*
 * Binds a list of HistoryItem movies to rows inflated from movie_list_single_item. Each row shows
 * the title and a detail line that joins language, screen format and censor. A tap starts
 * MovieDetailActivity with the movie's code, title and edge banner, plus the city id given at
 * construction, which is the same for every row. The adapter reads only the list's size and
 * positions, so changes to the passed list show once the adapter is notified.
 */
package com.dralatro.deshsolutionservices.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.MovieDetailActivity;

import java.util.List;

import app.model.HistoryItem;

/** The movies of a city: title, then language, format and certificate; a tap opens the movie's details. */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {

    /**
     * Used both to inflate rows and to start the detail screen.
     */
    public final Context context;
    public final List<HistoryItem> items;
    /**
     * The one city for all rows, sent with each tap as CityId.
     */
    public final String cityId;

    public MovieAdapter(Context context, List<HistoryItem> items, String cityId) {
        this.context = context;
        this.items = items;
        this.cityId = cityId;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieHolder(LayoutInflater.from(context).inflate(R.layout.movie_list_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        final HistoryItem item = items.get(position);
        holder.titleText.setText(item.title);
        // For example, language "Hindi", screenFormat "2D" and censor "UA" give "Hindi | 2D | UA";
        // a null field shows as "null".
        holder.detailText.setText(item.language + " | " + item.screenFormat + " | " + item.censor);
        // The listener is set again on each bind because holders are recycled. The final item
        // captured here makes a tap open the row's current movie, not the one the holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("MovieCode", item.code);
                intent.putExtra("CityId", cityId);
                intent.putExtra("MovieName", item.title);
                intent.putExtra("MoviePoster", item.edgeBanner);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up both text views once per holder so that binds reuse them instead of searching the
     * row again.
     */
    public static class MovieHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, detailText;

        public MovieHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_movie_title);
            detailText = itemView.findViewById(R.id.txt_movie_detail);
        }
    }
}
