// Filled by issue 13.
package app.recharge.ui;

import android.content.Context;
import android.view.View;

import app.slider.SliderPagerAdapter;

public class ImageSliderAdapter extends SliderPagerAdapter<ImageSliderAdapter.ItemViewHolder> {

    public ImageSliderAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, int position) {
    }

    public class ItemViewHolder extends SliderPagerAdapter.SliderViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
