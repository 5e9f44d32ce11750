package zw.baidu;

import androidx.fragment.app.Fragment;

import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;

/**
 * 首页的百度信息流标签页
 */
public final class BaiduFragments {

    private BaiduFragments() {
    }

    public static Fragment create() {
        return BdFeedsNativeFragment.getInstance(0);
    }
}
