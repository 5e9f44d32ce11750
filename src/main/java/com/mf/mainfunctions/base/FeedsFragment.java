package com.mf.mainfunctions.base;

/**
 * 信息流标签页
 */
public abstract class FeedsFragment extends BaseModuleFutureFragment {

    /** 信息流类型 */
    public abstract String getFeedType();

    /** 回到列表顶部 */
    public abstract void returnTop();
}
