/*
 * Callbacks for an image compression run: a cancel check, the file being handled, each compressed
 * result, errors and completion.
 */
package app.callback;

import java.io.File;

import app.cleaner.model.FileInfo;

/**
 * 图片压缩进度（主线程回调）
 */
public interface CompressListener {
    boolean isCancelled();

    void onCurrent(FileInfo fileInfo);

    /** file 为压缩后的文件 */
    void onFileCompressed(FileInfo fileInfo, File file);

    void onError(Throwable e);

    void onComplete();
}
