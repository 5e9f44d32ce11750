package com.vallelia.cleaner.adsense.mainpagenative.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.b.common.adapter.CommonViewPagerAdapter;

import java.util.List;

/** The home page's top pager (clean button, ad): the common fragment pager. */
public class MainViewPagerAdapter extends CommonViewPagerAdapter {

    public MainViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles, int behavior) {
        super(fm, fragments, titles, behavior);
    }
}
