/*
 * Extends the remote configuration with settings for the home H5 tab, the home guide and fourteen
 * video or picture dialogs, each read through a plain getter. The tab and guide settings start as
 * default instances, so their getters return those defaults when nothing else has been set. Each
 * dialog field starts null, and its getter returns null until a value is assigned.
 */
package com.b.common.bean;

import com.re.co.b.RemoteConfig;

import java.io.Serializable;

/**
 * The cleaner's configuration: the remote configuration plus the H5 home tab, the home guide
 * and the video/picture dialogs. A dialog the configuration doesn't name stays null (off).
 */
public class CleanConfig extends RemoteConfig {

    /**
     * Defaults to a disabled tab with an empty URL, so callers can read it without a null check.
     */
    private HomePageTabConfig homePageTabConfig = new HomePageTabConfig();
    private GuideViewConfig guideViewConfig = new GuideViewConfig();
    private DialogConfig ecPicDY;
    private DialogConfig ecPicKS;
    private DialogConfig ecVideoDY;
    private DialogConfig ecVideoKS;
    private DialogConfig spPicDY;
    private DialogConfig spPicKS;
    private DialogConfig spPicAQY;
    private DialogConfig spPicTXSP;
    private DialogConfig spPicYK;
    private DialogConfig spVideoDY;
    private DialogConfig spVideoKS;
    private DialogConfig spVideoAQY;
    private DialogConfig spVideoTXSP;
    private DialogConfig spVideoYK;

    public HomePageTabConfig getHomePageTabConfig() {
        return homePageTabConfig;
    }

    public GuideViewConfig getGuideViewConfig() {
        return guideViewConfig;
    }

    public DialogConfig getEcPicDY() {
        return ecPicDY;
    }

    public DialogConfig getEcPicKS() {
        return ecPicKS;
    }

    public DialogConfig getEcVideoDY() {
        return ecVideoDY;
    }

    public DialogConfig getEcVideoKS() {
        return ecVideoKS;
    }

    public DialogConfig getSpPicDY() {
        return spPicDY;
    }

    public DialogConfig getSpPicKS() {
        return spPicKS;
    }

    public DialogConfig getSpPicAQY() {
        return spPicAQY;
    }

    public DialogConfig getSpPicTXSP() {
        return spPicTXSP;
    }

    public DialogConfig getSpPicYK() {
        return spPicYK;
    }

    public DialogConfig getSpVideoDY() {
        return spVideoDY;
    }

    public DialogConfig getSpVideoKS() {
        return spVideoKS;
    }

    public DialogConfig getSpVideoAQY() {
        return spVideoAQY;
    }

    public DialogConfig getSpVideoTXSP() {
        return spVideoTXSP;
    }

    public DialogConfig getSpVideoYK() {
        return spVideoYK;
    }

    public static class HomePageTabConfig implements Serializable {
        public boolean enable;
        /**
         * An empty string rather than null, so an unconfigured tab still yields a usable URL
         * value.
         */
        public String tabContentUrl = "";
    }

    public static class GuideViewConfig implements Serializable {
        /**
         * Both flags default to false, which keeps the guide off until the configuration turns it
         * on.
         */
        public boolean isEnabled;
        public boolean isInduceMode;
    }

    /** A dialog that shows a downloaded video or picture; videoLocalUrl is where it was saved. */
    public static class DialogConfig implements Serializable {
        public boolean enable;
        public String dialogContentUrl;
        public String videoLocalUrl;
    }
}
