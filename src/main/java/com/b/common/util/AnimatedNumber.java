/*
 * Animates a long value toward a target over 300 ms with a ValueAnimator and passes each
 * intermediate value to an optional listener. animateTo cancels any running animation first and
 * starts from the value reached so far. A new target given mid-run therefore continues from where
 * the number stands instead of jumping.
 */
package com.b.common.util;

import android.animation.ValueAnimator;

/** A number that runs smoothly from its current value to each new target, telling its listener. */
public class AnimatedNumber {

    public interface OnUpdateListener {
        void onUpdate(long current);
    }

    private static final long DURATION = 300;

    private OnUpdateListener listener;
    private ValueAnimator animator;
    private long current;

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public void animateTo(long target) {
        stop();
        // Captured before the run; e.g. going from 100 to 200 at fraction 0.5 gives 100 + 50 =
        // 150.
        final long start = current;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            // The cast truncates toward zero, so intermediate values are whole numbers.
            current = start + (long) (animation.getAnimatedFraction() * (target - start));
            if (listener != null) {
                listener.onUpdate(current);
            }
        });
        animator.start();
    }

    /**
     * Cancelling leaves current at the last value reached, which the next animateTo starts from.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
