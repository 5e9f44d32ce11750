/*
 * Pages a list of fragments in a ViewPager, lets only the current page reach the resumed state,
 * and rebuilds every page when the list changes.
 */
package com.melnovio.weather.modules.weather.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class VpAdapter extends FragmentPagerAdapter {

    public FragmentManager fm;
    public List<Fragment> fragments;


    public VpAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setData(List<Fragment> fragments) {
        if (this.fragments != null) {
            // The old fragments are removed and the removal is executed at once, so the pager
            // can't find them by tag and reattach them; callers must still call
            // notifyDataSetChanged.
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < this.fragments.size(); i++) {
                ft.remove(this.fragments.get(i));
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
    }
}
