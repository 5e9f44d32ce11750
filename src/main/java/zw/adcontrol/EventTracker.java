/*
 * Keeps in-memory ad frequency records and checks limits against them. Each placement has its own
 * record, and so does each placement with a layer, with a content type, and with an ad type and
 * id. Requests set a record's last request time and shows add to its daily count. The check
 * methods pass only while the daily cap, the minimum gap since the last show and the minimum gap
 * since the last request all hold. A separate table counts reported events by key.
 */
package zw.adcontrol;

import android.os.SystemClock;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 广告展示、请求的记录和频控判断（按广告位、层级、类型、id 分组）。
 * 次数按自然日重置，间隔以秒计。
 */
final class EventTracker {
    /**
     * Taken when the class loads, so checkSilence measures time from the first use of this class.
     */
    private static final long START = SystemClock.elapsedRealtime();
    /**
     * Holds every record, including those made only by a check; the map is read and filled under
     * the class lock in record.
     */
    private static final Map<String, Record> RECORDS = new HashMap<>();
    private static final Map<String, Integer> EVENTS = new HashMap<>();

    private EventTracker() {
    }

    /**
     * The day is the local calendar day. lastShow and lastRequest are elapsedRealtime values, with
     * 0 meaning never.
     */
    private static final class Record {
        long day;
        int shows;
        long lastShow;
        long lastRequest;
    }

    private static synchronized Record record(String key) {
        Record r = RECORDS.get(key);
        long nowMs = System.currentTimeMillis();
        // The local zone offset is added before dividing, so the day changes at local midnight and
        // not at UTC midnight.
        long today = TimeUnit.MILLISECONDS.toDays(nowMs + TimeZone.getDefault().getOffset(nowMs));
        if (r == null) {
            r = new Record();
            RECORDS.put(key, r);
        }
        // Only the show count is reset at the day change; the last show and request times carry
        // over, so the gaps still apply across midnight.
        if (r.day != today) {
            r.day = today;
            r.shows = 0;
        }
        return r;
    }

    /**
     * Example: maxnum 3, showInterval 60, shows 2, last show 30 s ago: the show gap fails. If
     * shows were 3, the cap would fail first.
     */
    private static boolean check(String key, int maxnum, int showInterval, int requestInterval) {
        Record r = record(key);
        long now = SystemClock.elapsedRealtime();
        if (r.shows >= maxnum) return false;
        if (r.lastShow > 0 && now - r.lastShow < TimeUnit.SECONDS.toMillis(showInterval)) return false;
        // A record with no request yet passes this step; otherwise at least requestInterval
        // seconds must have passed.
        return r.lastRequest <= 0 || now - r.lastRequest >= TimeUnit.SECONDS.toMillis(requestInterval);
    }

    private static void markShown(String key) {
        Record r = record(key);
        r.shows++;
        r.lastShow = SystemClock.elapsedRealtime();
    }

    private static void markRequested(String key) {
        record(key).lastRequest = SystemClock.elapsedRealtime();
    }

    private static String layerKey(String posId, int layer) {
        return posId + '#' + 'L' + layer;
    }

    private static String typeKey(String posId, String type) {
        return posId + '#' + 'T' + type;
    }

    private static String idKey(String posId, String adType, String id) {
        return posId + '#' + 'I' + adType + '#' + id;
    }

    /** A show of the item at the placement counts for the placement, its layer, type and id. */
    static void recordShowAd(String posId, String adType, ParameterBean parameterBean, String loadId, ItemBean itemBean) {
        markShown(posId);
        if (itemBean != null) {
            markShown(layerKey(posId, itemBean.getLayer()));
            markShown(typeKey(posId, itemBean.getCType()));
            markShown(idKey(posId, adType, itemBean.getIdType()));
        }
    }

    /** A request of the item at the placement counts for the placement, its layer, type and id. */
    static void showAd(String recordType, String posId, ParameterBean parameterBean, String loadId, ItemBean itemBean) {
        // Here recordType fills the ad type part of the id key, where recordShowAd uses adType.
        markRequested(posId);
        if (itemBean != null) {
            markRequested(layerKey(posId, itemBean.getLayer()));
            markRequested(typeKey(posId, itemBean.getCType()));
            markRequested(idKey(posId, recordType, itemBean.getIdType()));
        }
    }

    /**
     * A count per key, starting at 1 on the first report.
     */
    static synchronized void reportEvent(String recordType) {
        Integer n = EVENTS.get(recordType);
        EVENTS.put(recordType, n == null ? 1 : n + 1);
    }

    static void reportEventCode(String recordType, int code) {
        reportEvent(recordType + '#' + code);
    }

    static void reportItemType(String recordType, ItemBean itemBean) {
        reportEvent(recordType + '#' + itemBean.getCType());
    }

    static void reportItemId(String recordType, ItemBean itemBean) {
        reportEvent(recordType + '#' + itemBean.getIdType());
    }

    /** No ads during the first silenceTime seconds. */
    static boolean checkSilence(int silenceTime) {
        // Example: silenceTime 30 passes once 30,000 ms have gone by since START; 0 always passes.
        return SystemClock.elapsedRealtime() - START >= TimeUnit.SECONDS.toMillis(silenceTime);
    }

    static boolean checkFrequency(String posId, int maxnum, int showInterval, int requestInterval) {
        return check(posId, maxnum, showInterval, requestInterval);
    }

    static boolean checkLayerFrequency(String posId, int layer, int maxnum, int showInterval, int requestInterval) {
        return check(layerKey(posId, layer), maxnum, showInterval, requestInterval);
    }

    static boolean checkTypeFrequency(String posId, String type, int maxnum, int showInterval, int requestInterval) {
        return check(typeKey(posId, type), maxnum, showInterval, requestInterval);
    }

    static boolean checkIdFrequency(String posId, String adType, ParameterBean.IdConf conf) {
        return check(idKey(posId, adType, conf.getType()), conf.getMaxnum(), conf.getShowInterval(), conf.getRequestInterval());
    }
}
