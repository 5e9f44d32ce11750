/*
 * Callbacks of the junk scan: per-type groups and per-entry progress while scanning, all groups at
 * the end, completion of cleaning, and thumbnail sets for pictures and videos.
 */
package zw.scan;

import java.util.List;

import zw.junk.BasePresenter;
import zw.thumbnail.ThumbnailResult;

/**
 * 微信垃圾扫描界面
 */
public interface ScanView {
    void onScan(int junkType, List<BasePresenter> presenters);

    void onSizeUpdate(int junkType, String fileName, int scanCount, int totalCount, long appSize);

    void onScanCompleted(List<BasePresenter> groups);

    void onCleanCompleted();

    /** 前几个缩略图（13 图片，14 视频） */
    void onThumbnailCompleted(int type, ThumbnailResult result);

    /** 该类全部文件 */
    void onAllThumbnailCompleted(int type, ThumbnailResult result);
}
