/*
 * Holds one placement's parameters as read from JSON by the keys in @JsonKey: an on/off switch,
 * splash and bidding values, three lock-screen refresh intervals, and frequency caps grouped by
 * layer, type and id. A field keeps its initializer value when its key is absent, so the class
 * default is the config default. The three list getters never return null.
 */
package com.privitro.common.bean;

import java.util.ArrayList;
import java.util.List;

import zw.json.JsonKey;

/**
 * 广告位参数: 开关、频控（继承的静默期、次数、间隔）和按层级、类型、id 的分组频控
 */
public class ParameterBean extends ParameterBaseBean {
    /**
     * Starts as true, so a placement stays on unless its JSON sets enable to false.
     */
    @JsonKey("enable")
    private boolean enable = true;
    @JsonKey("splashProb")
    private int splashProb;
    @JsonKey("bdInterval")
    private int bdInterval;
    /**
     * Defaults to 1800 when the config omits the key.
     */
    @JsonKey("ttmBiddingWaitTime")
    private long ttmBiddingWaitTime = 1800L;
    // the lock-screen page's ad refresh intervals, in ms (see PageAdViewModel.getInterval)
    @JsonKey("switch1")
    private long switch1 = 30_000L;
    @JsonKey("switch2")
    private long switch2 = 30_000L;
    @JsonKey("switch3")
    private long switch3 = 30_000L;
    @JsonKey("layerConf")
    private List<LayerConf> layerConfList;
    @JsonKey("typeConf")
    private List<TypeConf> typeConfList;
    @JsonKey("idConf")
    private List<IdConf> idConfList;

    public boolean isEnable() {
        return enable;
    }

    public int getSplashProb() {
        return splashProb;
    }

    public int getBdInterval() {
        return bdInterval;
    }

    public long getTtmBiddingWaitTime() {
        return ttmBiddingWaitTime;
    }

    public long getSwitch1() {
        return switch1;
    }

    public long getSwitch2() {
        return switch2;
    }

    public long getSwitch3() {
        return switch3;
    }

    /**
     * A missing list gives a fresh empty list, so callers can loop without a null check; adding to
     * that list does not change the bean.
     */
    public List<LayerConf> getLayerConfList() {
        return layerConfList != null ? layerConfList : new ArrayList<>();
    }

    public List<TypeConf> getTypeConfList() {
        return typeConfList != null ? typeConfList : new ArrayList<>();
    }

    public List<IdConf> getIdConfList() {
        return idConfList != null ? idConfList : new ArrayList<>();
    }

    /** 频控分组的共同部分 */
    public static class GroupConf {
        @JsonKey("maxnum")
        int maxnum = 30;
        @JsonKey("showInterval")
        int showInterval;
        @JsonKey("requestInterval")
        int requestInterval;

        public int getMaxnum() {
            return maxnum;
        }

        public int getShowInterval() {
            return showInterval;
        }

        public int getRequestInterval() {
            return requestInterval;
        }
    }

    /**
     * Frequency caps for one layer number.
     */
    public static class LayerConf extends GroupConf {
        @JsonKey("layer")
        int layer;

        public int getLayer() {
            return layer;
        }
    }

    /**
     * Frequency caps for one ad type string.
     */
    public static class TypeConf extends GroupConf {
        @JsonKey("type")
        String type;

        public String getType() {
            return type;
        }
    }

    public static class IdConf extends GroupConf {
        @JsonKey("type")
        String type;

        public String getType() {
            return type;
        }
    }
}
