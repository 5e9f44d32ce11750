/*
 * Draws a circular progress ring: a faint full ring underneath and, on top, a round-capped arc
 * whose color sweeps from a start color to an end color around the center. Colors and stroke width
 * come from XML attributes in the constructor, which then builds the paints. Geometry and the
 * gradient shader are recomputed in onSizeChanged, and onDraw only renders. setProgress maps a 0
 * to 1 fraction to degrees and requests a redraw through postInvalidate, so it can be called off
 * the UI thread.
 */
package com.wx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleProgressView extends View {
    //画圆环的画笔
    private Paint progressPaint;
    //画背景圆环的画笔
    private Paint backgroundPaint;
    //圆环的宽度
    private float borderWidth;
    //进度渐变的起始颜色
    private int progressStartColor;
    //进度渐变的结束颜色
    private int progressEndColor;
    private RectF arcRect;
    /**
     * Sweep of the progress arc in degrees, where 360 is a full ring; it is 20 until setProgress
     * is called.
     */
    private float progressAngle;
    private int centerX;
    private int centerY;
    private int radius;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画进度
        drawProgress(canvas);
    }


    /**
     * size变化的回调
     *
     * @param w    变化后的宽
     * @param h    变化后的高
     * @param oldw 变化前的宽
     * @param oldh 变化前的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both center coordinates use half the width, so the ring assumes a square view; a view
        // wider than it is tall, such as 200 by 100, gets center 100,100 and is clipped at the
        // bottom.
        centerX = w / 2;
        centerY = centerX;
        // The radius is inset by the full stroke width. For example, width 200 and border 20 give
        // center 100 and radius 80; the stroke extends 10 px past the path on each side and stays
        // 10 px inside the view.
        radius = (int) (centerX - borderWidth);
        arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        //进度条渐变的颜色,从开始颜色渐变到结束颜色(环形渐变)
        SweepGradient gradient = new SweepGradient(centerX, centerY, progressStartColor, progressEndColor);
        // The shader depends on the center, so it is rebuilt on every size change; before the
        // first layout no gradient is set.
        progressPaint.setShader(gradient);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        progressAngle = 20;
        //进度条圆环的画笔
        progressPaint = new Paint();
        //抗锯齿
        progressPaint.setAntiAlias(true);
        //描边样式
        progressPaint.setStyle(Paint.Style.STROKE);
        //圆头
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        //画笔宽度
        progressPaint.setStrokeWidth(borderWidth);
        //背景圆环的画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(borderWidth);
        backgroundPaint.setColor(progressStartColor);
        // Alpha 50 out of 255 makes the background a faint version of the start color; setting it
        // after setColor replaces the color's own alpha.
        backgroundPaint.setAlpha(50);
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        try {
            progressStartColor = ta.getColor(R.styleable.CircleProgressView_progressStartColor, Color.RED);
            progressEndColor = ta.getColor(R.styleable.CircleProgressView_progressEndColor, Color.GREEN);
            // A missing attribute gives 20 raw pixels, because getDimension returns pixels.
            borderWidth = ta.getDimension(R.styleable.CircleProgressView_borderWidth, 20);
        } finally {
            ta.recycle();
        }
        // Must come after the attributes are read, since initPaints copies borderWidth and
        // progressStartColor into the paints.
        initPaints();
    }

    /**
     * 画进度
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        // Rotating by -90 points angle 0 straight up, so both arcs start at twelve o'clock and run
        // clockwise.
        canvas.rotate(-90, centerX, centerY);
        // The background covers the part not yet filled, from the progress end up to 361.5
        // degrees; for example, progress 0.25 gives a start of 90 and a sweep of 271.5.
        canvas.drawArc(arcRect, progressAngle, 361.5f - progressAngle, false, backgroundPaint);
        // Starting at 1.5 degrees and sweeping 3 less than progressAngle leaves room for the round
        // caps; for example, progress 0.25 gives a sweep of 87.
        canvas.drawArc(arcRect, 1.5f, progressAngle - 3, false, progressPaint);
        canvas.rotate(90, centerX, centerY);
        canvas.restore();
    }

    public void setProgress(float progress) {
        // Progress is a fraction, so 0.5 becomes 180 degrees; the value is not clamped.
        progressAngle = 360 * progress;
        postInvalidate();
    }
}
