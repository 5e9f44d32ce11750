/*
 * Holds the parsed remote configuration as one field per section. Each section is created with its
 * field, so a new instance never returns null from any getter. Getters hand back the live nested
 * objects, so anything a caller changes is seen by every later reader of this config. Most
 * sections expose public fields; NotifyCondition and BdChannelBean keep theirs private behind
 * getters.
 */
package com.re.co.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote configuration as parsed from its JSON file. A new instance holds what a fresh
 * install uses before any configuration arrives: switches off, empty names and lists.
 */
public class RemoteConfig extends AbsConfigBean {

    private Common common = new Common();
    private TabNames tabNames = new TabNames();
    private KeysConfig keysConfig = new KeysConfig();
    private BackAlert backAlert = new BackAlert();
    private DetailAlert detailAlert = new DetailAlert();
    private HomeAlert homeAlert = new HomeAlert();
    private FunValidInterval funValidInterval = new FunValidInterval();
    /**
     * The field name is spelt this way, and its getter getExContentIntrval matches it.
     */
    private ExternalContentInterval exContentIntrval = new ExternalContentInterval();
    private NotifyCondition notifyCondition = new NotifyCondition();
    /**
     * Public, unlike the other sections. Its getter is getPriority, which is not named after the
     * field.
     */
    public NotisPriority notisPriority = new NotisPriority();
    private Limit limit = new Limit();
    /**
     * Starts as an empty list, not null, so callers can iterate it on a fresh install without
     * checking.
     */
    private List<BdChannelBean> bdChannels = new ArrayList<>();
    private ModuleSwitch moduleSwitch = new ModuleSwitch();

    public Common getCommon() {
        return common;
    }

    public TabNames getTabNames() {
        return tabNames;
    }

    public KeysConfig getKeysConfig() {
        return keysConfig;
    }

    public BackAlert getBackAlert() {
        return backAlert;
    }

    public DetailAlert getDetailAlert() {
        return detailAlert;
    }

    public HomeAlert getHomeAlert() {
        return homeAlert;
    }

    public FunValidInterval getFunValidInterval() {
        return funValidInterval;
    }

    public ExternalContentInterval getExContentIntrval() {
        return exContentIntrval;
    }

    public NotifyCondition getNotifyCondition() {
        return notifyCondition;
    }

    public NotisPriority getPriority() {
        return notisPriority;
    }

    public Limit getLimit() {
        return limit;
    }

    public List<BdChannelBean> getBdChannels() {
        return bdChannels;
    }

    public ModuleSwitch getModuleSwitch() {
        return moduleSwitch;
    }

    public static class ModuleSwitch implements Serializable {
        /** preload the new-user ad package */
        public boolean newUserPackage;
    }

    /**
     * The switches default to false and the strings to empty, so an absent section reads as
     * everything off with no names.
     */
    public static class Common implements Serializable {
        public boolean antiVirusSw;
        public boolean wxShowOnMain;
        public boolean feedBackSwitch;
        public boolean showPermsPage;
        public boolean mainPageBaidu;
        public boolean mainPageKs;
        public boolean mainPageRuiShi;
        public boolean mainPageWeather;
        public String feedbackUrl = "";
        public String shopTabName = "";
        /** hours a located position stays valid */
        public long locationInterval;
    }

    /**
     * Each title starts as an empty string rather than null.
     */
    public static class TabNames implements Serializable {
        public String mainTaskTab = "";
        public String weatherTab = "";
        public String videoTab = "";
        public String ttVideoTab = "";
        public String baiduTab = "";
        public String ksTab = "";
        public String newsTab = "";
    }

    public static class KeysConfig implements Serializable {
        public String finderId = "";
        public String aMapKey = "";
    }

    /**
     * BackAlert, DetailAlert and HomeAlert each hold their own switch, interval and maxNum. All
     * three start switched off, with a zero interval and a zero count.
     */
    public static class BackAlert implements Serializable {
        public boolean backSw;
        /** seconds */
        public long interval;
        public int maxNum;
    }

    public static class DetailAlert implements Serializable {
        public boolean detailSw;
        /** seconds */
        public long interval;
        public int maxNum;
    }

    public static class HomeAlert implements Serializable {
        public boolean homeSw;
        /** seconds */
        public long interval;
        public int maxNum;
    }

    /** Minutes a function's result stays valid. */
    public static class FunValidInterval implements Serializable {
        /**
         * 0 on a new instance.
         */
        public int scan;
    }

    /** Minutes between the prompts shown outside the app. */
    public static class ExternalContentInterval implements Serializable {
        public int autoBoost;
        public int wifi;
        public int batteryLow;
        public int install;
        public int chargeReport;
        public int battery80;
        public int update;
    }

    /**
     * Holds one Cond per kind. Each is created up front, so these getters never return null on a
     * new instance.
     */
    public static class NotifyCondition implements Serializable {
        private Cond junkCond = new Cond();
        private Cond boostCond = new Cond();
        private Cond cpuCond = new Cond();
        private Cond batteryCond = new Cond();

        public Cond getJunkCond() {
            return junkCond;
        }

        public Cond getBoostCond() {
            return boostCond;
        }

        public Cond getCpuCond() {
            return cpuCond;
        }

        public Cond getBatteryCond() {
            return batteryCond;
        }
    }

    /** A notification is due when intervalHour hours have passed and the reading exceeds limit. */
    public static class Cond implements Serializable {
        public int intervalHour;
        public int limit;
    }

    /** The priority (and type) of each resident notification; each kind has its own value. */
    public static class NotisPriority implements Serializable {
        /**
         * The defaults run from 1 to 10 in declaration order, so no two kinds share a value until
         * a config overrides them.
         */
        public int junkHundred = 1;
        public int junkTen = 2;
        public int junkDepenTen = 3;
        public int tempetureFortyFive = 4;
        public int tempetureThirtyFive = 5;
        public int consumeAppTen = 6;
        public int consumeAppFive = 7;
        public int memEightyPercent = 8;
        public int memSixtyPercent = 9;
        public int memHundred = 10;
    }

    /**
     * How many alert notifications may be sent: the limit moves between sendMin and sendMax,
     * up when the free-memory ratio reaches incRate, down when it falls below decRate.
     */
    public static class Limit implements Serializable {
        /**
         * sendLimit starts at 3, inside the range from sendMin 1 to sendMax 5. With the default
         * rates, a free-memory ratio such as 0.3 lies between decRate 0.2 and incRate 0.5 and so
         * meets neither.
         */
        public int sendLimit = 3;
        public int sendMax = 5;
        public int sendMin = 1;
        public float incRate = 0.5f;
        public float decRate = 0.2f;
    }

    /**
     * Has no setters. A new instance has a null name and channel 0.
     */
    public static class BdChannelBean implements Serializable {
        private String name;
        private int channel;

        public String getName() {
            return name;
        }

        public int getChannel() {
            return channel;
        }
    }
}
