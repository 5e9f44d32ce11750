/*
 * Tabs are registered under int keys with addTab, and showTab switches the container in one
 * synchronous transaction. It hides the old tab's fragment, then shows or adds the new tab's
 * fragment. That fragment is looked up first in this helper's map, then by tag in the
 * FragmentManager, and is created from the class name if neither has it. Tags are full class
 * names, so two tabs of the same class share a fragment. release drops the references but leaves
 * added fragments in the manager.
 */
package zw.navigation;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the fragments of one container by tab key: each tab names a fragment class; the
 * fragment shown for it is the one added under that class name, or a new one.
 */
public class NavHelper<T> {

    public interface OnTabChangedListener<T> {
        void onTabChanged(Tab<T> oldTab, Tab<T> newTab);
    }

    public static class Tab<T> {
        public final Class<?> clx;
        public final T extra;

        public Tab(Class<?> clx, T extra) {
            this.clx = clx;
            this.extra = extra;
        }
    }

    /**
     * One tab per key; a later addTab with the same key replaces the earlier tab.
     */
    private final SparseArray<Tab<T>> tabs = new SparseArray<>();
    /**
     * Fragments by tag, which may include fragments not yet added; findFragment falls back to the
     * FragmentManager when a tag is missing here.
     */
    private final Map<String, Fragment> fragments = new HashMap<>();
    private final Context context;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private OnTabChangedListener<T> listener;
    /**
     * The tab whose fragment is shown; null before the first showTab, after that tab is removed,
     * and after release.
     */
    private Tab<T> currentTab;

    public NavHelper(Context context, int containerId, FragmentManager fragmentManager,
                     OnTabChangedListener<T> listener) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    public NavHelper<T> addTab(int key, Tab<T> tab) {
        tabs.put(key, tab);
        return this;
    }

    public void removeTab(int key) {
        Tab<T> tab = tabs.get(key);
        // Only the current-tab pointer is cleared; the tab's fragment stays in the container as it
        // is.
        if (tab != null && tab == currentTab) {
            currentTab = null;
        }
        tabs.remove(key);
    }

    public void addFragment(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
    }

    public Fragment findFragment(String tag) {
        Fragment fragment = fragments.get(tag);
        return fragment != null ? fragment : fragmentManager.findFragmentByTag(tag);
    }

    public void removeFragment(String tag) {
        Fragment fragment = findFragment(tag);
        fragments.remove(tag);
        // commitNowAllowingStateLoss runs at once, so the fragment is gone when this returns, even
        // if the state has already been saved.
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    /** Shows the fragment of the tab under key, hiding the one shown before. */
    public boolean showTab(int key) {
        Tab<T> tab = tabs.get(key);
        if (tab == null) {
            return false;
        }
        Tab<T> oldTab = currentTab;
        String tag = tab.clx.getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Showing the same tab again skips the hide, so its fragment is not hidden and re-shown in
        // the same transaction.
        if (oldTab != null && oldTab != tab) {
            Fragment old = findFragment(oldTab.clx.getName());
            if (old != null && old.isAdded()) {
                transaction.hide(old);
            }
        }
        Fragment fragment = findFragment(tag);
        if (fragment == null) {
            // instantiate builds the fragment by class name through its no-argument constructor;
            // it is cached at once so findFragment finds it before it is added.
            fragment = Fragment.instantiate(context, tag);
            fragments.put(tag, fragment);
        }
        // An added fragment is only shown again, which keeps its state; a new one is added with
        // the class name as tag, the tag findFragment matches later.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // The synchronous commit means currentTab and the listener see the switch already applied.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        if (listener != null) {
            // oldTab is null on the first switch, and is the same tab when the current key is
            // shown again.
            listener.onTabChanged(oldTab, tab);
        }
        return true;
    }

    public void release() {
        tabs.clear();
        fragments.clear();
        currentTab = null;
        listener = null;
    }
}
