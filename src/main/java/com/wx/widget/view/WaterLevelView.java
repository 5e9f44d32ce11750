/*
 * Draws a translucent white body of water whose surface sits at a fraction of the view's height.
 * onSizeChanged caches the width, the height and the wave's x positions. setProgress turns a level
 * into the surface y and two control heights and posts a redraw. onDraw joins two quadratic curves
 * across the top and closes the shape along the bottom, and draws nothing until setProgress has
 * run.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WaterLevelView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private int viewWidth;
    private Path wavePath;
    /**
     * Stays false until the first setProgress, so onDraw draws nothing before a level exists.
     */
    private boolean hasProgress;
    private float waterY;
    private int viewHeight;
    private float startX;
    private float quarterWidth;
    private float halfWidth;
    private float crestY;
    private float midY;

    public WaterLevelView(Context context) {
        this(context, null);
    }

    public WaterLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        wavePath = new Path();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(51);
        strokePaint = new Paint();
        strokePaint.setColor(Color.GREEN);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasProgress) {
            return;
        }
        wavePath.reset();
        // The surface starts at the left edge at waterY, bends through (quarterWidth, midY) to
        // (halfWidth, crestY), then through three-quarter width to the right edge 20 px above
        // waterY; the two lineTo calls and close fill everything below it.
        wavePath.moveTo(startX, waterY);
        wavePath.quadTo(quarterWidth, midY, halfWidth, crestY);
        wavePath.quadTo(viewWidth * 0.75f, waterY, viewWidth, waterY - 20);
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Integer division happens before widening: a 201 px width gives 50.0 and 100.0.
        quarterWidth = viewWidth / 4;
        halfWidth = viewWidth / 2;
        startX = 0;
    }

    public void setProgress(float level) {
        hasProgress = true;
        // level is the filled fraction from the bottom: height 400 and level 0.25 give waterY 300,
        // midY 280 and crestY 290. It uses the height cached by onSizeChanged, so a call before
        // layout yields waterY 0, and a later resize keeps the old values until setProgress runs
        // again.
        waterY = viewHeight - viewHeight * level;
        midY = waterY - 20;
        crestY = waterY - 10;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
}
