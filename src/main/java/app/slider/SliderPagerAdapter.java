/*
 * Base ViewPager adapter whose page objects are SliderViewHolder instances. Subclasses implement
 * only bindItem, which is called for both reused and new pages. New pages are built as
 * ImageSliderAdapter.ItemViewHolder around the image_slider_layout_item layout, so the concrete
 * adapter must be an ImageSliderAdapter. Data changes are also forwarded to the attached listener.
 */
package app.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.recharge.ui.ImageSliderAdapter;

import com.smarteist.autoimageslider.SliderView;
import com.dralatro.deshsolutionservices.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Recycles page views. Holders removed in destroyItem() are queued, and instantiateItem() rebinds a queued one instead of
 * inflating a new view.
 */
public abstract class SliderPagerAdapter<VH extends SliderPagerAdapter.SliderViewHolder>
        extends PagerAdapter {

    /**
     * Holders of pages the pager removed. They are reused in first-in, first-out order.
     */
    public Queue<VH> recycledViews = new LinkedList<>();
    /**
     * When set, it must be a SliderView, because notifyDataSetChanged casts it.
     */
    public SliderListener listener;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: items are always recreated
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        SliderViewHolder viewHolder = recycledViews.poll();

        // uses the recycled view and rebinds the data
        if (viewHolder != null) {
            itemView = viewHolder.itemView;
            container.addView(itemView);
            bindItem((VH) viewHolder, position);
        } else {
            // creates the new view
            ImageSliderAdapter adapter = (ImageSliderAdapter) this;
            // Inflated with no parent, so the root's layout attributes from XML are not applied
            // before addView.
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.image_slider_layout_item, null);
            viewHolder = adapter.new ItemViewHolder(itemView);
            container.addView(itemView);
            bindItem((VH) viewHolder, position);
        }

        return viewHolder;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Matches each page view with the holder that instantiateItem returned for it.
        return ((SliderViewHolder) object).itemView == view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        SliderViewHolder holder = (SliderViewHolder) object;
        container.removeView(holder.itemView);
        // The removed holder goes back into the queue for the next instantiateItem call.
        recycledViews.add((VH) holder);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            ((SliderView) listener).dataSetChanged();
        }
    }

    public abstract void bindItem(VH viewHolder, int position);

    public interface SliderListener {

    }


    public static abstract class SliderViewHolder {
        /**
         * The {@link View} shown for this page.
         */
        public final View itemView;

        public SliderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
