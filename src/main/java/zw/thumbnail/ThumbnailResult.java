/*
 * Keeps the entry list it was given and hands back that same list, without copying it.
 */
package zw.thumbnail;

import java.util.List;

import zw.junk.ApkEntry;

/**
 * 一类图片/视频的缩略图来源文件
 */
public class ThumbnailResult {
    private final List<ApkEntry> items;

    public ThumbnailResult(List<ApkEntry> items) {
        this.items = items;
    }

    public List<ApkEntry> getItems() {
        return items;
    }
}
