// Filled by issue 14.
package com.dralatro.deshsolutionservices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.HistoryItem;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MovieAdapter(Context context, List<HistoryItem> items, String cityId) {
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
