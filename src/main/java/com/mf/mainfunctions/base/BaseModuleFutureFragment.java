/*
 * Reports when a tab fragment becomes visible and, when it is hidden again, how long it was shown
 * in whole seconds.
 */
package com.mf.mainfunctions.base;

import com.su.bs.ui.fragment.BaseFeaturesFragment;

import app.log3.AdRouter;

public abstract class BaseModuleFutureFragment extends BaseFeaturesFragment {

    private long tabShownTime;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AdRouter.onTabShown(getActivity(), getSdkName());
            tabShownTime = System.currentTimeMillis();
        } else if (tabShownTime > 0) {
            AdRouter.onTabHidden(getActivity(), getSdkName(), (System.currentTimeMillis() - tabShownTime) / 1000);
            tabShownTime = 0;
        }
    }
}
