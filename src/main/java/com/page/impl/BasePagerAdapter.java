package com.page.impl;

import androidx.viewpager.widget.PagerAdapter;

/** Adapter of a {@link PageViewPager}: its pages are plain views. */
public abstract class BasePagerAdapter extends PagerAdapter {
}
