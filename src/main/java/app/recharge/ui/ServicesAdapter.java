/*
 * RecyclerView adapter for DashboardItem shortcuts. The layout and both colours are public fields
 * read when rows are created or bound, so a caller can change them after construction and before
 * rows appear. The colour defaults are copied from ApiHelper when the adapter is built, not at
 * bind time.
 */
package app.recharge.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.api.ApiHelper;
import app.model.DashboardItem;

/**
 * The home screen's shortcut menu: one icon and title per item. The icon sits on a shape in the
 * dashboard design's shortcut colours, a circle unless the dashboard shape says "Square"; an item's
 * icon URL, when it has one, is loaded over it.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ItemHolder> {

    public final Context context;
    public final List<? extends DashboardItem> items;
    /**
     * The layout must contain img_menu_item and txt_menu_item, which ItemHolder looks up.
     */
    public int itemLayout = R.layout.services_single_item;
    public String iconBgColor = ApiHelper.shortcutIconBgColor;
    public String textColor = ApiHelper.shortcutIconTextColor;

    public ServicesAdapter(Context context, List<? extends DashboardItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_menu_item);
            title = view.findViewById(R.id.txt_menu_item);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        DashboardItem item = items.get(position);
        holder.title.setText(item.name);
        // An empty colour keeps the layout's own text colour. A non-empty one must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if (!textColor.equalsIgnoreCase("")) {
            holder.title.setTextColor(Color.parseColor(textColor));
        }
        // A fresh drawable is made on each bind, so rows never share one mutable background.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(ApiHelper.dashboardShape.equalsIgnoreCase("Square") ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        // An empty background colour falls back to the fixed "#3F51B5".
        shape.setColor(Color.parseColor(iconBgColor.equalsIgnoreCase("") ? "#3F51B5" : iconBgColor));
        holder.icon.setBackground(shape);
        // With an icon URL, Picasso loads the image as the view's content over the shape
        // background; the shape stays either way.
        if (!item.icon.equalsIgnoreCase("")) {
            Picasso.with(context).load(item.icon).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
