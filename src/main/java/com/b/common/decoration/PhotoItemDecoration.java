/*
 * Spreads a fixed 2 dp gap across the columns of a grid so each cell gives up the same total
 * width, and adds the gap above each row after the first.
 */
package com.b.common.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.DensityUtil;

/** Even gaps between the cells of a photo grid, none on the outer edges. */
public class PhotoItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public PhotoItemDecoration(Context context) {
        this.space = DensityUtil.dp2px(context, 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, and other layout managers have no span
        // count, so both get zero offsets.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // With spanCount 3 and space 6 px, the three columns get left/right offsets of 0/4, 2/2
        // and 4/0. Each cell loses 4 px, and facing edges add up to 6.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
