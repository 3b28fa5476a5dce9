// Filled by issue 13.
package app.recharge.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import java.util.ArrayList;

import app.model.DashboardItem2;

public class DashboardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DashboardAdapter2(MainDistributerActivity activity, ArrayList<DashboardItem2> items) {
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
