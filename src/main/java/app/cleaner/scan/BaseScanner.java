/*
 * Runs a subclass's collectGroups either on the caller's thread (scan) or on a new thread (start).
 * With start, the finished list goes to the ScanCallback. Subclasses report each item through
 * reportProgress, which forwards it to the listener and the callback when they are set, and add
 * sizes with addSize. cancel only sets a volatile flag that subclasses can read.
 */
package app.cleaner.scan;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import zw.junk.ApkEntry;
import zw.junk.BasePresenter;

/**
 * 扫描器基类：子类把找到的分组放进 totalGroups，并报告进度
 */
public abstract class BaseScanner {

    /** 扫描进度：类型、当前路径、已扫描数、总数、本项大小 */
    public interface ScanListener {
        void onSizeUpdate(int type, String path, int scanCount, int totalCount, long size);
    }

    /** 后台扫描（start）的回调：每找到一项（参数同 ScanListener），及扫描结束时的分组；都在扫描线程上 */
    public interface ScanCallback {
        void onItemFound(int type, String path, int scanCount, int totalCount, long size);

        void onScanFinished(List<BasePresenter> dataList);
    }

    protected final Context context;
    protected volatile boolean cancelled;
    protected final List<BasePresenter> resultGroups = new ArrayList<>();
    /**
     * Sorts ApkEntry by size, largest first: sizes 10 and 30 come out as 30 then 10.
     */
    protected final Comparator<ApkEntry> sizeComparator = (a, b) -> Long.compare(b.getSize(), a.getSize());
    private ScanListener listener;
    private ScanCallback callback;
    private long totalSize;
    private int state;

    public BaseScanner(Context context) {
        this.context = context;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /** 在后台线程扫描，结果交给 ScanCallback */
    public void start() {
        // Both entry points clear the flag, so a cancel from an earlier run does not stop the new
        // one.
        cancelled = false;
        new Thread(() -> {
            List<BasePresenter> groups = runScan();
            // The callback field is read after the scan finishes, on the scan thread, not at the
            // time start was called.
            if (callback != null) {
                callback.onScanFinished(groups);
            }
        }).start();
    }

    /** 同步扫描，返回找到的分组 */
    public List<BasePresenter> scan() {
        cancelled = false;
        return runScan();
    }

    private List<BasePresenter> runScan() {
        // totalSize and resultGroups are reset on every run. Each run returns a fresh list, and
        // resultGroups itself is not returned.
        totalSize = 0;
        resultGroups.clear();
        List<BasePresenter> totalGroups = new ArrayList<>();
        collectGroups(totalGroups);
        return totalGroups;
    }

    public void cancel() {
        cancelled = true;
    }

    public long getTotalSize() {
        return totalSize;
    }

    protected abstract void collectGroups(List<BasePresenter> totalGroups);

    protected void setState(int state) {
        this.state = state;
    }

    protected void addSize(long size) {
        totalSize += size;
    }

    protected void reportProgress(int type, String path, int scanCount, int totalCount, long size) {
        if (listener != null) {
            // A type of 0 is replaced by the last value given to setState; for example, state 3
            // with type 0 reports 3. Any other type is passed through unchanged.
            listener.onSizeUpdate(type == 0 ? state : type, path, scanCount, totalCount, size);
        }
        if (callback != null) {
            callback.onItemFound(type == 0 ? state : type, path, scanCount, totalCount, size);
        }
    }
}
