/*
 * Animates a shown number upward toward a target. Each setPercent cancels any running animation.
 * Only if the target is above the last shown value does it start a linear ValueAnimator from that
 * value to the target. The update callback stores each new whole value in current and passes it to
 * the attached listener, so the next setPercent starts where the last one stopped. cancel stops
 * the animation and drops the listener.
 */
package com.b.common.util;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 百分比数字动画：setPercent 时从当前值平滑走到目标值，每变一次回调 onUpdate。
 */
public class PercentAnimator {

    public interface UpdateListener {
        void onUpdate(long n);
    }

    /**
     * Milliseconds per unit of distance: going from 30 to 80 takes (80 - 30) × 20 = 1000 ms.
     */
    private static final long DURATION_PER_PERCENT = 20;

    private UpdateListener listener;
    private ValueAnimator animator;
    private long current;

    public void attach(UpdateListener listener) {
        this.listener = listener;
    }

    public void setPercent(int percent) {
        if (animator != null) {
            animator.cancel();
        }
        // A target at or below the shown value ends here after the cancel, so the number never
        // goes down; current starts at 0, so setPercent(0) only stops an animation.
        if (percent <= current) {
            return;
        }
        animator = ValueAnimator.ofInt((int) current, percent);
        animator.setDuration((percent - current) * DURATION_PER_PERCENT);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            long value = (int) animation.getAnimatedValue();
            // ofInt can report the same integer on several frames, and only changes reach the
            // listener.
            if (value != current) {
                current = value;
                if (listener != null) {
                    listener.onUpdate(value);
                }
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
        listener = null;
    }
}
