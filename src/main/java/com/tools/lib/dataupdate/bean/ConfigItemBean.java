package com.tools.lib.dataupdate.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a config list of the data update: for which client versions, channels and user
 * groups it holds, and the config files ({@link Data}) those clients keep in their files dir.
 */
public class ConfigItemBean {
    /** Client version ranges, split by a separator (see ConfigSyncManager). */
    private String clientver;
    private List<String> userChannel = new ArrayList<>();
    private String userSource;
    private String user_ABTest;
    private List<Data> data = new ArrayList<>();

    public String getClientver() {
        return clientver;
    }

    public List<String> getUserChannel() {
        return userChannel;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getUser_ABTest() {
        return user_ABTest;
    }

    public List<Data> getData() {
        return data;
    }

    /** A config file: where it is kept (filesDir/filename), where to get it, its MD5, its channels. */
    public static class Data {
        private String filename;
        private String url;
        private String md5;
        private List<String> ch = new ArrayList<>();

        public String getFilename() {
            return filename;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public List<String> getCh() {
            return ch;
        }
    }
}
