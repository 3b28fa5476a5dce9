/*
 * Stand-in for the old Android support library (android.support.v4) at 22.1.1, the version the
 * daimajia slider 1.1.5 (served) is built against and no registry here serves. Only the members
 * the slider calls; each hands on to the same code in androidx (or the platform).
 */
package android.support.v4.view;

import android.view.View;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

/** androidx's delegate; node info reaches the old-typed method, which a subclass overrides. */
public class AccessibilityDelegateCompat extends androidx.core.view.AccessibilityDelegateCompat {

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info.unwrap()));
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }
}
