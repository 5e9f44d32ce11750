/*
 * Builds the feed tab fragment from remote config. It returns null when ads are off or no config
 * is loaded, so callers must handle a null fragment.
 */
package zw.feeds;

import android.os.Bundle;

import com.mf.mainfunctions.base.FeedsFragment;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.toutiaocontent.ToutiaoNewsFragment;
import com.privitro.utils.AdUtils;
import com.re.co.b.RemoteConfig;
import com.vallelia.cleaner.StringDecoder;

import zw.config.AppConfig;

/**
 * 按配置选出信息流标签页：百度信息流打开时用它，否则用头条资讯；广告关闭时没有信息流
 */
public final class FeedsManager {

    private FeedsManager() {
    }

    public static FeedsFragment createFeedsFragment(boolean hideTitleBar) {
        RemoteConfig config = AppConfig.INSTANCE.getConfig();
        if (!AdUtils.isAdEnabled() || config == null) {
            return null;
        }
        // mainPageBaidu selects the Baidu native feed at index 0, otherwise the news fragment.
        FeedsFragment fragment = config.getCommon().mainPageBaidu
                ? BdFeedsNativeFragment.getInstance(0) : new ToutiaoNewsFragment();
        Bundle args = new Bundle();
        // hideTitleBar reaches the fragment as a boolean argument under a decoded key.
        args.putBoolean(StringDecoder.decode(""), hideTitleBar);
        fragment.setArguments(args);
        return fragment;
    }
}
