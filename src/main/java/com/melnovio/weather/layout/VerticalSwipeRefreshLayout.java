/*
 * Decides, gesture by gesture, whether this pull-to-refresh layout may intercept touches. It
 * records where each press starts. Once a move goes past the touch slop sideways and further
 * sideways than vertically, it stops intercepting until the next press, so the child views keep
 * the drag. setScroll(false) turns interception off entirely. Every other case falls through to
 * SwipeRefreshLayout's own intercept logic.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh that leaves mostly sideways drags to the pager around it, and that can be told
 * not to take the drag at all (setScroll(false)).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled touch slop in pixels, read once from ViewConfiguration; a sideways move within it
     * never counts as sideways.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;
    private boolean scroll = true;

    public VerticalSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays so until the next press or the
                // gesture ends, so a later vertical turn cannot start a refresh.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Example with a slop of 16: a move 20 px across and 5 px down is sideways (20 >
                // 16 and 20 > 5), while 20 across and 30 down is left to the refresh logic.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                // Up, cancel and any other action clear the flag, then still reach the superclass
                // so it can finish its own gesture state.
                sideways = false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
