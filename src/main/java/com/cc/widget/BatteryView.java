/*
 * Draws a vertical battery icon: a filled cap centred at the top, a stroked rounded shell below
 * it, and a filled bar inside whose height follows a percentage. The constructor reads colours and
 * pixel sizes from styled attributes, falling back to resources, then builds the two paints and
 * the reusable rectangles. onMeasure caches the measured size, and onDraw uses it to recompute all
 * three rectangles on every frame. setLevelHeight stores a clamped percent and requests a redraw.
 */
package com.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.linglong.weather.clear.R;

public class BatteryView extends View {
    private Paint shellPaint, fillPaint;
    private RectF shellRect, levelRect, headRect;
    private int headWidth, levelWidth, headHeight, shellCorner, shellColor, onlineColor, shellStrokeWidth, headCorner,
            gap;
    /**
     * viewWidth and viewHeight stay zero until the first onMeasure. levelPercent starts at 100, so
     * a new view shows a full bar.
     */
    private int viewWidth, viewHeight, levelPercent = 100;
    /**
     * Applied in onDraw, this turns on antialiasing and bitmap filtering for everything drawn on
     * that canvas.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Attributes must be read before the paints are built, because the paints take shellColor,
     * shellStrokeWidth, onlineColor and levelWidth from the fields that the read fills in.
     */
    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        shellPaint.setColor(shellColor);
        shellPaint.setStrokeWidth(shellStrokeWidth);
        shellPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setColor(onlineColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(levelWidth);
        shellRect = new RectF();
        headRect = new RectF();
        levelRect = new RectF();
    }

    /**
     * Each value is fetched by its index in the styleable array and falls back to a colour or
     * dimension resource when the layout leaves it unset. getDimensionPixelOffset truncates to
     * whole pixels. The TypedArray is recycled at the end, so it must not be touched afterwards.
     */
    private void readStyledAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, com.vallelia.cleaner.R.styleable.BatteryView);
        t.getColor(3, getResources().getColor(R.color.lowerPowerColor));
        onlineColor = t.getColor(5, getResources().getColor(R.color.onlineColor));
        t.getColor(4, getResources().getColor(R.color.offlineColor));
        shellColor = t.getColor(6, getResources().getColor(R.color.shellColor));
        shellCorner = t.getDimensionPixelOffset(7,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_shell_corner));
        t.getDimensionPixelOffset(13, getResources().getDimensionPixelOffset(R.dimen.battery_view_shell_width));
        t.getDimensionPixelOffset(11, getResources().getDimensionPixelOffset(R.dimen.battery_view_shell_height));
        shellStrokeWidth = t.getDimensionPixelOffset(12,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_shell_stroke_width));
        headCorner = t.getDimensionPixelOffset(8,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_head_corner));
        headWidth = t.getDimensionPixelOffset(10,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_head_width));
        headHeight = t.getDimensionPixelOffset(9,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_head_height));
        t.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.battery_level_max_height));
        levelWidth = t.getDimensionPixelOffset(2,
                getResources().getDimensionPixelOffset(R.dimen.battery_level_width));
        gap = t.getDimensionPixelOffset(0,
                getResources().getDimensionPixelOffset(R.dimen.battery_view_gap));
        t.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // The cap is centred with integer halving, which drops odd pixels. For example, a view
        // width of 41 and a head width of 11 give 20-5=15 to 20+5=25.
        headRect.left = viewWidth / 2 - headWidth / 2;
        headRect.top = 0;
        headRect.right = viewWidth / 2 + headWidth / 2;
        headRect.bottom = headHeight;
        // A stroke straddles its path, so insetting the shell by half the stroke keeps the whole
        // outline inside the view. The shell's top starts below the cap.
        shellRect.left = shellStrokeWidth / 2;
        shellRect.top = shellStrokeWidth / 2 + headHeight;
        shellRect.right = viewWidth - shellStrokeWidth / 2;
        shellRect.bottom = viewHeight - shellStrokeWidth / 2;
        // The bar is inset by the full stroke plus gap, so the gap is measured from the inner edge
        // of the outline.
        levelRect.left = shellStrokeWidth + gap;
        // The bar keeps a fixed bottom and its top moves down as the level drops. For example,
        // with height 100, head 10, stroke 4, gap 2 and 50%: 16 + 78*50/100 = 55, with the bottom
        // at 94.
        levelRect.top = headHeight + shellStrokeWidth + gap + (viewHeight - headHeight - gap * 2 - shellStrokeWidth * 2) * (100 - levelPercent) / 100;
        levelRect.right = viewWidth - shellStrokeWidth - gap;
        levelRect.bottom = viewHeight - shellStrokeWidth - gap;
        // One paint serves both shapes by switching style. FILL must be set here on every frame
        // because the previous frame left it as STROKE.
        shellPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(headRect, headCorner, headCorner, shellPaint);
        // square off the lower corners of the head so it joins the shell flush
        canvas.drawRect(headRect.left, headRect.bottom - headCorner, headRect.left + headCorner, headRect.bottom, shellPaint);
        canvas.drawRect(headRect.right - headCorner, headRect.bottom - headCorner, headRect.right, headRect.bottom, shellPaint);
        shellPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(shellRect, shellCorner, shellCorner, shellPaint);
        canvas.drawRect(levelRect, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so that getMeasuredWidth and getMeasuredHeight return this pass's
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * Any value below 0 or above 100 is stored as 100, so -5 and 150 both draw a full bar.
     * postInvalidate lets callers off the UI thread trigger onDraw.
     */
    public void setLevelHeight(int levelPercent) {
        this.levelPercent = levelPercent;
        if (levelPercent < 0) this.levelPercent = 100;
        else if (levelPercent > 100) this.levelPercent = 100;
        postInvalidate();
    }
}
