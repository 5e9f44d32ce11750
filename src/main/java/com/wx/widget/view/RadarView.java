/*
 * Draws a rotating radar sweep. onMeasure takes a square side from the width spec and rebuilds a
 * sweep-gradient paint centred on it. onDraw rotates the canvas by the current matrix, fills the
 * circle and clips the outline to an oval. start() launches a RefreshThread that, while the
 * keepAlive and started flags hold, posts a runnable to the UI thread every 5 ms; that runnable
 * advances rotationStep, builds a fresh rotation matrix and invalidates. stop() clears both flags
 * so the loop ends.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.vallelia.cleaner.StringDecoder;

import java.util.Random;

public class RadarView extends FrameLayout {
    private RefreshThread refreshThread;
    private Paint gradientPaint;
    private Paint fillPaint;
    private Matrix matrix;
    /**
     * Four values assigned by getrandomarray; onDraw loops over its length.
     */
    private int[] angles;
    /**
     * Side length in pixels taken from the width spec; size/2 is both the centre coordinate and
     * the circle radius.
     */
    private int size;
    private Shader shader;
    public boolean started = false;
    /**
     * Rotation in degrees, advanced by one per posted frame; at roughly 200 posts a second (one
     * per 5 ms sleep), a full 360-degree turn takes about 1.8 s.
     */
    private int rotationStep = 0;
    /**
     * Only 1 or -1, enforced by setDirection; it multiplies rotationStep to pick the turning
     * sense.
     */
    private int direction = 1;
    /**
     * Read by the refresh thread on each loop; once it is false, the thread's run() returns.
     */
    private boolean keepAlive = true;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assigns the fixed values 60, 220, 90 and 180.
     */
    private void getrandomarray(){
        new Random();
        angles=new int[4];
        angles=new int[]{
                60,220,90,180  };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < angles.length; i++) {
            if(i==1){
                fillPaint.setColor(Color.BLACK);
                fillPaint.setAlpha(30);
            }else{
                fillPaint.setColor(Color.WHITE);
            }
        }
        // Applying the rotation before drawing makes the gradient's edge sweep around a fixed
        // centre; the circle at (size/2, size/2) with radius size/2 fills the square.
        canvas.concat(matrix);
        canvas.drawCircle(size/2, size/2, size/2, gradientPaint);
        super.onDraw(canvas);

        // Clipping to an oval outline trims the gradient and any child views to the circle
        // inscribed in the view's bounds.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is used: EXACTLY takes its size, AT_MOST caps 300 by it (AT_MOST 250
        // gives 250, AT_MOST 400 gives 300), and UNSPECIFIED keeps 300.
        size = measureDimension(widthMeasureSpec, 300);
        // Paints are rebuilt here because the gradient's centre depends on the freshly measured
        // size.
        initPaints();
    }

    public void setDirection(int direction) {
        if (direction != 1 && direction != -1) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            this.direction = direction;
        }
    }

    private void initPaints() {
        setBackgroundColor(Color.TRANSPARENT);
        gradientPaint = new Paint();
        gradientPaint.setColor(0x00000000);
        gradientPaint.setAntiAlias(true);
        // The sweep runs from transparent to white once around the centre, so it is brightest just
        // before the point where it jumps back to transparent; alpha 90 softens it.
        shader = new SweepGradient(size/2, size/2, Color.TRANSPARENT, Color.WHITE);
        gradientPaint.setAlpha(90);
        gradientPaint.setShader(shader);
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        getrandomarray();
    }

    /**
     * Acts only while running. The thread sees keepAlive false on its next check and exits, though
     * a runnable already posted may still advance the rotation once.
     */
    public void stop() {
        if (started) {
            keepAlive = false;
            started = false;
        }
    }

    /**
     * Each call creates and starts a new RefreshThread, then sets both flags so its loop keeps
     * posting.
     */
    public void start() {
        refreshThread = (new RadarView.RefreshThread(this));
        refreshThread.setName(StringDecoder.decode(""));
        refreshThread.start();
        keepAlive = true;
        started = true;
    }

    /**
     * Runs off the UI thread and reaches the view only through post, so matrix, rotationStep and
     * invalidate are touched on the UI thread.
     */
    protected class RefreshThread extends Thread {
        private RadarView view;
        public RefreshThread(RadarView view) {
            this.view = view;
        }

        @Override
        public void run() {
            while (keepAlive) {
                if (started)
                    {
                        this.view.post(new Runnable() {
                            public void run() {
                                rotationStep += 1;

                                // A new Matrix each frame is rotated about the centre by direction
                                // × rotationStep degrees and replaces the previous one instead of
                                // accumulating turns.
                                matrix = new Matrix();
                                matrix.preRotate((float) (direction * rotationStep), (float) (size / 2),
                                        (float) (size / 2));
                                view.invalidate();
                            }
                        });
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop carries on until keepAlive is
                        // cleared.
                        Log.w(StringDecoder.decode(""),
                                StringDecoder.decode(""), e);
                    }
                }
            }
        }
    }


    /**
     * Resolves one MeasureSpec against a default: EXACTLY returns the spec size, AT_MOST returns
     * the smaller of the default and the spec size, and any other mode returns the default.
     */
    public int measureDimension(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            defaultSize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            defaultSize = Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
