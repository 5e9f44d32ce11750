/*
 * Finds the non-empty picture files on shared storage on a background thread and reports the list
 * and its total size to the attached GalleryView. scanPhotos starts the thread, collect walks the
 * tree depth-first into one list, and isPicture filters by extension. Both the result and a
 * RuntimeException failure are posted through mainHandler, so the view is only called on the main
 * thread.
 */
package zw.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cleaner.model.FileInfo;
import zw.base.BasePresenter;
import zw.view.GalleryView;
import zw.view.ResultSubscriber;

/**
 * 扫描共享存储中可压缩的图片（跳过隐藏目录和 Android 目录）
 */
public class GalleryPresenter extends BasePresenter<GalleryView> implements ResultSubscriber {
    /**
     * Matched against the lower-cased file name, so IMG.JPG and photo.Png both count.
     */
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp"};
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GalleryPresenter(GalleryView view) {
        attachView(view);
    }

    public void scanPhotos() {
        new Thread(() -> {
            try {
                List<FileInfo> photos = new ArrayList<>();
                File root = Environment.getExternalStorageDirectory();
                collect(root, root, photos);
                long size = 0;
                for (FileInfo photo : photos) {
                    size += photo.getLength();
                }
                final long total = size;
                mainHandler.post(() -> {
                    // The view may have been detached while the scan ran, so each posted update
                    // checks for it first.
                    if (mView != null) {
                        mView.setPhotos(photos);
                        mView.setTotalInfo(photos.size(), total);
                    }
                });
            } catch (RuntimeException e) {
                mainHandler.post(() -> {
                    if (mView != null) {
                        mView.scanFailed();
                    }
                });
            }
        }).start();
    }

    /**
     * Recursive walk in which root is passed down unchanged, so only the top-level Android folder
     * is skipped and not deeper folders of that name. Names starting with a dot are skipped
     * whether they are files or folders. When listFiles returns null, because the folder is
     * unreadable or not a directory, that branch ends.
     */
    private static void collect(File root, File dir, List<FileInfo> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".") || (dir.equals(root) && name.equals("Android"))) {
                continue;
            }
            if (child.isDirectory()) {
                collect(root, child, out);
            } else if (isPicture(name) && child.length() > 0) {
                FileInfo info = new FileInfo(child.getAbsolutePath(), child.getParent(), child.lastModified(),
                        child.length(), null);
                info.setModified(child.lastModified());
                out.add(info);
            }
        }
    }

    private static boolean isPicture(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
