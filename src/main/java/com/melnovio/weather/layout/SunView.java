/*
 * Draws a half-circle arc across the view with a sun dot placed along it by how far the present
 * clock time lies between sunrise and sunset. setSunTime parses the two "HH:mm" strings into
 * minutes past midnight but does not redraw. refresh() then computes the fraction of daylight
 * passed, clamped to [0, 1], and invalidates. When either time is unreadable or sunset is not
 * after sunrise, refresh leaves the previous position in place.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

/** The sun's arc from sunrise to sunset ("HH:mm"), with the sun where it stands now. */
public class SunView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 marks a time not set or not parsed; refresh checks for it before using the
     * pair.
     */
    private int sunrise = -1;
    private int sunset = -1;
    /**
     * This is the fraction of daylight passed, from 0 at sunrise to 1 at sunset. It starts at 0,
     * so the sun sits at the left end until a successful refresh.
     */
    private float progress;

    public SunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3);
        arcPaint.setColor(Color.LTGRAY);
        sunPaint.setColor(0xFFFFB300);
    }

    /**
     * This does not invalidate, so call refresh() afterwards to move the sun and redraw.
     */
    public void setSunTime(String sunriseTime, String sunsetTime) {
        sunrise = minutes(sunriseTime);
        sunset = minutes(sunsetTime);
    }

    /** Moves the sun to the present time and redraws. */
    public void refresh() {
        // Without this guard, equal or reversed times would divide by zero or a negative span. It
        // also skips either time still at -1.
        if (sunrise >= 0 && sunset > sunrise) {
            Calendar now = Calendar.getInstance();
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // For example, with sunrise 06:00 = 360, sunset 18:00 = 1080 and now 12:00 = 720,
            // progress is (720 - 360) / 720 = 0.5. Times before sunrise clamp to 0 and times after
            // sunset clamp to 1.
            progress = Math.max(0f, Math.min(1f, (minute - sunrise) / (float) (sunset - sunrise)));
        }
        invalidate();
    }

    /**
     * "6:30" gives 390. A null string, text with no colon, or non-digits all throw
     * RuntimeExceptions that end as -1. Hours and minutes are not range-checked, so "25:99" gives
     * 1599.
     */
    private static int minutes(String time) {
        try {
            String[] parts = time.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The 12-pixel inset keeps the sun dot (radius 10) and the stroke inside the view, and a
        // view too small for that draws nothing.
        float r = Math.min(getWidth() / 2f, getHeight()) - 12;
        if (r <= 0) {
            return;
        }
        // The oval is centred on the bottom edge, so only its upper half lies inside the view.
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() - r, getWidth() / 2f + r, getHeight() + r);
        // On Android's clockwise angles, starting at 180 and sweeping 180 draws the upper half
        // from the left end to the right end.
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        // Progress 0 gives angle π (left end), 0.5 gives π/2 (top), and 1 gives 0 (right end).
        double angle = Math.PI * (1 - progress);
        // The sine term is subtracted because screen y grows downward, which puts the dot on the
        // upper arc.
        canvas.drawCircle((float) (oval.centerX() + r * Math.cos(angle)), (float) (oval.centerY() - r * Math.sin(angle)), 10, sunPaint);
    }
}
