/*
 * Screen callbacks for picture compression: progress, the current file, per-file counts and bytes
 * saved, and completion.
 */
package zw.contract;

import app.cleaner.model.FileInfo;

/**
 * 图片压缩界面
 */
public interface CompressCallback {
    void setProgress(float percent);

    void currentCompress(FileInfo file);

    void onItemCompressed(int compressCount, int allCount, long saveSize);

    void onComplete();
}
