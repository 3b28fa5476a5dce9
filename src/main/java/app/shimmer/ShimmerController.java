/*
 * Starts an endlessly repeating shimmer on a view that implements ShimmerViewBase. It animates the
 * view's gradientX property from 0 to the view's width, one sweep per second. The single animator
 * field tracks the running animation, so repeated start calls do nothing while it runs.
 */
package app.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.romainpiel.shimmer.ShimmerViewBase;
import com.romainpiel.shimmer.ShimmerViewHelper;

public class ShimmerController {

    public ObjectAnimator animator;

    public <V extends View & ShimmerViewBase> void startShimmer(V view) {
        // Only a running animator blocks a restart. A finished one has already been reset to null
        // by the end listener.
        if (animator != null && animator.isRunning()) {
            return; // nothing to do, we're already started;
        }

        Runnable onReady = new Runnable() {
            @Override
            public void run() {
                view.setShimmering(true);

                float start = 0;
                // The width is read when the runnable executes, so a view not yet laid out gives a
                // zero-length sweep.
                float stop = view.getWidth();

                animator = ObjectAnimator.ofFloat(
                        view, "gradientX", start, stop
                );

                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(1000);
                animator.setStartDelay(0);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Called when the animator is ended or cancelled, since cancel also
                        // reports an end. It turns the effect off, redraws, and clears the field
                        // so startShimmer can run again.
                        view.setShimmering(false);
                        view.postInvalidateOnAnimation();
                        animator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animator.start();
            }
        };

        if (!view.isSetUp()) {
            view.setAnimationSetupCallback(new ShimmerViewHelper.AnimationSetupCallback() {
                @Override
                public void onSetupAnimation(View target) {
                }
            });
        } else {
            onReady.run();
        }
    }
}
