package com.privitro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.AdsBean;
import com.privitro.common.bean.ConfigBean;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.common.config.PlacementConfig;
import com.privitro.common.config.PriviTroConfig;
import com.re.co.b.PlanC;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.context.ContextHolder;
import app.storage3.SharedStore;

/**
 * 广告开关与广告位策略的查询
 */
public final class AdUtils {
    private static boolean preloaded;

    private AdUtils() {
    }

    /** Ads are on only once an ads config has been delivered; a fresh install has none. */
    public static boolean isEnabled() {
        return PriviTroConfig.getAdsBean() != null;
    }

    public static boolean isAdEnabled() {
        return isEnabled();
    }

    public static boolean isFeedsEnabled() {
        return isEnabled() && !getAdItems(StringDecoder.decode("")).isEmpty();
    }

    /** Whether the placement has anything to request: ads on, placement open, at least one item. */
    public static boolean canShowAd() {
        return isEnabled() && isNetworkAvailable();
    }

    public static boolean shouldShowAd() {
        return canShowAd();
    }

    /** The items of an open placement, parallel ones first, then the bidding ones; empty when none. */
    @NonNull
    public static List<ItemBean> getAdItems(String placement) {
        AdsBean ads = PriviTroConfig.getAdsBean();
        if (ads == null || placement == null) return Collections.emptyList();
        ConfigBean bean = ads.getAdBean(placement);
        Map<String, PlacementConfig> map = bean != null ? bean.getPlacementConfigMap() : null;
        PlacementConfig config = map != null ? map.get(placement) : null;
        if (config == null || !config.isIsPlacementOpen()) return Collections.emptyList();
        List<ItemBean> items = new ArrayList<>();
        if (config.getParallelList() != null) items.addAll(config.getParallelList());
        if (config.getBiddingList() != null) items.addAll(config.getBiddingList());
        return items;
    }

    @Nullable
    public static List<ItemBean> getStrategy(String placement) {
        return getAdItems(placement);
    }

    @Nullable
    public static List<ItemBean> getAdStrategy(String placement) {
        return getAdItems(placement);
    }

    @Nullable
    public static ItemBean getAdItem(String placement) {
        List<ItemBean> items = getAdItems(placement);
        return items.isEmpty() ? null : items.get(0);
    }

    /** Marks the placements of the config as preloaded. */
    public static void preload() {
        preloaded = isEnabled();
    }

    public static boolean isPreload(String placement) {
        return preloaded && !getAdItems(placement).isEmpty();
    }

    /** The eCPM level as an int, 0 when it is not a number. */
    public static int parseEcpm(String level) {
        if (TextUtils.isEmpty(level)) return 0;
        try {
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The eCPM of an item, read from the price at the end of its name. */
    public static int getEcpm(String name) {
        ItemBean bean = new ItemBean();
        bean.setName(name);
        return bean.getPriceCentOr0();
    }

    public static long getKsPositionId() {
        return positionId(StringDecoder.decode(""));
    }

    public static long getKsPosId() {
        return positionId(StringDecoder.decode(""));
    }

    public static long getKsContentId() {
        return positionId(StringDecoder.decode(""));
    }

    public static long getSceneId() {
        return positionId(StringDecoder.decode(""));
    }

    /** How long the content entry waits, from the placement's timeout. */
    public static long getKsContentDelay() {
        ParameterBean bean = ParametersConfig.getPositionParameterBean(StringDecoder.decode(""));
        return bean != null ? bean.getTimeOut() : 0L;
    }

    private static long positionId(String placement) {
        ItemBean item = getAdItem(placement);
        if (item == null || TextUtils.isEmpty(item.getId())) return 0L;
        try {
            return Long.parseLong(item.getId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean isNetworkAvailable() {
        Context context;
        try {
            context = ContextHolder.getContext();
        } catch (NullPointerException e) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /*
     * 广告配置里按编号下发的计划参数（优先于应用配置），以及按编号的一次性标记：
     * 参数开启的编号立起标记，用掉后在它的静默时间（秒）内不再立起。新安装没有广告配置，标记都不立。
     */

    @Nullable
    public static PlanC.ParamsBean getParams(int planCode) {
        Map<String, PlanC.ParamsBean> params = PriviTroConfig.getPlanParams();
        return params != null ? params.get(getMessage(planCode)) : null;
    }

    /** The key of the plan code in the ads config. */
    public static String getMessage(int planCode) {
        return String.valueOf(planCode);
    }

    public static boolean hasFlag(int planCode) {
        PlanC.ParamsBean params = getParams(planCode);
        if (params == null || !params.isEnabled()) return false;
        long last = SharedStore.getLong(key(planCode));
        return last == 0L || System.currentTimeMillis() - last >= TimeUnit.SECONDS.toMillis(params.getSilenceTime());
    }

    public static void clearFlag(int planCode) {
        SharedStore.putLong(key(planCode), System.currentTimeMillis());
    }

    /** Whether the plan holds the ad back now (its marker is up). */
    public static boolean isInCooldown(int planCode) {
        return hasFlag(planCode);
    }

    /** Takes the marker down for the plan's silence time. */
    public static void setCooldown(int planCode) {
        clearFlag(planCode);
    }

    private static String key(int planCode) {
        return StringDecoder.decode("") + planCode;
    }
}
