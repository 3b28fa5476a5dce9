/*
 * Binds a list of menu entries to RecyclerView rows. Each row shows the entry's name, and its icon
 * is loaded by Glide from the entry's icon string. The list is kept by reference, not copied, so
 * callers that change it must notify the adapter for the rows to update.
 */
package app.recharge.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import java.util.List;

import app.model.DashboardItem;

/** The distributor home's menu entries (shortcuts, and the services grid through DistributorServicesAdapter): icon and name. */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ItemHolder> {

    public final MainDistributerActivity activity;
    /**
     * The wildcard type lets an ArrayList of DistributorServiceItem, or a list of another
     * DashboardItem subtype, be passed without conversion; the adapter only reads from it.
     */
    public final List<? extends DashboardItem> items;

    public DashboardAdapter(MainDistributerActivity activity, List<? extends DashboardItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.distributer_dashboard_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        DashboardItem item = items.get(position);
        holder.nameText.setText(item.name);
        Glide.with(activity).load(item.icon).into(holder.iconImage);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;

        public ItemHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img_dashboard_icon);
            nameText = itemView.findViewById(R.id.txt_dashboard_name);
        }
    }
}
