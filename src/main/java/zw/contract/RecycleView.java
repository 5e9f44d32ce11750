/*
 * Screen callbacks for the recycle bin: count and size, the list, and the end of a delete or
 * restore.
 */
package zw.contract;

import java.util.List;

import app.cleaner.model.FileInfo;

/**
 * 回收站 / 已优化图片界面
 */
public interface RecycleView {
    void setPhotoInfo(int count, long totalSize);

    void setPhotoList(List<FileInfo> fileList);

    void deleteOnComplete();

    void resumeOnComplete();
}
