/*
 * Pages the Baidu feed's channels: hands the channel fragments and their titles to the shared
 * view-pager adapter, whose constructor takes fragments before titles.
 */
package com.mf.mainfunctions.modules.baidufeed.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.b.common.adapter.CommonViewPagerAdapter;

import java.util.List;

/**
 * 百度信息流各频道的分页
 */
public class BdNativeAdapter extends CommonViewPagerAdapter {

    public BdNativeAdapter(@NonNull FragmentManager fm, List<String> titles, List<Fragment> fragments, int behavior) {
        super(fm, fragments, titles, behavior);
    }
}
