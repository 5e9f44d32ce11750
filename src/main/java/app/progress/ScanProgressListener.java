package app.progress;

import com.v.junk.bean.mireria.JunkItem;

import java.util.List;

/**
 * 垃圾扫描进度（主线程回调）
 */
public interface ScanProgressListener {

    void onPercent(int percent);

    /** 找到一个路径及其大小 */
    void onProgress(String path, long size);

    void onScanFinished(List<JunkItem> data);
}
