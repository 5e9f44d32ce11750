/*
 * Draws a handful of translucent white circles at random positions and keeps the view redrawing
 * while it is attached to a window. Each size change appends ten dots with random position, alpha
 * and radius to the dot list, and onDraw paints them in list order. A repeating animator swings an
 * integer from -20 to 20 and back, stores it in the static DotParticle.animatedOffset and requests
 * a redraw. The animator starts on attach and is cancelled on detach or by stopAnimation.
 */
package com.wx.widget.view.randowdotview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomDotView extends View {

    /**
     * One Paint is reused for every dot. Only its alpha changes per dot, so the colour stays the
     * white set in init.
     */
    private Paint paint;
    private Random random;
    /**
     * Grows by ten on every onSizeChanged call and is never cleared, so a view whose size changes
     * twice holds twenty dots.
     */
    private List<DotParticle> dots;

    ValueAnimator valueAnimator;

    public RandomDotView(Context context) {
        this(context, null);
    }

    public RandomDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);

        random = new Random();
        dots = new ArrayList<>();

        // ofInt(-20, 20) with REVERSE repeat runs -20 to 20 in 200 ms, then 20 back to -20,
        // forever, so one full swing takes 400 ms.
        valueAnimator = ValueAnimator.ofInt(-20, 20);
        valueAnimator.setDuration(200);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The offset is shared by all dots
                int offset = (Integer) animation.getAnimatedValue();
                // This is a static field, so every DotParticle in every RandomDotView sees the
                // value most recently written by any running animator.
                DotParticle.animatedOffset = offset;
                // postInvalidate schedules onDraw through the view's message queue and may be
                // called off the UI thread.
                postInvalidate();
            }
        });
    }

    /**
     * A later onAttachedToWindow starts the animator again.
     */
    public void stopAnimation(){
        valueAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(valueAnimator != null){
            // Starting here rather than in init ties the infinite animator to the window lifetime,
            // with the matching cancel in onDetachedFromWindow.
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(valueAnimator != null){
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DotParticle particle : dots) {
            // Paint alpha runs 0..255. Dot alphas are 20..119, so every dot is partly transparent.
            paint.setAlpha(particle.getAlpha());
            canvas.drawCircle(particle.getX(), particle.getY(), particle.getRadius(), paint);

            // A dot whose y has reached or passed the bottom edge is moved back to y = 20 for the
            // next frame. The current frame has already drawn it at the old position.
            if(particle.getY() >= getHeight()){
                particle.setY(20.0F);
            }
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for(int i = 0; i < 10; i++){
            DotParticle particle = new DotParticle();
            // Example: width 400 gives nextInt(300) + 50, so x is in 50..349. Widths up to 101
            // clamp the bound to 1, so x is always 50 and nextInt never gets a bound below 1.
            float startX = random.nextInt(Math.max(1, getWidth() - 100)) + 50;
            // Height 300 gives y in 20..299. Heights up to 21 give y = 20.
            float startY = random.nextInt(Math.max(1, getHeight() - 20)) + 20;
            // Alpha falls in 20..119 and radius in 10..19 pixels.
            int alpha = random.nextInt(100) + 20;
            int radius = random.nextInt(10) + 10;
            particle.setX(startX);
            particle.setY(startY);
            particle.setAlpha(alpha);
            particle.setRadius(radius);
            dots.add(particle);
        }
    }
}
