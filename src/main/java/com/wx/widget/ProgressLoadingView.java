/*
 * Draws a spinning loading ring. The GradientDrawable is stroked once in the background colour. It
 * is then stroked again in black inside an offscreen layer, and a sweep-gradient circle drawn over
 * that layer with SRC_IN keeps the gradient only on the stroke. Each onDraw rotates the gradient
 * by 3 degrees and invalidates again while spinning is true; stop() or detaching ends the loop
 * after the current frame.
 */
package com.wx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.b.common.util.DensityUtil;
import com.vallelia.cleaner.StringDecoder;

public class ProgressLoadingView extends View {

    /**
     * Shape comes from the progress_loading resource; onDraw re-strokes it in two colours on each
     * pass.
     */
    private GradientDrawable drawable;
    private Paint paint;//Canvas的画笔
    private int strokeWidth;//扫描环的宽度
    private int bgLineColor = Color.parseColor(StringDecoder.decode(""));//背景环颜色
    private Shader sweepShader;//扫描渐变
    private float rotation;//扫描渐变旋转角度
    private Matrix matrix = new Matrix();
    /**
     * While true, every onDraw schedules the next frame.
     */
    private boolean spinning = true;
    private PaintFlagsDrawFilter drawFilter;

    public ProgressLoadingView(Context context) {
        super(context);
        initView();
    }

    public ProgressLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /** 初始化扫描环的Paint对象，drawable和环宽度 */
    private void initView() {
        drawable = (GradientDrawable) getResources().getDrawable(R.drawable.progress_loading);
        paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps the source only where the layer already has pixels, i.e. the black stroke.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Adds anti-alias and bitmap filtering to every canvas draw, not just this paint's.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        strokeWidth = DensityUtil.dp2px(getContext(),1);
    }


    /** 确保画笔设置了环形渐变 */
    private void ensureShader() {
        // Built lazily at first draw because the size is zero in the constructor. The gradient's
        // centre and bgLineColor are fixed at that moment and later size or colour changes do not
        // rebuild it.
        if (paint.getShader() == null) {
            if (sweepShader == null) {
                sweepShader = new SweepGradient(getWidth() / 2, getHeight() / 2,
                        new int[]{bgLineColor, bgLineColor, Color.WHITE}, null);
            }
            paint.setShader(sweepShader);
        }
    }

    public void stop() {
        spinning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spinning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas.getDrawFilter() == null) {
            canvas.setDrawFilter(drawFilter);
        }
        ensureShader();
        //绘制背景环
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // The same drawable is drawn twice per pass, so its stroke colour must be set before each
        // draw.
        drawable.setStroke(strokeWidth, bgLineColor);
        drawable.draw(canvas);
        //绘制扫描环
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawable.setStroke(strokeWidth, Color.BLACK);
        drawable.draw(canvas);
        // At 3 degrees per frame a full turn takes 120 frames before rotation resets at 360.
        matrix.setRotate(rotation, getWidth() / 2, getHeight() / 2);
        sweepShader.setLocalMatrix(matrix);//旋转渐变
        rotation += 3f;
        if (rotation >= 360) {
            rotation = 0f;
        }
        // Radius of the full width covers every stroke pixel so the mask is fully filled.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth(), paint);
        canvas.restoreToCount(saveCount);
        if (spinning) {
            invalidate();
        }
    }


    /** 设置背景环颜色 */
    public void setBgLineColor(int color) {
        // No redraw is requested; the background stroke picks this up on the next frame, but the
        // gradient keeps the colour it was built with.
        bgLineColor = color;
    }
}
