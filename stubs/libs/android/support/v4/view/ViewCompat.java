/*
 * Stand-in for the old Android support library (android.support.v4) at 22.1.1, the version the
 * daimajia slider 1.1.5 (served) is built against and no registry here serves. Only the members
 * the slider calls; each hands on to the same code in androidx (or the platform).
 */
package android.support.v4.view;

import android.view.View;

/** androidx's ViewCompat, plus the delegate setter for the old delegate type. */
public class ViewCompat extends androidx.core.view.ViewCompat {

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, delegate);
    }
}
