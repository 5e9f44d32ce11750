package com.wx.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's background: it turns to the warning colour while junk is scanned or waits to be
 * cleaned (setScanning), and back to the calm colour once cleaned (setCleaned).
 */
public class ColorChangeBackground extends View {

    private static final int COLOR_CLEANED = Color.parseColor("#2196F3");
    private static final int COLOR_JUNK = Color.parseColor("#FF7043");

    private int color = COLOR_CLEANED;
    private ValueAnimator animator;

    public ColorChangeBackground(Context context) {
        this(context, null);
    }

    public ColorChangeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(color);
    }

    public void setScanning() {
        changeTo(COLOR_JUNK);
    }

    public void setCleaned() {
        changeTo(COLOR_CLEANED);
    }

    private void changeTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofArgb(color, target);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            color = (int) a.getAnimatedValue();
            setBackgroundColor(color);
        });
        animator.start();
    }
}
