/*
 * Draws 12 white dots that rise from the bottom edge toward the top and fade as they go, while a
 * repeating 3-second linear animator runs. Each dot's horizontal fraction and phase are random in
 * [0,1) and fixed at construction, and all dots share one progress value. start restarts the
 * animation. stop cancels it and redraws blank, and detaching from the window calls stop.
 */
package com.wx.widget.view.floatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * 自下而上漂浮的小点（CPU 降温时的“热气”），start 开始、stop 停止并清空。
 */
public class FloatView extends View {

    private static final int COUNT = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fraction of the view width at which each dot is drawn.
     */
    private final float[] xs = new float[COUNT];
    /**
     * Each dot's phase offset, which also sets its fixed radius.
     */
    private final float[] offsets = new float[COUNT];
    private final Random random = new Random();
    private ValueAnimator animator;
    private float progress;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < COUNT; i++) {
            xs[i] = random.nextFloat();
            offsets[i] = random.nextFloat();
        }
    }

    public void start() {
        // Cancels any earlier animator first, so repeated start calls never run two at once.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The redraw makes onDraw see a null animator and draw nothing, which clears the dots.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < COUNT; i++) {
            // t is the dot's phase in [0,1). For example, progress 0.7 with offset 0.5 gives t
            // 0.2, so the dot sits at y = 0.8h near the bottom with alpha 204.
            float t = (progress + offsets[i]) % 1f;
            paint.setAlpha((int) (255 * (1f - t)));
            // The radius runs from 4px up to just under 8px, depending on the dot's offset.
            canvas.drawCircle(xs[i] * w, h * (1f - t), 4f + 4f * offsets[i], paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
