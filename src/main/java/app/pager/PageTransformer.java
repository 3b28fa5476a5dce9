package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The plan browser's page change: a page fades as it slides out. */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
