/*
 * Merges the three path sets from CacheDirScanner into one map from relative directory to its last
 * path segment. A path in a later set overwrites an equal earlier entry with the same value.
 */
package app.config;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import app.storage.CacheDirScanner;

/**
 * 已知的垃圾文件夹（相对存储根目录）及其显示名
 */
public final class KnownCacheDirs {

    private KnownCacheDirs() {
    }

    /**
     * 目录 -> 名称。空名指向存储根目录本身，跳过
     */
    public static HashMap<String, String> getDirs() {
        HashMap<String, String> dirs = new HashMap<>();
        add(dirs, CacheDirScanner.getKnownCachePaths());
        add(dirs, CacheDirScanner.getSecondaryCachePaths());
        add(dirs, CacheDirScanner.getTertiaryCachePaths());
        return dirs;
    }

    private static void add(HashMap<String, String> dirs, Set<String> paths) {
        for (String path : paths) {
            // Leading and trailing slashes are stripped, so "/a/b/" becomes "a/b" with the name
            // "b". Null, "/" (empty after stripping) and paths containing ".." are skipped.
            String dir = path == null ? null : path.replaceAll("^/+|/+$", "");
            if (TextUtils.isEmpty(dir) || dir.contains("..")) {
                continue;
            }
            dirs.put(dir, new File(dir).getName());
        }
    }
}
