/*
 * Stand-in for the autoimageslider library (com.smarteist.autoimageslider), which no registry here
 * serves. A pager of the adapter's slides with a row of dots below; with auto cycle on, it moves
 * one slide every scroll time (direction 0: forward, otherwise back), wrapping at the ends.
 * Indicator animations and page transforms are accepted and drawn plainly.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.slider.SliderPagerAdapter;

import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;

public class SliderView extends FrameLayout implements SliderPagerAdapter.SliderListener {

    private final ViewPager viewPager;
    private final PageIndicatorView indicatorView;
    private final Runnable cycle = this::cycle;
    private int autoCycleDirection;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    public SliderView(Context context) {
        this(context, null);
    }

    /**
     * Slider attributes set in XML, which the library reads (auto cycle, scroll time, indicator
     * colours), are ignored here; only the code setters take effect.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new PageIndicatorView(context);
        int height = (int) (16 * getResources().getDisplayMetrics().density);
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        indicatorView.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.updateState();
            }
        });
    }

    /**
     * Takes the app's own adapter and sets its listener field directly, where the library takes
     * its SliderViewAdapter.
     */
    public void setSliderAdapter(SliderPagerAdapter adapter) {
        adapter.listener = this;
        viewPager.setAdapter(adapter);
        indicatorView.updateState();
    }

    /** Called by the adapter after its slides change. */
    public void dataSetChanged() {
        indicatorView.updateState();
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorView.setSelectedColor(color);
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorView.setUnselectedColor(color);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void cycle() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (autoCycle && count > 1) {
            int step = autoCycleDirection == 0 ? 1 : count - 1;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + step) % count, true);
        }
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }
}
