// Filled by issue 14.
package app.recharge.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.activity.MovieListActivity;
import com.dralatro.deshsolutionservices.adapter.MovieAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.model.HistoryItem;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MovieListAdapter(MovieListActivity activity, ArrayList<String> languages, JSONArray movies, MovieAdapter movieAdapter, List<HistoryItem> items) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
