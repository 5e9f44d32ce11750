/*
 * Holds the latest junk scan process-wide, so a screen opened within three minutes can show it
 * without rescanning. reset clears it after cleaning. Every method except getCacheSize is
 * synchronized, and lists are copied in and out.
 */
package zw.config;

import com.v.junk.bean.mireria.JunkGroup;
import com.v.junk.bean.mireria.JunkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 最近一次垃圾扫描的结果；几分钟内再进入直接显示，清理后作废
 */
public class ScanConfig {
    private static final long VALID_TIME = TimeUnit.MINUTES.toMillis(3);
    private static final ScanConfig INSTANCE = new ScanConfig();
    private List<JunkItem> scannedItems = new ArrayList<>();
    private long scanTime;

    public static ScanConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void saveResults(List<JunkItem> items) {
        scannedItems = new ArrayList<>(items);
        scanTime = System.currentTimeMillis();
    }

    public synchronized List<JunkItem> getScannedItems() {
        return new ArrayList<>(scannedItems);
    }

    public synchronized boolean isEnabled() {
        // A scanTime of 0 means no result. A result saved at t is valid at t+179999 ms but not at
        // t+180000.
        return scanTime > 0 && System.currentTimeMillis() - scanTime < VALID_TIME;
    }

    public synchronized long getTotalSize() {
        long size = 0;
        for (JunkItem item : scannedItems) {
            // Only items that are JunkGroup instances add to the total; other items are skipped.
            if (item instanceof JunkGroup) {
                size += item.getSize();
            }
        }
        return size;
    }

    public long getCacheSize() {
        return isEnabled() ? getTotalSize() : 0;
    }

    public synchronized void reset() {
        scannedItems = new ArrayList<>();
        scanTime = 0;
    }
}
