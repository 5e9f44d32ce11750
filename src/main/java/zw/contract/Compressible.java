/*
 * Compresses a list of pictures; cancel can stop the work partway.
 */
package zw.contract;

import java.util.List;

import app.cleaner.model.FileInfo;

/**
 * 压缩一组图片，可中途取消
 */
public interface Compressible {
    void compressAll(List<FileInfo> files);

    void cancel();
}
