package analytics;

import com.privitro.common.config.PriviTroConfig;
import com.privitro.utils.AdUtils;

import zw.feedad.AdSwitch;

/**
 * 信息流自有广告的插入位置与展示规则，随广告配置下发；没有配置时自有广告关闭。
 */
public class AdConfig {
    private static final AdConfig NONE = new AdConfig();

    /** Own ads go into the content feeds. */
    private boolean enabled;
    /** The list position (1-based) of the first ad. */
    public int firstAdIndex;
    /** Content items between two ads. */
    public int adIntervalCount;
    private RulesMatch rulesMatch = new RulesMatch();
    private AdSwitch.FeedSwitch feedSwitch;

    public static AdConfig getInstance() {
        AdConfig config = PriviTroConfig.getAdConfig();
        return config != null ? config : NONE;
    }

    public static AdConfig getConfig() {
        return getInstance();
    }

    public static boolean isEnabled() {
        return AdUtils.isEnabled() && getInstance().enabled;
    }

    public RulesMatch getRulesMatch() {
        return rulesMatch != null ? rulesMatch : NONE.rulesMatch;
    }

    public AdSwitch.FeedSwitch getFeedSwitch() {
        return feedSwitch;
    }

    public static class RulesMatch {
        /** The app's label (and close button) shows on the outside pages. */
        public boolean appLabelShow;
    }
}
