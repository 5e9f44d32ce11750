/*
 * Looks for a list of known cache subdirectories under the app data directory and gathers each one
 * that exists into a single checked group. collectGroups sets state 6 and then runs the scan. The
 * loop stops early once the inherited cancelled flag is set, keeping what it already found. Each
 * found entry's size is added to the running total. A non-empty group is sorted with
 * sizeComparator and added to both the caller's list and resultGroups.
 */
package app.cleaner.scan;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.storage.CacheDirScanner;
import zw.group.FileGroup;
import zw.junk.ApkEntryWithPaths;
import zw.junk.BasePresenter;
import app.storage2.StoragePaths;

public class AppDataScanner extends BaseScanner {

    public AppDataScanner(Context context) {
        super(context);
    }

    private void scanAppData(List<BasePresenter> totalGroups) {
        String appCacheRoot = StoragePaths.appDataDir.getAbsolutePath();
        File appCacheDir = new File(appCacheRoot);
        BasePresenter fileGroup = new FileGroup();
        fileGroup.setChecked(true);
        for (String cacheDirEnd : CacheDirScanner.getKnownCachePaths()) {
            if (cancelled) {
                break;
            }
            File cacheDir = new File(appCacheDir, cacheDirEnd);
            // Reported before the existence check, so missing paths still show up in progress with
            // size zero.
            reportProgress(6, cacheDir.getAbsolutePath(), 0, 0, 0);
            if (cacheDir.exists()) {
                ApkEntryWithPaths entry = new ApkEntryWithPaths();
                entry.setName(cacheDir.getName());
                entry.setPath(cacheDir.getAbsolutePath());
                entry.setChecked(true);
                fileGroup.add(entry);
                reportProgress(6, cacheDir.getAbsolutePath(), 0, 0, entry.getSize());
                addSize(entry.getSize());
            }
        }
        // An empty group is dropped rather than added.
        if (fileGroup.getItems().size() > 0) {
            Collections.sort(fileGroup.getItems(), sizeComparator);
            totalGroups.add(fileGroup);
            resultGroups.add(fileGroup);
        }
    }

    @Override
    protected void collectGroups(List<BasePresenter> totalGroups) {
        setState(6);
        scanAppData(totalGroups);
    }
}
