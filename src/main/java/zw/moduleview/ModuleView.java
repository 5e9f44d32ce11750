package zw.moduleview;

import zw.base.CpuAdView;
import zw.module.ModuleListView;

/** The "all features" page: the feature list and its banner ad. */
public interface ModuleView extends ModuleListView, CpuAdView {
    void loadNativeAd();
}
