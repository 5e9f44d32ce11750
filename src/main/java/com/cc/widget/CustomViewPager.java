/*
 * Gives a ViewPager whose swipe paging can be turned on or off with setScroll, and reports every
 * touch event it receives to an optional listener. While scrolling is off, it never steals touches
 * from its children and swallows its own touch events without passing them to ViewPager, so swipes
 * do not change pages. isScroll starts false, so swiping stays disabled until setScroll(true) is
 * called.
 */
package com.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScroll;
    private DispatchListener listener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before normal dispatch, even while paging is disabled.
        if (listener != null) {
            listener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true keeps consuming the gesture while paging is off, so it does not pass
            // up to a parent.
            return true;
        }
    }

    public interface DispatchListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }

    public void setDispatchListener(DispatchListener listener) {
        this.listener = listener;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
