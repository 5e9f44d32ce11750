/*
 * Decides which remote config files this install should download, then hands them to
 * ConfigFileDownloader. fetchConfigs parses two config lists through JsonUtils. For each list,
 * selectMatchingData takes the first entry whose client-version range, channel list, user source
 * and A/B field all match this install. It keeps that entry's data items whose channel prefix fits
 * the app's channel, and findOutdatedItems narrows them to items whose local or bundled file is
 * missing or differs by MD5. Channel lists are compared through the group map that the constructor
 * fills.
 */
package app.configupdate;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.b.common.util.ChannelUtils;
import com.b.common.util.FileHashUtils;
import com.b.common.util.VersionUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zw.appinfo.AppInfo;
import zw.sync.SyncHelper;

class ConfigSyncManager {
    private static final String primaryConfigKey = StringDecoder.decode("");
    private static final String secondaryConfigKey = StringDecoder.decode("");

    private Context appContext;

    private static String[] channelGroup1 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("") };

    private static String[] channelGroup2 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("") };

    private static String[] channelGroup3 = { StringDecoder.decode(""),
            StringDecoder.decode("") };

    private static String[] channelGroup4 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("") };

    private static String[] channelGroup5 = { StringDecoder.decode(""),
            StringDecoder.decode("") };

    private static String[] channelGroup6 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("") };

    private static String[] channelGroup7 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("") };

    private static String[] channelGroup8 = { StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("") };

    private static String[] channelGroup9 = { StringDecoder.decode("") };

    /**
     * Maps a group key to its member channels; filled once in the constructor and read only by
     * matchesChannelList.
     */
    HashMap<String, String[]> channelGroupMap = new HashMap<>();

    ConfigSyncManager(Context context) {
        appContext = context.getApplicationContext();

        channelGroupMap.put(StringDecoder.decode(""), channelGroup1);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup2);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup3);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup4);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup5);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup6);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup7);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup8);
        channelGroupMap.put(StringDecoder.decode(""), channelGroup9);
    }

    /**
     * Matches at once when the list is empty, the list contains the marker value, or the app's
     * channel is unknown. Otherwise each listed channel and the app's own channel are translated
     * to group keys, and the result is true only if the app's group is among the listed groups.
     */
    private boolean matchesChannelList(List<String> userList) {
        if (userList.isEmpty() || userList.contains(StringDecoder.decode(""))) {
            return true;
        }

        final String userChannel = ChannelUtils.getChannel(AppProxy.getApplication());

        if (TextUtils.isEmpty(userChannel)) {
            return true;
        }

        // 按照channelGroupMap的键，找出用户渠道列表所属的分组
        List<String> userGroups = new ArrayList<>();

        // A listed channel that belongs to several groups adds each of them; a channel found in no
        // group adds nothing.
        for (String cs : userList) {
            for (Map.Entry<String, String[]> m : channelGroupMap.entrySet()) {
                String[] cgs = m.getValue();
                for (String cg : cgs) {
                    if (cs.equals(cg)) {
                        userGroups.add(m.getKey());
                    }
                }
            }
        }

        // Stays empty when the app's channel belongs to no group; if the channel is in several
        // groups, which key is kept depends on HashMap iteration order.
        String channelGroup = "";// 渠道对应的通道
        for (Map.Entry<String, String[]> m : channelGroupMap.entrySet()) {
            String[] cgs = m.getValue();
            for (String cg : cgs) {
                if (userChannel.equals(cg)) {
                    channelGroup = m.getKey();
                }
            }
        }

        return userGroups.contains(channelGroup);
    }

    /**
     * Passes the key together with the generic List<ConfigItemBean> type to JsonUtils.fromJson. A
     * null or empty result yields null, which fetchConfigs simply skips.
     */
    private List<ConfigItemBean.Data> parseConfigList(String key) {
        Type listType = new com.google.gson.reflect.TypeToken<List<ConfigItemBean>>() {}.getType();
        List<ConfigItemBean> deserialized = JsonUtils.fromJson(key, listType);
        List<ConfigItemBean.Data> dataList = null;

        if (deserialized != null && !deserialized.isEmpty()) {
            dataList = selectMatchingData(deserialized);
        }

        return dataList;
    }

    /**
     * Merges the items from both lists into one batch. It returns true only when at least one item
     * was handed to the downloader; false means no download was started.
     */
    boolean fetchConfigs(ConfigFileDownloader downloader) {
        List<ConfigItemBean.Data> buffer= new ArrayList<>(6);
        List<ConfigItemBean.Data> dataList1, dataList2;

        // Initialised before the two parseConfigList calls, which read through JsonUtils.
        JsonUtils.init();

        dataList1 = parseConfigList(primaryConfigKey);
        dataList2 = parseConfigList(secondaryConfigKey);

        if (dataList1 != null) {
            buffer.addAll(dataList1);
        }
        if (dataList2 != null) {
            buffer.addAll(dataList2);
        }

        if (!buffer.isEmpty()) {
            downloader.startDownloads(buffer);
            return true;
        }

        return false;
    }

    /**
     * Splits the range on a decoded separator and succeeds as soon as any segment satisfies
     * VersionUtils.matches. An empty or missing range never matches.
     */
    private boolean matchesClientVersion(int clientVersion, String versionRange) {
        if (TextUtils.isEmpty(versionRange)) {
            return false;
        }

        String[] segments = TextUtils.split(versionRange, StringDecoder.decode(""));
        if (segments == null || segments.length == 0) {
            return false;
        }

        for (String segment : segments) {
            if (VersionUtils.matches(clientVersion, segment)) {
                return true;
            }
        }

        return false;
    }

    /**
     * When the SyncHelper state is not 1, every value passes. Otherwise an empty group fails, and
     * the group must equal the AppLog A/B config value, with an empty config value replaced by a
     * decoded default. Any exception counts as no match.
     */
    private boolean matchesUserGroup(String userGroup) {
        if (SyncHelper.getInstance().getState() != 1) {
            return true;
        }

        if (TextUtils.isEmpty(userGroup)) {
            return false;
        }

        try {
            String userChannel = com.bytedance.applog.AppLog.getAbConfig(
                    StringDecoder.decode(""), StringDecoder.decode(""));
            userChannel = TextUtils.isEmpty(userChannel) ? StringDecoder.decode("") : userChannel;
            if (userChannel.equals(userGroup)) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Compares the group against one of two decoded values, chosen by whether the SyncHelper state
     * is 1. An empty group or any exception gives no match; unlike matchesUserGroup, the state
     * never bypasses the check.
     */
    private boolean matchesAbTestGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return false;
        }

        try {
            int state = SyncHelper.getInstance().getState();
            StringDecoder.decode("");
            String abTestGroup;
            if (state != 1) {
                abTestGroup = StringDecoder.decode("");
            } else {
                abTestGroup = StringDecoder.decode("");
            }

            if (abTestGroup.equals(group)) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Applies the filters in order: version, channel list, user source, then the A/B field. The
     * first config that passes all four supplies the data list, and later configs are ignored. For
     * example, with configs A (version mismatch), B (all match) and C, only B's data is used.
     */
    private List<ConfigItemBean.Data> selectMatchingData(List<ConfigItemBean> configs) {
        List<ConfigItemBean.Data> dataList = null;
        for (ConfigItemBean config : configs) {
            int currentVersion = (int) AppInfo.getClientVersion();
            if (!matchesClientVersion(currentVersion, config.getClientver()))
                continue;

            if (!matchesChannelList(config.getUserChannel()))
                continue;

            String groupToUse = config.getUserSource();
            if (!matchesAbTestGroup(groupToUse))
                continue;

            groupToUse = config.getUser_ABTest();
            if (!matchesUserGroup(groupToUse))
                continue;

            if (config != null) {
                dataList = config.getData();
            }

            break;
        }

        // No matching config, or an unknown app channel, yields null, which fetchConfigs treats as
        // nothing to add.
        if (dataList == null) {
            return null;
        }

        final String target = ChannelUtils.getChannel(AppProxy.getApplication());
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        List<ConfigItemBean.Data> list = new ArrayList<>(5);
        String lowerTarget = target.toLowerCase();
        // Each item is added at most once, because the inner break stops at the first
        // case-insensitive prefix or marker hit. For example, app channel "StoreX_01" matches an
        // item prefix "storex".
        for (ConfigItemBean.Data data : dataList) {
            for (String str : data.getCh()) {
                if (lowerTarget.startsWith(str.toLowerCase())
                        || str.equalsIgnoreCase(StringDecoder.decode(""))) {
                    list.add(data);
                    break;
                }
            }
        }

        return findOutdatedItems(list);
    }

    /**
     * Drops items that lack a URL, filename or MD5, and items whose name escapes the files
     * directory. The copy in the files directory is read when it exists, else the bundled asset of
     * the same name. An item is outdated if neither copy opens or if its MD5 differs, ignoring
     * case.
     */
    private List<ConfigItemBean.Data> findOutdatedItems(List<ConfigItemBean.Data> dataList) {
        List<ConfigItemBean.Data> outdated = new ArrayList<>(5);

        File baseDir = appContext.getFilesDir();
        for (ConfigItemBean.Data data : dataList) {
            String filename = data.getFilename();
            if (TextUtils.isEmpty(data.getUrl()) || TextUtils.isEmpty(data.getFilename()) ||
                    TextUtils.isEmpty(data.getMd5())) {
                continue;
            }

            if (!isInsideDir(baseDir, filename)) {
                continue;
            }

            File file = new File(baseDir, filename);
            InputStream inputStream;
            try {
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                } else {
                    AssetManager assetManager = appContext.getAssets();
                    inputStream = assetManager.open(filename);
                }

                if (inputStream == null) {
                    continue;
                }
            } catch (Exception e) {
                // A file that is neither stored nor bundled throws on open, so first-time files
                // are queued for download here.
                outdated.add(data);
                continue;
            }

            String md5 = FileHashUtils.computeMd5(inputStream);
            // Ignoring case lets upper- and lowercase hex digests compare equal.
            if (md5.compareToIgnoreCase(data.getMd5()) != 0) {
                outdated.add(data);
            }

            // close input stream
            try {
                // The stream is closed only after the hash is computed; the open-failure path
                // never reaches this point.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }

        return outdated;
    }

    /**
     * Same canonical-path containment test as in ConfigFileDownloader, applied here so that
     * escaping names are skipped before any file or asset is opened.
     */
    private static boolean isInsideDir(File baseDir, String name) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = new File(baseDir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
