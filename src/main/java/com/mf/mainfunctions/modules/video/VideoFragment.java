/*
 * Shows the video tab page, with a toolbar that is hidden or shown by the base class's
 * hideTitleBar() and a title taken from the configured video tab name. Whenever the page becomes
 * visible to the user it stores a decoded tab marker in PermFlags.lastVisibleTab. initWidget calls
 * bindFragment only when there is a host activity and that activity's simple class name differs
 * from a decoded name.
 */
package com.mf.mainfunctions.modules.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleFutureFragment;

import zw.config.AppConfig;
import app.config.PermFlags;

public class VideoFragment extends BaseModuleFutureFragment {
    private View toolbar;
    private TextView tvTitle;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            PermFlags.lastVisibleTab = StringDecoder.decode("");
        }
    }

    @Override
    protected void findView(View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.view_toolbar);
        tvTitle = view.findViewById(R.id.tv_video_title);
        // fitStatusBar is called only when the toolbar is shown, so a hidden toolbar gets no
        // status-bar adjustment.
        if (hideTitleBar()) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            fitStatusBar(toolbar);
        }
        // Line breaks in the configured tab name are removed so the title fits on one line, e.g.
        // "Vid\neo" becomes "Video".
        tvTitle.setText(AppConfig.INSTANCE.getConfig().getTabNames().videoTab.replace("\n", ""));
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // getActivity() is null while the fragment is detached, so it is checked before its class
        // name is read.
        if (getActivity() != null && !StringDecoder.decode("").equals(getActivity().getClass().getSimpleName())) {
            bindFragment();
        }
    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
    }

    private void bindFragment() {
    }

}
