/*
 * Stand-in for the boommenu library (com.nightonke.boommenu), which no registry here serves:
 * the wide button of a "ham" menu and its Builder.
 */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;

public class HamButton extends BoomButton {

    HamButton(Context context, Builder builder) {
        super(context, builder.normalColor, builder.highlightedColor, builder.normalImageRes);
    }

    public static class Builder {
        private int normalColor = Color.GRAY;
        private int highlightedColor = Color.DKGRAY;
        private int normalImageRes = -1;

        public Builder normalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder highlightedColor(int color) {
            highlightedColor = color;
            return this;
        }

        public Builder normalImageRes(int imageRes) {
            normalImageRes = imageRes;
            return this;
        }

        public HamButton build(Context context) {
            return new HamButton(context, this);
        }
    }
}
