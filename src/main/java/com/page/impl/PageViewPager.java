package com.page.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a lock-screen page: an empty page to slide to (unlock) and the content page. */
public class PageViewPager extends ViewPager {

    public PageViewPager(Context context) {
        super(context);
    }

    public PageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
