/*
 * Stand-in for the boommenu library (com.nightonke.boommenu), which no registry here serves:
 * one button of the menu, a plain coloured view that shows a darker colour while pressed.
 */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BoomButton extends FrameLayout {

    BoomButton(Context context, int normalColor, int highlightedColor, int normalImageRes) {
        super(context);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(highlightedColor));
        background.addState(new int[]{}, new ColorDrawable(normalColor));
        setBackground(background);
        setClickable(true);
        if (normalImageRes > 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(normalImageRes);
            addView(image);
        }
    }
}
