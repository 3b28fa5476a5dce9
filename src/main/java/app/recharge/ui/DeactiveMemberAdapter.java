// Filled by issue 13.
package app.recharge.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;

import java.util.List;

import app.model.HistoryItem;

public class DeactiveMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DeactiveMemberAdapter(Context context, List<HistoryItem> items) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
