/*
 * Scans the MicroMsg folders under two roots of shared storage by category on a background thread,
 * and deletes checked entries on another. startScan walks CATEGORIES in table order; for each
 * category, findDirs resolves the folder names to existing directories and scanType builds at most
 * one checked group of entries. Each step reaches the view through post, which runs on the main
 * thread and skips calls after the view is detached. clean removes the checked entries of the
 * given groups and then reports completion.
 */
package zw.presenter;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.base.BasePresenter;
import zw.cleaner.JunkCleaner;
import zw.junk.ApkEntry;
import zw.junk.ApkEntryWithPaths;
import zw.scan.ScanPresenter;
import zw.scan.ScanView;
import zw.thumbnail.ThumbnailResult;

/**
 * 按类别扫描共享存储中的微信文件夹，删除选中的分组
 */
public class ScanPresenterImpl extends BasePresenter<ScanView> implements ScanPresenter {
    /**
     * Type codes sent to the view with each result.
     */
    public static final int TYPE_RESIDUAL = 6;
    public static final int TYPE_PICTURE = 7;
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_VOICE = 9;
    public static final int TYPE_PROGRAM = 10;
    public static final int TYPE_PICTURE_THUMB = 13;
    public static final int TYPE_VIDEO_THUMB = 14;
    public static final int TYPE_TEMP = 15;
    /**
     * At most this many items go into the first thumbnail result of a media type.
     */
    private static final int THUMBNAIL_COUNT = 4;

    /** 微信数据目录（相对存储根目录） */
    private static final String[] WX_ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg"};
    /** 类型与 MicroMsg 下的目录名；账号目录（MicroMsg 的子目录）里同名的也算 */
    private static final Object[][] CATEGORIES = {
            {TYPE_TEMP, new String[]{".tmp", "CheckResUpdate", "Cache"}},
            {TYPE_RESIDUAL, new String[]{"xlog", "crash", "locallog"}},
            {TYPE_PROGRAM, new String[]{"appbrand", "wxafiles"}},
            {TYPE_VOICE, new String[]{"voice2"}},
            {TYPE_PICTURE, new String[]{"image2", "sns"}},
            {TYPE_VIDEO, new String[]{"video"}},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScanPresenterImpl(Context context) {
    }

    @Override
    public void startScan() {
        new Thread(() -> {
            List<zw.junk.BasePresenter> all = new ArrayList<>();
            for (Object[] category : CATEGORIES) {
                int type = (int) category[0];
                List<File> dirs = findDirs((String[]) category[1]);
                List<zw.junk.BasePresenter> groups = scanType(type, dirs);
                all.addAll(groups);
                // Reported per category as soon as it is scanned, then once more with all groups
                // after the last one.
                post(view -> view.onScan(type, groups));
            }
            post(view -> view.onScanCompleted(all));
        }).start();
    }

    @Override
    public void clean(List<zw.junk.BasePresenter> groups) {
        // The list is copied on the calling thread, so later changes to the caller's list do not
        // affect the worker; the group objects themselves are shared.
        List<zw.junk.BasePresenter> targets = new ArrayList<>(groups);
        new Thread(() -> {
            for (zw.junk.BasePresenter group : targets) {
                for (ApkEntry entry : group.getChildren()) {
                    if (entry.isChecked()) {
                        delete(entry);
                    }
                }
            }
            post(ScanView::onCleanCompleted);
        }).start();
    }

    private List<File> findDirs(String[] names) {
        List<File> dirs = new ArrayList<>();
        File storage = Environment.getExternalStorageDirectory();
        for (String root : WX_ROOTS) {
            File wxRoot = new File(storage, root);
            // Each subdirectory of the root counts as an account folder; the result is null when
            // the root is missing.
            File[] accounts = wxRoot.listFiles(File::isDirectory);
            for (String name : names) {
                // With accounts A and B, voice2 is looked for at MicroMsg/voice2,
                // MicroMsg/A/voice2 and MicroMsg/B/voice2 under each root, so up to six folders.
                addDir(dirs, new File(wxRoot, name));
                if (accounts != null) {
                    for (File account : accounts) {
                        addDir(dirs, new File(account, name));
                    }
                }
            }
        }
        return dirs;
    }

    private static void addDir(List<File> dirs, File dir) {
        // Keeps only existing directories and drops repeats.
        if (dir.isDirectory() && !dirs.contains(dir)) {
            dirs.add(dir);
        }
    }

    private List<zw.junk.BasePresenter> scanType(int type, List<File> dirs) {
        List<zw.junk.BasePresenter> groups = new ArrayList<>();
        boolean media = type == TYPE_PICTURE || type == TYPE_VIDEO;
        zw.junk.BasePresenter group = new zw.junk.BasePresenter(type);
        group.setChecked(true);
        List<File> files = new ArrayList<>();
        for (File dir : dirs) {
            // Picture and video folders are expanded into every non-empty file beneath them; other
            // categories add each non-empty folder as a single entry.
            if (media) {
                collectFiles(dir, files);
            } else if (ApkEntry.sizeOf(dir) > 0) {
                files.add(dir);
            }
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            ApkEntryWithPaths entry = new ApkEntryWithPaths();
            entry.setName(file.getName());
            entry.setPath(file.getAbsolutePath());
            entry.setChecked(true);
            group.add(entry);
            final int count = i + 1;
            final long size = entry.getSize();
            // Progress per entry: for 20 files the view gets counts 1 to 20, each with a total of
            // 20.
            post(view -> view.onSizeUpdate(type, file.getAbsolutePath(), count, files.size(), size));
        }
        // An empty category yields an empty list, so onScan then gets no groups.
        if (!group.getChildren().isEmpty()) {
            groups.add(group);
        }
        if (media) {
            int thumbType = type == TYPE_PICTURE ? TYPE_PICTURE_THUMB : TYPE_VIDEO_THUMB;
            List<ApkEntry> items = new ArrayList<>(group.getChildren());
            ThumbnailResult all = new ThumbnailResult(items);
            // With 10 items the first result holds 4, and with 2 items it holds 2. Both results
            // are posted even when the category is empty.
            ThumbnailResult first = new ThumbnailResult(items.subList(0, Math.min(THUMBNAIL_COUNT, items.size())));
            post(view -> view.onAllThumbnailCompleted(thumbType, all));
            post(view -> view.onThumbnailCompleted(thumbType, first));
        }
        return groups;
    }

    private static void collectFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else if (child.length() > 0) {
                out.add(child);
            }
        }
    }

    private static void delete(ApkEntry entry) {
        List<String> paths = entry instanceof ApkEntryWithPaths
                ? ((ApkEntryWithPaths) entry).getPaths() : java.util.Collections.singletonList(entry.getPath());
        for (String path : paths) {
            File file = path == null ? null : new File(path);
            // Null, missing and protected paths are skipped; the others are removed with their
            // contents.
            if (file != null && file.exists() && !JunkCleaner.isProtected(file)) {
                JunkCleaner.deleteRecursively(file);
            }
        }
    }

    private interface ViewCall {
        void call(ScanView view);
    }

    private void post(ViewCall call) {
        mainHandler.post(() -> {
            if (mView != null) {
                call.call(mView);
            }
        });
    }
}
