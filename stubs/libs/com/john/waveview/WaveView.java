/*
 * Stand-in for WaveView (com.john.waveview), which no registry here serves: the money transfer's
 * waiting view, here a plain indeterminate progress bar.
 */
package com.john.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WaveView extends ProgressBar {

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
