package com.privitro.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privitro.common.bean.AdsBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.bean.VendorBean;
import com.re.co.b.PlanC;
import com.vallelia.cleaner.StringDecoder;

import java.lang.reflect.Field;
import java.util.Map;

import analytics.AdConfig;
import zw.annotation.JsonField;
import zw.json.JsonKey;

/**
 * 广告云控配置：广告位策略（AdsBean）、广告位参数和广告平台列表。
 * 新安装时没有配置，getAdsBean() 为 null，广告关闭。
 */
public final class PriviTroConfig {
    private static final String PREFS = StringDecoder.decode("");
    private static final String KEY_CONFIG = StringDecoder.decode("");

    /** Config keys come from the fields' @JsonKey / @JsonField, else the field name. */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonKey key = f.getAnnotation(JsonKey.class);
            if (key != null) return key.value();
            JsonField field = f.getAnnotation(JsonField.class);
            return field != null ? field.value() : f.getName();
        }
    }).create();

    private static volatile Config config;

    private PriviTroConfig() {
    }

    /** The whole ads config as it is delivered. */
    static final class Config {
        AdsBean ads;
        VendorBean vendors;
        Map<String, ParameterBean> nativeParams;
        Map<String, ParameterBean> interstitialParams;
        Map<String, ParameterBean> splashParams;
        Map<String, PlanC.ParamsBean> planParams;
        AdConfig adConfig;
    }

    @Nullable
    public static AdsBean getAdsBean() {
        Config c = config;
        return c != null ? c.ads : null;
    }

    @Nullable
    public static VendorBean getVendorBean() {
        Config c = config;
        return c != null ? c.vendors : null;
    }

    /** Prompt-plan parameters delivered with the ads config, keyed by plan code; null when none. */
    @Nullable
    public static Map<String, PlanC.ParamsBean> getPlanParams() {
        Config c = config;
        return c != null ? c.planParams : null;
    }

    /** The feed and rules part of the ads config; null when none. */
    @Nullable
    public static AdConfig getAdConfig() {
        Config c = config;
        return c != null ? c.adConfig : null;
    }

    /** Reads the saved config, if any, and applies it. */
    public static void initAllConfig(Context context) {
        if (context == null) return;
        String json = prefs(context).getString(KEY_CONFIG, null);
        if (!TextUtils.isEmpty(json)) {
            apply(json);
        }
    }

    /**
     * Takes a newly delivered config: saves it and applies it. An empty config withdraws the ads
     * config (ads off). Returns false for a config that does not parse.
     */
    public static boolean updateConfig(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            config = null;
            updateGlobalAdsConfig();
            if (context != null) prefs(context).edit().remove(KEY_CONFIG).apply();
            return true;
        }
        if (!apply(json)) return false;
        if (context != null) prefs(context).edit().putString(KEY_CONFIG, json).apply();
        return true;
    }

    /** Puts the placement parameters of the current config into ParametersConfig. */
    public static void updateGlobalAdsConfig() {
        Config c = config;
        fill(ParametersConfig.nativeConfigs, c != null ? c.nativeParams : null);
        fill(ParametersConfig.interstitialConfigs, c != null ? c.interstitialParams : null);
        fill(ParametersConfig.splashConfigs, c != null ? c.splashParams : null);
    }

    private static boolean apply(String json) {
        Config parsed;
        try {
            parsed = GSON.fromJson(json, Config.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (parsed == null) return false;
        config = parsed;
        updateGlobalAdsConfig();
        return true;
    }

    private static void fill(Map<String, ParameterBean> target, Map<String, ParameterBean> source) {
        target.clear();
        if (source == null) return;
        for (Map.Entry<String, ParameterBean> e : source.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) target.put(e.getKey(), e.getValue());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
