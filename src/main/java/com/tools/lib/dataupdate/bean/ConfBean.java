package com.tools.lib.dataupdate.bean;

/**
 * An entry of the data server's list: the data stored under {@code key}, its version {@code vc}
 * and where to fetch it. DataUpdater fetches an entry when its version is newer than the kept one.
 */
public class ConfBean {
    private String key;
    private int vc;
    private String url;

    public String getKey() {
        return key;
    }

    public int getVc() {
        return vc;
    }

    public String getUrl() {
        return url;
    }
}
