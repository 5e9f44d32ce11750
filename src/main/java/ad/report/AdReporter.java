/*
 * Reports ad events such as requests, fills, failures, clicks, placement loads and layer loads by
 * turning call arguments into analytics payloads. Most methods build an ordered list of prefixed
 * strings and pass it to EventTracker.track. Several also build a key-value map and hand it to the
 * analytics object returned by AnalyticsProxy.getAnalytics(); the placement and layer methods use
 * only that map. Every key, prefix and event name comes from StringDecoder.decode at call time.
 * The class holds no state, so its methods can be called in any order, and an optional extra key
 * and value are added only when both are non-empty.
 */
package ad.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReporter {
    // 通用事件：2个参数版
    public static void reportBasic(String placementId, String adPlatform) {
        // Each entry is a decoded prefix joined to an argument; Java string concatenation turns a
        // null argument into the text "null" rather than failing.
        EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") + placementId,
                StringDecoder.decode("") + adPlatform
        );
    }

    // 通用事件：3个参数版
    public static void reportDetail(String placementId, String adPlatform, String adType) {
        // The three entries follow argument order: placement, platform, then ad type.
        EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") + placementId,
                StringDecoder.decode("") + adPlatform,
                StringDecoder.decode("") + adType
        );
    }

    // 通用事件：3个参数扩展版
    public static void reportExtended(String placementId, String adPlatform, String adType) {
        // Builds the same three-entry shape as reportDetail, in the same argument order.
        EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") + placementId,
                StringDecoder.decode("") + adPlatform,
                StringDecoder.decode("") + adType
        );
    }

    // 广告日志（带 extInfo），仅本地事件上报
    public static void reportAdRecordDirect(String placement_id, String action, @NonNull String ad_platform, int ad_type,
                                            String isCallback, @Nullable String extInfoKey, @Nullable String extInfoValue) {
        List<String> paramList = new ArrayList<>();
        // Entry order is action, placement, platform, type, callback, so anything reading the
        // tracked event by position depends on this sequence.
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_platform);
        // The int type becomes decimal text, e.g. 2 gives the prefix followed by "2".
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);

        // TextUtils.isEmpty is true for null or zero length, so a key without a value, or a value
        // without a key, drops the pair. The pair becomes one entry joined by a separator, not two
        // entries.
        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }

        // Converting with toArray lets the list hold five or six entries while track still
        // receives a plain array.
        EventTracker.track(StringDecoder.decode("")
                , paramList.toArray(new String[0]));
    }

    // 通用事件：3个参数版
    public static void reportTriple(String placementId, String adPlatform, String adType) {
        EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") + placementId,
                StringDecoder.decode("") + adPlatform,
                StringDecoder.decode("") + adType
        );
    }

    // 广告填充上报
    public static void fillAdId(String placement_id, String action, @NonNull String ad_platform, @Nullable int ad_type, String isCallback,
                                  @Nullable String extInfoKey, @Nullable String extInfoValue, boolean isBottomAd) {
        // The same event goes to two sinks: the tracker list, where every value is prefixed text,
        // and the proxy map, which keeps typed values.
        List<String> paramList = new ArrayList<>();
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_platform);
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);

        // The bottom-ad flag adds a fixed entry, so the list holds 5 to 7 entries; a bottom ad
        // with an extra pair gives 7.
        if (isBottomAd) {
            paramList.add(StringDecoder.decode(""));
        }

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }
        EventTracker.track(StringDecoder.decode(""), paramList.toArray(new String[0]));

        // The map mirrors the list, but ad_type is autoboxed to Integer instead of becoming text.
        Map<String, Object> extMap = new HashMap<>();
        extMap.put(StringDecoder.decode(""), action);
        extMap.put(StringDecoder.decode(""), placement_id);
        extMap.put(StringDecoder.decode(""), ad_platform);
        extMap.put(StringDecoder.decode(""), ad_type);
        extMap.put(StringDecoder.decode(""), isCallback);

        if (isBottomAd) {
            // The flag key is present with Boolean true only for bottom ads; for other ads it is
            // absent, not false.
            extMap.put(StringDecoder.decode(""), true);
        }
        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            // HashMap.put replaces values, so an extInfoKey equal to one of the fixed keys
            // overwrites that key's value.
            extMap.put(extInfoKey, extInfoValue);
        }
        // This runs after the tracker call, so the tracker event is always issued first.
        AnalyticsProxy.getAnalytics().reyunAdIdFill(extMap);
    }

    // 广告请求上报
    public static void requestAdId(String placement_id, String action, @NonNull String ad_platform, int ad_type, String isCallback,
                                  @Nullable String extInfoKey, @Nullable String extInfoValue){
        List<String> paramList = new ArrayList<>();
        // The order differs from the other ad methods: type and callback come before platform.
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);
        paramList.add(StringDecoder.decode("") + ad_platform);
        // This fixed entry is always appended and has no counterpart in the map below.
        paramList.add(StringDecoder.decode(""));

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }
        EventTracker.track(StringDecoder.decode(""), paramList.toArray(new String[0]));

        Map<String, Object> extMap = new HashMap<>();
        extMap.put(StringDecoder.decode(""), action);
        extMap.put(StringDecoder.decode(""), placement_id);
        extMap.put(StringDecoder.decode(""), ad_platform);
        extMap.put(StringDecoder.decode(""), ad_type);
        extMap.put(StringDecoder.decode(""), isCallback);

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            extMap.put(extInfoKey, extInfoValue);
        }
        AnalyticsProxy.getAnalytics().reyunAdIdRequest(extMap);
    }

    // 记录广告日志
    public static void reportAdRecord(@NonNull String placement_id, @NonNull String action, @NonNull String ad_platform, int ad_type,
                                      String isCallback, @Nullable String extInfoKey, @Nullable String extInfoValue) {
        // Same list layout as reportAdRecordDirect; nothing is sent to the analytics proxy.
        List<String> paramList = new ArrayList<>();
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_platform);
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }

        EventTracker.track(StringDecoder.decode(""), paramList.toArray(new String[0]));
    }

    // 开始加载广告位上报
    public static void requestPlacement(String placementId, @Nullable String extInfoKey, @Nullable String extInfoValue) {
        // No tracker list is built here; one map feeds both proxy calls.
        Map<String, Object> extMap = new HashMap<>();
        extMap.put(StringDecoder.decode(""), placementId);

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            extMap.put(extInfoKey, extInfoValue);
        }

        AnalyticsProxy.getAnalytics().reyunPlacmentRequest(extMap);
        // The same map object that was passed to the call above is passed to record.
        AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""), extMap);
    }

    // 记录广告失败日志
    public static void reportAdFailed(String placement_id, String action, @NonNull String ad_platform, int ad_type,
                                      String isCallback, @Nullable String extInfoKey, @Nullable String extInfoValue, String errorCode, boolean isBottomAd) {
        List<String> paramList = new ArrayList<>();
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_platform);
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);
        // A null errorCode is written as the text "null".
        paramList.add(StringDecoder.decode("") + errorCode);
        // The fixed entry comes after the error code and before the optional bottom entry, giving
        // 7 to 9 entries.
        paramList.add(StringDecoder.decode(""));

        if (isBottomAd) {
            paramList.add(StringDecoder.decode(""));
        }

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }
        EventTracker.track(StringDecoder.decode(""), paramList.toArray(new String[0]));

        Map<String, Object> extMap = new HashMap<>();
        extMap.put(StringDecoder.decode(""), action);
        extMap.put(StringDecoder.decode(""), placement_id);
        extMap.put(StringDecoder.decode(""), ad_platform);
        extMap.put(StringDecoder.decode(""), ad_type);
        extMap.put(StringDecoder.decode(""), isCallback);
        // The map stores errorCode as given, including null, which HashMap accepts as a value.
        extMap.put(StringDecoder.decode(""), errorCode);

        if (isBottomAd) {
            extMap.put(StringDecoder.decode(""), true);
        }
        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            extMap.put(extInfoKey, extInfoValue);
        }
        AnalyticsProxy.getAnalytics().reyunAdIdFailed(extMap);
    }

    // 广告点击日志
    public static void reportAdClick(String notShowAdReason, String beforeShowAdPlatform,
                                     String placement_id, String action, @NonNull String ad_platform,
                                     @Nullable int ad_type, String isCallback,
                                     @Nullable String extInfoKey, @Nullable String extInfoValue) {
        List<String> paramList = new ArrayList<>();
        paramList.add(StringDecoder.decode("") + action);
        paramList.add(StringDecoder.decode("") + placement_id);
        paramList.add(StringDecoder.decode("") + ad_platform);
        paramList.add(StringDecoder.decode("") + ad_type);
        paramList.add(StringDecoder.decode("") + isCallback);

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            paramList.add(extInfoKey + StringDecoder.decode("") + extInfoValue);
        }
        // Order is tracker event first, then click attribution, then the map-based click report.
        EventTracker.track(StringDecoder.decode(""), paramList.toArray(new String[0]));

        // The first argument to selectSource is beforeShowAdPlatform, so a non-empty value is used
        // as the source unchanged. When it is null or empty, the source is derived from the prefix
        // of ad_platform.
        AnalyticsProxy.getAnalytics().reyunRelatedAdClick(selectSource(beforeShowAdPlatform, ad_platform), placement_id);

        Map<String, Object> extMap = new HashMap<>();
        extMap.put(StringDecoder.decode(""), action);
        extMap.put(StringDecoder.decode(""), placement_id);
        extMap.put(StringDecoder.decode(""), ad_platform);
        extMap.put(StringDecoder.decode(""), ad_type);
        extMap.put(StringDecoder.decode(""), isCallback);

        if (!TextUtils.isEmpty(extInfoKey) && !TextUtils.isEmpty(extInfoValue)) {
            extMap.put(extInfoKey, extInfoValue);
        }
        AnalyticsProxy.getAnalytics().reyunAdIdClick(extMap);
    }

    // 广告点击日志（老版兼容）
    @Deprecated
    public static void reportAdLegacy(String place_id, String action, @NonNull String ad_platform, @Nullable int ad_type, String verify_data, @Nullable String extInfoKey, @Nullable String extInfoValue) {
        // Both leading arguments are null, so selectSource always derives the source from
        // ad_platform. verify_data fills the isCallback slot.
        reportAdClick(null, null, place_id, action, ad_platform, ad_type, verify_data, extInfoKey, extInfoValue);
    }

    // 优先使用传入的来源，否则按平台前缀确定来源
    private static String selectSource(String notShowAdPlatform, String beforeShowAdPlatform) {
        String adSource;

        // A non-empty first argument wins whatever the second holds.
        if (!TextUtils.isEmpty(notShowAdPlatform)) {
            adSource = notShowAdPlatform;
        } else if (beforeShowAdPlatform == null) {
            adSource = StringDecoder.decode("");
        } else if (beforeShowAdPlatform.startsWith(StringDecoder.decode(""))) {
            adSource = StringDecoder.decode("");
        } else if (beforeShowAdPlatform.startsWith(StringDecoder.decode(""))) {
            adSource = StringDecoder.decode("");
        } else if (beforeShowAdPlatform.startsWith(StringDecoder.decode(""))) {
            adSource = StringDecoder.decode("");
        } else if (beforeShowAdPlatform.startsWith(StringDecoder.decode(""))) {
            adSource = StringDecoder.decode("");
        } else if (beforeShowAdPlatform.startsWith(StringDecoder.decode(""))){
            adSource = StringDecoder.decode("");
        } else {
            // Any platform matching none of the prefixes gets this default.
            adSource = StringDecoder.decode("");
        }

        return adSource;
    }

    // 广告位失败上报
    public static void reportPlacementFailed(String placementId, int activityCode, String adTypes, @Nullable String infoKey, @Nullable String infoValue) {
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(""), placementId);

        if (!TextUtils.isEmpty(infoKey) && !TextUtils.isEmpty(infoValue)) {
            params.put(infoKey, infoValue);
        }
        // This checks only infoKey, so a key with an empty value still records adTypes even though
        // the pair above was skipped.
        if (!TextUtils.isEmpty(infoKey)) {
            params.put(StringDecoder.decode(""), adTypes);
        }

        // activityCode is put last as an Integer, so it overwrites any earlier entry with the same
        // key.
        params.put(StringDecoder.decode(""), activityCode);

        AnalyticsProxy.getAnalytics().reyunPlacmentFailed(params);

        // The same map already passed to the failure report is passed to record.
        AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""), params);
    }

    // 层级加载开始上报
    public static void reportLayerRequest(String placementId, int currenLayer, @Nullable String infoKey, @Nullable String infoValue) {
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(""), placementId);
        // The layer index is stored as an autoboxed Integer.
        params.put(StringDecoder.decode(""), currenLayer);

        if (!TextUtils.isEmpty(infoKey) && !TextUtils.isEmpty(infoValue)) {
            // The extra pair is put after the fixed keys, so an infoKey matching one of them
            // replaces placement or layer.
            params.put(infoKey, infoValue);
        }

        AnalyticsProxy.getAnalytics().reyunLayerRequest(params);

        // The same map object goes to both the layer request and record.
        AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""), params);
    }

}
