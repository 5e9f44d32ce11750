/*
 * Draws a row of dots for a ViewPager, one per adapter page, with the current page's dot in solid
 * white and the rest in half-transparent white. setupWithViewPager must be called first. Until
 * then the page count is 0, so nothing is measured wide or drawn. It redraws on page changes and
 * also relayouts when the current or any later adapter reports a data change. Each dot takes two
 * view-heights of width, and the measured width matches that.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** One dot per page of a ViewPager, the current page's dot opaque. */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stays null until setup; pageCount and onDraw rely on the count being 0 in that state.
     */
    private ViewPager viewPager;

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager's page count and current page from now on. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // This watches adapters set after setup, so the dot count still follows a pager whose
        // adapter is swapped later.
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
                    @Override
                    public void onChanged() {
                        requestLayout();
                        invalidate();
                    }
                });
            }
        });
        // This registers an observer on the adapter already present at setup, which the
        // adapter-change listener would not see.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    private int pageCount() {
        // This gives 0 with no pager or no adapter, so onDraw's loop never reaches
        // viewPager.getCurrentItem() on a null pager.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The width asked for is two heights per page; for example, 3 pages at height 20 ask for
        // 120. resolveSize then caps that at the size the parent's spec allows.
        setMeasuredDimension(resolveSize(pageCount() * height * 2, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int count = pageCount();
        float radius = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at alpha 128 of 255, about half transparent.
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            // Centres fall at r, 5r, 9r and so on, with dots 2r wide and gaps 2r wide. For n dots
            // the last one ends at 4nr - 2r, which is one height short of the measured 2nh width.
            canvas.drawCircle(radius * (4 * i + 1), radius, radius, paint);
        }
    }
}
