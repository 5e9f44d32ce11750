/*
 * Deletes the checked junk items on a worker thread and reports each path's freed bytes, then
 * completion, on the main thread. A Builder copies the item list and listener. start walks the
 * items: clean recurses into non-empty cache groups and turns checked folder and cache-detail
 * items into paths, and delete measures, removes and reports each path. A volatile flag set by
 * cancel stops further deletions, and getCleanedSize reads the running total. Paths outside
 * external storage, the storage root itself and the listed top-level public directories are
 * skipped.
 */
package zw.cleaner;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.v.junk.bean.mireria.CacheDetailItem;
import com.v.junk.bean.mireria.CacheGroupItem;
import com.v.junk.bean.mireria.FolderJunkItem;
import com.v.junk.bean.mireria.JunkItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.progress.ProgressListener;
import zw.junk.ApkEntry;

/**
 * 删除勾选的垃圾文件和文件夹，逐项报告释放的大小（主线程回调）。
 * 只删存储根目录之内的路径；根目录和系统公共目录本身受保护
 */
public class JunkCleaner {
    /**
     * These names are compared with the path relative to the storage root. So only the top-level
     * directories themselves are kept, and their contents can still be deleted.
     */
    private static final List<String> PROTECTED_DIRS = Arrays.asList(
            Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS,
            Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES, "Android");

    private final List<JunkItem> items;
    private final ProgressListener listener;
    /**
     * Progress and completion are posted here, so the listener runs on the main thread while the
     * cleaning runs on the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a cancel from the main thread is seen by the worker. Items and paths not yet
     * reached are skipped, but a deletion already under way finishes.
     */
    private volatile boolean cancelled;
    private volatile long cleanedSize;

    private JunkCleaner(Builder builder) {
        items = builder.items;
        listener = builder.listener;
    }

    /**
     * The context is not used. The builder starts with an empty item list and no listener.
     */
    public static Builder newTask(Context context) {
        return new Builder();
    }

    public static class Builder {
        private List<JunkItem> items = new ArrayList<>();
        private ProgressListener listener;

        public Builder setItems(List<JunkItem> items) {
            // Copies the caller's list, so later changes to it don't reach a running task. A null
            // list becomes empty.
            this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
            return this;
        }

        public Builder setProgressListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public JunkCleaner build() {
            return new JunkCleaner(this);
        }
    }

    public void start() {
        new Thread(() -> {
            for (JunkItem item : items) {
                clean(item);
            }
            if (listener != null) {
                // Posted after every item, so onComplete arrives after all earlier onProgress
                // posts. It is also posted after a cancel.
                mainHandler.post(listener::onComplete);
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    public long getCleanedSize() {
        return cleanedSize;
    }

    private void clean(JunkItem item) {
        if (cancelled) {
            return;
        }
        // A group with children only contains other items: its own checked flag is ignored and
        // each child is judged alone. An empty group falls through and is handled like a single
        // item.
        if (item instanceof CacheGroupItem && !((CacheGroupItem) item).getList().isEmpty()) {
            for (CacheGroupItem child : new ArrayList<>(((CacheGroupItem) item).getList())) {
                clean(child);
            }
            return;
        }
        if (!item.isChecked()) {
            return;
        }
        if (item instanceof FolderJunkItem) {
            delete(((FolderJunkItem) item).getPath());
        } else if (item instanceof CacheDetailItem && ((CacheDetailItem) item).getPaths() != null) {
            for (String path : ((CacheDetailItem) item).getPaths()) {
                delete(path);
            }
        }
    }

    private void delete(String path) {
        if (path == null || cancelled) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || isProtected(file)) {
            return;
        }
        // The freed size is the measured size before deletion minus the size after it. So a
        // partial deletion reports only what went: 10 MB before and 2 MB left reports 8 MB.
        long before = ApkEntry.sizeOf(file);
        deleteRecursively(file);
        final long freed = before - ApkEntry.sizeOf(file);
        cleanedSize += freed;
        if (listener != null) {
            mainHandler.post(() -> listener.onProgress(path, freed));
        }
    }

    /** 存储根目录之外、根目录本身和公共目录本身都不删 */
    public static boolean isProtected(File file) {
        try {
            String root = Environment.getExternalStorageDirectory().getCanonicalPath();
            String target = file.getCanonicalPath();
            // The appended separator makes the root itself count as protected. Example: with root
            // /storage/emulated/0, the target .../0/DCIM gives DCIM, which is protected, while
            // .../0/DCIM/Camera gives DCIM/Camera, which is not.
            if (!target.startsWith(root + File.separator)) {
                return true;
            }
            String relative = target.substring(root.length() + 1);
            return PROTECTED_DIRS.contains(relative);
        } catch (IOException e) {
            // If either canonical path cannot be resolved, the file is treated as protected.
            return true;
        }
    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because a directory can only be removed once it is empty.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
