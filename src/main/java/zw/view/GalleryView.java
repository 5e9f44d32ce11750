/*
 * The callbacks a gallery scan feeds: failure, the photo list, the selection's count, size and
 * total, and the overall count and size.
 */
package zw.view;

import java.util.List;

import app.cleaner.model.FileInfo;

/**
 * 相册（待压缩图片）界面
 */
public interface GalleryView {
    void scanFailed();

    void setPhotos(List<FileInfo> list);

    void setSelectInfo(int selectedCount, long selectSize, int totalCount);

    void setTotalInfo(int count, long size);
}
