/*
 * Stand-in for the banner view of Tapadoo Alerter (com.tapadoo.alerter), which no registry here
 * serves: an icon beside a bold title and a text, white on a dark background that
 * Alerter.setBackgroundColorRes may change.
 */
package com.tapadoo.alerter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alert extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView textView;

    public Alert(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        // The icon stays hidden until setIcon is called, where the library's banner shows a
        // default icon.
        iconView.setVisibility(GONE);
        addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        texts.addView(textView);
        addView(texts);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
        iconView.setVisibility(VISIBLE);
    }
}
