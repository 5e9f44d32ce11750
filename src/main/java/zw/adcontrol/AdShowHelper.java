/*
 * Decides whether an ad placement may be shown and forwards show and report events to
 * EventTracker. Configuration is a map from placement id to ParameterBean. A missing entry, an
 * empty config list or an unmatched layer, type or id permits showing, so only configured limits
 * can block. canShowByTypeAndId checks the type limit first and then the id limit, stopping at the
 * first refusal. The two recording methods return silently when parameterBean is null.
 */
package zw.adcontrol;

import android.text.TextUtils;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;
import java.util.Map;

public class AdShowHelper {

    /**
     * Nothing is recorded without a parameter bean; posId, loadId and itemBean are passed on
     * unchecked.
     */
    public static void tryShowAd(String posId, String adType, ParameterBean parameterBean, String loadId, ItemBean itemBean) {
        if (parameterBean == null) {
            return;
        }
        EventTracker.recordShowAd(posId, adType, parameterBean, loadId, itemBean);
    }

    public static void reportEvent(String recordType) {
        EventTracker.reportEvent(recordType);
    }

    public static void reportEventCode(String recordType, int code) {
        EventTracker.reportEventCode(recordType, code);
    }

    /**
     * Type and id are reported separately, each only when non-empty, so one item yields zero, one
     * or two reports; a null itemBean or a null getter result throws NullPointerException.
     */
    public static void reportItem(String recordType, ItemBean itemBean) {
        if (!itemBean.getCType().isEmpty()) {
            EventTracker.reportItemType(recordType, itemBean);
        }
        if (!itemBean.getIdType().isEmpty()) {
            EventTracker.reportItemId(recordType, itemBean);
        }
    }

    /**
     * showAd runs only when shouldRecordCode is 30001 or adRecordCode is one of the codes listed
     * for the matching decoded recordType. For example, adRecordCode 40044 passes under the first
     * recordType string but not under the second.
     */
    public static void showAdIfAllowed(String recordType, String posId, int shouldRecordCode, int adRecordCode, ParameterBean parameterBean, String loadId, ItemBean itemBean) {
        if (parameterBean == null) {
            return;
        }
        // only the given code, or the listed codes of each ad platform, are passed on
        boolean recordPass = shouldRecordCode == 30001 || (StringDecoder.decode("NRtU").equals(recordType) && (adRecordCode == 20001 || adRecordCode == 20005 || adRecordCode == 40044)) || (StringDecoder.decode("NRc=").equals(recordType) && (adRecordCode == 102006 || adRecordCode == 5013 || adRecordCode == 5004 || adRecordCode == 5005 || adRecordCode == 5009)) || (StringDecoder.decode("Iws=").equals(recordType) && adRecordCode == 200000) || (StringDecoder.decode("Khw=").equals(recordType) && adRecordCode == 40003);
        if (!recordPass) {
            return;
        }
        EventTracker.showAd(recordType, posId, parameterBean, loadId, itemBean);
    }

    /**
     * Checks run in order: enable flag, silence time, frequency. The first false returns, so
     * checkFrequency is never consulted for a disabled or silenced placement.
     */
    public static boolean canShow(Map<String, ParameterBean> configMap, String posId) {
        ParameterBean parameterBean = configMap.get(posId);
        // An unconfigured placement is allowed by default, unlike a configured but disabled one.
        if (parameterBean == null) {
            return true;
        }
        boolean strategyAllowed = parameterBean.isEnable();
        if (!strategyAllowed) {
            return false;
        }
        boolean silencePassed = EventTracker.checkSilence(parameterBean.getSilenceTime());
        if (!silencePassed) {
            return false;
        }
        return EventTracker.checkFrequency(posId, parameterBean.getMaxnum(), parameterBean.getShowInterval(), parameterBean.getRequestInterval());
    }

    /**
     * Only the first LayerConf whose layer equals the requested layer is checked. Later entries
     * with the same layer are ignored, and a layer with no entry is allowed.
     */
    public static boolean canShowLayer(Map<String, ParameterBean> parameterBeanMap, String posId, int layer) {
        ParameterBean parameterBean = parameterBeanMap.get(posId);
        if (parameterBean == null) {
            return true;
        }
        List<ParameterBean.LayerConf> layerGroupList = parameterBean.getLayerConfList();
        if (layerGroupList.isEmpty()) {
            return true;
        }
        for (ParameterBean.LayerConf layerGroup : layerGroupList) {
            if (layerGroup.getLayer() == layer) {
                return EventTracker.checkLayerFrequency(posId, layer, layerGroup.getMaxnum(), layerGroup.getShowInterval(), layerGroup.getRequestInterval());
            }
        }
        return true;
    }

    /**
     * If the type limit refuses, the id limit is not evaluated.
     */
    public static boolean canShowByTypeAndId(Map<String, ParameterBean> parameterBeanMap, String posId, String adType, String type, String id) {
        boolean freqAllow = canShowType(parameterBeanMap, posId, type);
        if (!freqAllow) {
            return false;
        }
        return canShowId(parameterBeanMap, posId, adType, id);
    }

    private static boolean canShowType(Map<String, ParameterBean> parameterBeanMap, String posId, String type) {
        // An empty type skips the type limit; a null type throws NullPointerException here.
        if (type.isEmpty()) {
            return true;
        }
        ParameterBean parameterBean = parameterBeanMap.get(posId);
        if (parameterBean == null) {
            return true;
        }
        List<ParameterBean.TypeConf> cTypeGroupList = parameterBean.getTypeConfList();
        if (cTypeGroupList.isEmpty()) {
            return true;
        }
        // The first entry whose type matches decides the result; later duplicates are never
        // checked.
        for (ParameterBean.TypeConf typeGroup : cTypeGroupList) {
            if (TextUtils.equals(typeGroup.getType(), type)) {
                return EventTracker.checkTypeFrequency(posId, type, typeGroup.getMaxnum(), typeGroup.getShowInterval(), typeGroup.getRequestInterval());
            }
        }
        return true;
    }

    private static boolean canShowId(Map<String, ParameterBean> parameterBeanMap, String posId, String adType, String id) {
        if (id.isEmpty()) {
            return true;
        }
        ParameterBean parameterBean = parameterBeanMap.get(posId);
        if (parameterBean == null) {
            return true;
        }
        List<ParameterBean.IdConf> groupList = parameterBean.getIdConfList();
        if (groupList.isEmpty()) {
            return true;
        }
        for (ParameterBean.IdConf group : groupList) {
            // The id is matched against each IdConf's getType value, and the whole matched IdConf
            // is handed to checkIdFrequency along with adType.
            if (TextUtils.equals(group.getType(), id)) {
                return EventTracker.checkIdFrequency(posId, adType, group);
            }
        }
        return true;
    }

}
