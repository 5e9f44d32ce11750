package com.bf.bdfeeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The bdfeeds module's Baidu news feed that fills a weather page below its list once the list is
 * scrolled away. Its content comes from the Baidu content SDK (a stand-in here that never has
 * content, see README "Stand-ins"), so it stays an empty container. It refreshes on its own only
 * while allowed (while it fills the page).
 */
public class BdFeedsNativeFragment extends Fragment {

    private static final String ARG_EMBEDDED = "embedded";
    private static final String ARG_SHOW_TITLE = "showTitle";
    private boolean autoRefresh;

    /** embedded: shown inside another page; showTitle: with its own title bar. */
    public static BdFeedsNativeFragment getInstance(boolean embedded, boolean showTitle) {
        BdFeedsNativeFragment fragment = new BdFeedsNativeFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EMBEDDED, embedded);
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public void allowAutoRefresh(boolean allow) {
        autoRefresh = allow;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
