/*
 * Stand-in for the old Android support library (android.support.v4) at 22.1.1, the version the
 * daimajia slider 1.1.5 (served) is built against and no registry here serves. Only the members
 * the slider calls; each hands on to the same code in androidx (or the platform).
 */
package android.support.v4.view;

/** The slider's page adapters: androidx's PagerAdapter under the old name. */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
