/*
 * Backs a FragmentPagerAdapter with its own copies of a fragment list and a title list. updateData
 * replaces both lists in place, then asks the pager to refresh. getItemPosition reports each
 * fragment's index in the current list, or POSITION_NONE for fragments no longer there, so the
 * pager drops removed pages.
 */
package com.b.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with tab titles; the lists can be swapped with {@link #updateData}. */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CommonViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles, int behavior) {
        super(fm, behavior);
        set(fragments, titles);
    }

    public void updateData(List<Fragment> fragments, List<String> titles) {
        set(fragments, titles);
        notifyDataSetChanged();
    }

    private void set(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.titles.clear();
        // A null list leaves the adapter empty rather than failing. The caller's lists are copied,
        // so later changes to them reach the pager only through updateData.
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments, and pages past the last title get a null title.
        return position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
