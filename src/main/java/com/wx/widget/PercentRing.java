/*
 * Draws a ring split into coloured sectors. drawArcs fills one wedge per colour, each sweeping the
 * degrees stored in percents and starting where the previous one ended, beginning at startAngle.
 * drawInnerCircle then paints a white disc over the centre, leaving a band of width ringWidth.
 * onSizeChanged supplies the centre and radius, and setPercent turns fractions into degrees and
 * schedules a redraw.
 */
package com.wx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 一个环形的按百分比划分颜色的view
 */
public class PercentRing extends View {
    private Paint paint;
    /**
     * Paired with percents by index; drawArcs stops at the shorter array.
     */
    private int[] colors;
    /**
     * Sweep angles in degrees, not fractions; the defaults split the circle into four quarters.
     */
    private float[] percents;
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so 90 starts the first wedge at the
     * bottom.
     */
    private float startAngle;
    /** 外环半径 */
    private float radius;
    /** 环宽 */
    private float ringWidth;
    private int centerX;
    private int centerY;

    public PercentRing(Context context) {
        this(context, null);
    }

    public PercentRing(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentRing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRing();
    }

    private void initRing() {
        paint = new Paint();
        paint.setAntiAlias(true);
        startAngle = 90f;
        ringWidth = 50;
        // 分类颜色
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_e56158),
                ContextCompat.getColor(getContext(), R.color.color_f9a824),
                ContextCompat.getColor(getContext(), R.color.color_01d6bf),
                ContextCompat.getColor(getContext(), R.color.color_e9eeed)
        };
        // 90度 0.25 以此类推
        percents = new float[]{
                90f, 90f, 90f, 90f
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcs(canvas);
        drawInnerCircle(canvas);
    }

    private void drawArcs(Canvas canvas) {
        // 外切矩形 确定圆弧圆心
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float angle = startAngle;
        for (int i = 0; i < colors.length && i < percents.length; i++) {
            paint.setColor(colors[i]);
            // useCenter true draws filled wedges; the defaults cover 90-180, 180-270, 270-360 and
            // 360-450.
            canvas.drawArc(rectF, angle, percents[i], true, paint);
            angle += percents[i];
        }
    }

    /** 画内环 */
    private void drawInnerCircle(Canvas canvas) {
        paint.setColor(Color.WHITE);
        // The white disc hides the wedge centres; its radius radius - ringWidth leaves a 50 px
        // band.
        canvas.drawCircle(centerX, centerY, radius - ringWidth, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Radius comes from the width alone, so the ring fills the view's width.
        radius = w / 2;
    }

    public void setPercent(float... percents) {
        this.percents = new float[percents.length];
        for (int i = 0; i < percents.length; i++) {
            // Each fraction becomes degrees, e.g. 0.25 → 90; with no arguments no wedges are
            // drawn.
            this.percents[i] = 360 * percents[i];
        }
        // postInvalidate lets callers off the UI thread trigger the redraw.
        postInvalidate();
    }
}
