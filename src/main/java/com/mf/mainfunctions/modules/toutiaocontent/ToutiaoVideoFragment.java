/*
 * A variant of the news tab that takes its title from a different config entry, always hides the
 * toolbar, and may put off binding its child until the tab is first shown.
 */
package com.mf.mainfunctions.modules.toutiaocontent;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;

import zw.config.AppConfig;

public class ToutiaoVideoFragment extends ToutiaoNewsFragment {

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        tvVideoTitle.setText(AppConfig.INSTANCE.getConfig().getTabNames().ttVideoTab.replace("\n",""));
        viewToolbar.setVisibility(View.GONE);
        // Binding is skipped here when no activity is attached, or when the host activity's simple
        // class name equals the decoded name. In those cases the child is bound later, from
        // setUserVisibleHint.
        if (getActivity() != null && !StringDecoder.decode("").equals(getActivity().getClass().getSimpleName())) {
            bindFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Binds only on a visible hint while no child is attached. refresh is empty here, so once
        // a child exists it is not replaced.
        if (isVisibleToUser) {
            if (fragment == null) {
                bindFragment();
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    public void refresh() {
    }
}
