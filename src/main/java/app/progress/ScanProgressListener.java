/*
 * Receives junk-scan progress. Only onScanFinished must be implemented, and onProgress forwards
 * each path and size to onScanSize for listeners that override that instead.
 */
package app.progress;

import com.v.junk.bean.mireria.JunkItem;

import java.util.List;

/**
 * 垃圾扫描进度（主线程回调）
 */
public interface ScanProgressListener {

    default void onPercent(int percent) {}

    /** 找到一个路径及其大小 */
    default void onProgress(String path, long size) {
        onScanSize(path, size);
    }

    /** 首页的写法：找到一项及其大小（由 onProgress 转来） */
    default void onScanSize(String name, long size) {}

    /** 首页的写法：已扫描项数（扫描器不报告，留空） */
    default void onScanCount(int count) {}

    void onScanFinished(List<JunkItem> data);
}
