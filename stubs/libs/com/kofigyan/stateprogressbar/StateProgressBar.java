/*
 * Stand-in for StateProgressBar (com.kofigyan.stateprogressbar), which no registry here serves: a
 * step indicator with only the members the app calls. It shows the current step as "Step N".
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class StateProgressBar extends TextView {

    public enum StateNumber { ONE, TWO, THREE, FOUR, FIVE }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setCurrentStateNumber(StateNumber.ONE);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        setText("Step " + (stateNumber.ordinal() + 1));
    }
}
