/*
 * A frame that inflates a hand layout and bobs it by animating one float property on itself from 0
 * to -20 and back, repeating without end. The animation runs only while the view is visible: it
 * starts when visibility becomes VISIBLE and is cancelled on any other visibility and when the
 * view leaves the window.
 */
package com.wx.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;

public class GuideHand extends FrameLayout {
    private ObjectAnimator animator;

    public GuideHand(@NonNull Context context) {
        this(context, null);
    }

    public GuideHand(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideHand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private void initAnimator() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_guide_hand, this, true);
        animator = ObjectAnimator.ofFloat(this, StringDecoder.decode(""), 0, -20);
        animator.setDuration(500);
        // REVERSE with INFINITE repeats makes each cycle go from 0 to -20 and back, so one full
        // bob takes 1000 ms.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling on detach stops the endless animation from running after the view has
            // left the window.
            animator.cancel();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator != null) {
            if (visibility == VISIBLE) {
                // start() runs the animation from its beginning again after an earlier cancel.
                animator.start();
            } else {
                animator.cancel();
            }
        }

    }
}
