/*
 * Image view that clips its picture to a rounded rectangle the size of the view, with 4dp corners.
 * onDraw rebuilds the path on every draw, so size changes need no extra handling.
 */
package com.wx.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to rounded corners (a thumbnail of the WeChat cards). */
public class OvalImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 4dp to pixels. For example, a density of 3.0 gives corners of 12px.
        float r = getResources().getDisplayMetrics().density * 4;
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restore limit the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
