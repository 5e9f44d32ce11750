/*
 * Draws two gradient-coloured line segments that travel around the layout's border once
 * startLine() is called: one runs down the left edge and along the bottom, the other up the right
 * edge and along the top. onLayout builds both L-shaped paths and sets segmentLength to half their
 * length. An infinitely repeating ValueAnimator acts as the frame clock: each update invalidates
 * the view and advances offset. onDraw cuts a window of segmentLength from each path at offset,
 * and once offset passes segmentLength it also draws a growing piece from each path's start, so
 * the line appears to wrap round. Drawing stays disabled until startLine, and the animator is
 * cancelled on detach.
 */
package com.wx.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 跑马灯「效果」控件
 */
public class MoveLineFrameLayout extends FrameLayout {
    /** 画笔 */
    private Paint paint;

    /**
     * Runs red to blue and back forever; each update invalidates the view and moves offset on, so
     * update frequency sets the animation speed.
     */
    private ValueAnimator colorAnimator;

    /** 存储左下角路径 */
    private Path bottomLeftPath;
    /** 存储右上角路径 */
    private Path topRightPath;

    /**
     * Measure bottomLeftPath and topRightPath to cut the moving window out of them in onDraw.
     */
    private PathMeasure bottomLeftMeasure;
    private PathMeasure topRightMeasure;
    /** 循环时测量左下角路径 */
    private PathMeasure bottomLeftLoopMeasure;
    /** 循环时测量右上角路径 */
    private PathMeasure topRightLoopMeasure;

    /**
     * Reused output paths; getSegment appends to its destination, so onDraw resets them before
     * each cut.
     */
    private Path bottomLeftSegment;

    private Path topRightSegment;
    /** 循环时从左下角路径起点截取的路径 */
    private Path tailPathA;
    /** 循环时从右上角路径起点截取的路径 */
    private Path tailPathB;

    /**
     * Distance in pixels along each path where the window starts; wraps to 0 at twice
     * segmentLength.
     */
    private int offset;

    /**
     * Pixels added to offset per animator update and to loopEnd per wrapping draw.
     */
    private int speed = 20;

    private float strokeWidth = 40f;

    private int viewWidth;

    private int viewHeight;

    /**
     * Each path is width plus height long, so this is half of it; e.g. a 400x200 view gives 300
     * against a path length of 600.
     */
    private float segmentLength;

    /**
     * Length of the piece drawn from each path's start while wrapping; grows by speed on each such
     * draw and drops to 0 once offset is back below segmentLength.
     */
    private int loopEnd;

    /**
     * Set by startLine; onLayout builds the paths only while this is true.
     */
    private boolean started;

    public MoveLineFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MoveLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MoveLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLine();
    }

    private void initLine() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        bottomLeftMeasure = new PathMeasure();
        topRightMeasure = new PathMeasure();

        bottomLeftLoopMeasure = new PathMeasure();
        topRightLoopMeasure = new PathMeasure();


        bottomLeftPath = new Path();
        topRightPath = new Path();

        bottomLeftSegment = new Path();
        topRightSegment = new Path();

        tailPathA = new Path();
        tailPathB = new Path();

        colorAnimator = ValueAnimator.ofArgb(Color.RED, Color.BLUE);
        colorAnimator.setDuration(1000);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                invalidate();
                advanceOffset();
            }
        });

        // 竖直方向的彩色渐变
        LinearGradient linearGradient = new LinearGradient(150f, 50f,
                150f, 300f, new int[]{
                Color.rgb(81, 255, 191),
                Color.rgb(254, 255, 54),
                Color.rgb(215, 89, 255),
                Color.rgb(254, 255, 54),

        }, new float[]{0f, .5f, 1f, 1.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);

        // With willNotDraw set, the framework skips onDraw, so nothing is drawn before startLine
        // clears it.
        setWillNotDraw(true);
    }

    /** 推进游标，超过两倍线段长度时归零 */
    private void advanceOffset() {
        // With segmentLength 300 and speed 20, offset runs 0, 20 … 580, and 600 resets it to 0.
        offset += speed;
        if (offset >= segmentLength * 2) {
            offset = 0;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (colorAnimator != null) {
            // Stops updates so the animator no longer invalidates a detached view.
            colorAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bottomLeftSegment.reset();
        // The stop distance is clamped to the path length, so for offset past segmentLength the
        // window shrinks as it runs off the path's end.
        bottomLeftMeasure.getSegment(
                0 + offset,
                segmentLength + offset,
                bottomLeftSegment,
                true);
        canvas.drawPath(bottomLeftSegment, paint);

        topRightSegment.reset();
        topRightMeasure.getSegment(
                0 + offset,
                segmentLength + offset,
                topRightSegment,
                true);
        canvas.drawPath(topRightSegment, paint);

        // 当前游标大于完整线段时 需要不断截取路径起点部分并画出
        if (offset >= segmentLength) {
            tailPathA.reset();
            // Same loop measures as the main ones but kept separate; they draw the head
            // reappearing at the path start as the tail runs out.
            bottomLeftLoopMeasure.getSegment(0, loopEnd, tailPathA, true);
            canvas.drawPath(tailPathA, paint);

            tailPathB.reset();
            topRightLoopMeasure.getSegment(0, loopEnd, tailPathB, true);
            canvas.drawPath(tailPathB, paint);

            loopEnd += speed;
        } else {
            loopEnd = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 仅当started = true时，才会初始化路径，当startLine触发时。
        if (!started) {
            return;
        }
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Starts at the top-left corner, runs down to bottom-left, then right to bottom-right.
        bottomLeftPath.moveTo(0, 0);
        bottomLeftPath.lineTo(0, viewHeight);
        bottomLeftPath.lineTo(viewWidth, viewHeight);
        // Starts at the opposite corner, so the two paths together cover the whole rectangle.
        topRightPath.moveTo(viewWidth, viewHeight);
        topRightPath.lineTo(viewWidth, 0);
        topRightPath.lineTo(0, 0);


        // Not force-closed, so each measured length is width plus height rather than the full
        // perimeter.
        bottomLeftMeasure.setPath(bottomLeftPath, false);
        topRightMeasure.setPath(topRightPath, false);

        bottomLeftLoopMeasure.setPath(bottomLeftPath, false);
        topRightLoopMeasure.setPath(topRightPath, false);

        // Integer halves: a 401x201 view gives 200 + 100 = 300.
        segmentLength = viewHeight / 2 + viewWidth / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Paths are only built in a layout pass that runs after this call; this method does not
     * request one itself.
     */
    public void startLine() {
        started = true;
        setWillNotDraw(false);
        colorAnimator.start();
    }
}
