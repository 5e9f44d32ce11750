/*
 * Draws a horizontal pill-shaped bar: a light-grey track across the full view, then a coloured
 * fill from the left whose width is progress / max of the view, clamped to between empty and full.
 * Each setter stores its value and invalidates, so the next onDraw picks up the change. The track
 * is light grey and the fill starts green until setProgressColor changes it.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A rounded bar filled to progress / max in the progress colour. */
public class RoundProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default max is 100, so plain percentages work without calling setMax.
     */
    private float max = 100;
    private float progress;

    public RoundProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.GREEN);
    }

    /**
     * The value is not checked here; onDraw treats a zero or negative max as an empty bar.
     */
    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // A corner radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, backPaint);
        // For example, progress 30 with max 120 gives 0.25. Progress 150 clamps to 1, a negative
        // progress to 0, and max <= 0 gives 0 without dividing.
        float fraction = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / max));
        // The fill is drawn after the track, so it covers the track's left part.
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * fraction, getHeight()), radius, radius, progressPaint);
    }
}
