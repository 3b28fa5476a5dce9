// Filled by issue 13.
package app.recharge.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import java.util.ArrayList;

import app.model.DashboardItem;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DashboardAdapter(MainDistributerActivity activity, ArrayList<DashboardItem> items) {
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
