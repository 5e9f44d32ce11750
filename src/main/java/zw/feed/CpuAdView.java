package zw.feed;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

/** The screen side of the Baidu content-feed list (CpuAdPresenter). */
public interface CpuAdView {
    void showFailedView(boolean show);

    /** ads is the whole list; start is the first position that is new. */
    void showList(List<IBasicCPUData> ads, int start);

    void removeItem(int position);
}
