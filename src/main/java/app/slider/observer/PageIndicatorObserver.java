/*
 * Data set observer that refreshes a PageIndicatorView's state whenever the observed adapter
 * reports a change through onChanged.
 */
package app.slider.observer;

import android.database.DataSetObserver;

import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;

public class PageIndicatorObserver extends DataSetObserver {

    public final PageIndicatorView indicator;

    public PageIndicatorObserver(PageIndicatorView indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.updateState();
    }
}
