/*
 * Draws 24 dots that move inward from a circle of radius min(width, height)/2 to the centre,
 * fading as they approach, driven by a repeating 2-second linear animator. Each dot's direction
 * angle and phase offset are random and fixed at construction, and the shared progress value moves
 * all of them. Colours cycle through COLORS, or every dot is white after setColorful(false). stop
 * does not invalidate, and onDraw does not check for an animator, so the last positions stay drawn
 * after stopping.
 */
package com.wx.widget.view.movingview;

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

/** Dots that drift from the edges toward the centre while a scan runs; white or coloured. */
public class MovingDotView extends View {
    private static final int COUNT = 24;
    private static final int[] COLORS = {0xFFFFD54F, 0xFF4FC3F7, 0xFF81C784, 0xFFE57373};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] angles = new float[COUNT];
    private final float[] offsets = new float[COUNT];
    private final Random random = new Random();
    private ValueAnimator animator;
    private boolean colorful = true;
    private float progress;

    public MovingDotView(Context context) {
        this(context, null);
    }

    public MovingDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < COUNT; i++) {
            angles[i] = random.nextFloat() * 360f;
            offsets[i] = random.nextFloat();
        }
    }

    public void setColorful(boolean colorful) {
        this.colorful = colorful;
        invalidate();
    }

    public void start() {
        // Cancels any earlier animator, so repeated start calls run only one.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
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
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // A 2dp dot radius converted to pixels.
        float dot = getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < COUNT; i++) {
            // f falls from 1 to 0 over each cycle. For example, progress 0.3 with offset 0.9 gives
            // 1.2 % 1 = 0.2 and f = 0.8, so the dot sits at 80% of the radius with alpha 204.
            float f = 1f - (progress + offsets[i]) % 1f;
            double a = Math.toRadians(angles[i]);
            // The colour is set before the alpha because setColor replaces the whole ARGB value. i
            // % 4 cycles through the four colours.
            paint.setColor(colorful ? COLORS[i % COLORS.length] : Color.WHITE);
            paint.setAlpha((int) (255 * f));
            canvas.drawCircle(cx + (float) Math.cos(a) * radius * f, cy + (float) Math.sin(a) * radius * f, dot, paint);
        }
    }
}
