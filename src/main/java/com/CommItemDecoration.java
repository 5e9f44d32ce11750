/*
 * Draws a band of one colour under each visible row of a RecyclerView and reserves that band's
 * height as each item's bottom offset, so rows and bands don't overlap.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A coloured divider line below each row of a vertical list. */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private CommItemDecoration(@ColorInt int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Dividers of the colour, height px high, between the rows of a vertical list. */
    public static CommItemDecoration createVertical(Context context, @ColorInt int color, int height) {
        return new CommItemDecoration(color, height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, the last one included, gets height px below it, and nothing is reserved on
        // the other sides.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle fills exactly the gap reserved in getItemOffsets: with height 2 and a
            // child bottom of 100, it spans 100 to 102 across the child's width.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
