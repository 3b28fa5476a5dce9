/*
 * Stand-in for Tapadoo Alerter (com.tapadoo.alerter), which no registry here serves. Only the calls
 * the app makes: create(activity), setTitle, setText, setDuration, setIcon, setBackgroundColorRes,
 * show. It shows an Alert banner (title and text) at the top of the activity's content for the
 * given time, then removes it.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class Alerter {

    private final Activity activity;
    private final Alert alert;
    private long duration = 3000L;

    private Alerter(Activity activity) {
        this.activity = activity;
        this.alert = new Alert(activity);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alert getAlert() {
        return alert;
    }

    public Alerter setTitle(CharSequence title) {
        alert.setTitle(title);
        return this;
    }

    public Alerter setText(CharSequence text) {
        alert.setText(text);
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        alert.setIcon(iconRes);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        alert.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public void show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(alert);
            }
        }, duration);
    }
}
