/*
 * Feeds a slider pager with images given as URL strings. The page count is the size of the images
 * list, and each page's holder gets its image loaded by Glide from the string at that position.
 */
package app.recharge.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.List;

import app.slider.SliderPagerAdapter;

/** The distributor home's banner slides: one image URL each. */
public class ImageSliderAdapter extends SliderPagerAdapter<ImageSliderAdapter.ItemViewHolder> {

    public final Context context;
    /**
     * Starts empty and is filled by callers; nothing here notifies the pager when the list
     * changes.
     */
    public final List<String> images = new ArrayList<>();

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, int position) {
        Glide.with(context).load(images.get(position)).into(viewHolder.imageView);
    }

    public class ItemViewHolder extends SliderPagerAdapter.SliderViewHolder {
        public final ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
