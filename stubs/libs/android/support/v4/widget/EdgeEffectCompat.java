/*
 * Stand-in for the old Android support library (android.support.v4) at 22.1.1, the version the
 * daimajia slider 1.1.5 (served) is built against and no registry here serves. Only the members
 * the slider calls; each hands on to the same code in androidx (or the platform).
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

/** The pager's edge glow: androidx's EdgeEffectCompat (final there, so held). */
public class EdgeEffectCompat {

    private final androidx.core.widget.EdgeEffectCompat effect;

    public EdgeEffectCompat(Context context) {
        effect = new androidx.core.widget.EdgeEffectCompat(context);
    }

    public void setSize(int width, int height) {
        effect.setSize(width, height);
    }

    public boolean isFinished() {
        return effect.isFinished();
    }

    public void finish() {
        effect.finish();
    }

    public boolean onPull(float deltaDistance) {
        return effect.onPull(deltaDistance);
    }

    public boolean onRelease() {
        return effect.onRelease();
    }

    public boolean draw(Canvas canvas) {
        return effect.draw(canvas);
    }
}
