/*
 * Scans external storage for junk on four background threads: per-app cache paths and folders, a
 * table of known shared folders, each app's own directory, and absolute cache paths of apps that
 * are not installed. startScan loads every app from the database through RxJava on the io
 * scheduler, appends a doppelganger copy of each app, and hands the combined list to scanApps.
 * Each thread bumps the shared progress counter, posts percent and path updates to the listener on
 * the main looper, sorts its items largest first, adds its non-empty group to the synchronized
 * junkItems list and calls onTaskFinished. The fourth such call sorts the groups by type, saves
 * them through ScanConfig and reports them; until then, or until the query fails, the scanning
 * flag makes further startScan calls return at once.
 */
package app.junk.scan;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.b.common.util.ApkInstaller;
import com.b.common.util.SdcardUtil;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.vallelia.cleaner.StringDecoder;
import com.v.junk.bean.cachepaths.AppCachePath;
import com.v.junk.bean.cachepaths.CachePath;
import com.v.junk.bean.mireria.AppCacheItem;
import com.v.junk.bean.mireria.AppJunkItem;
import com.v.junk.bean.mireria.CacheDetailItem;
import com.v.junk.bean.mireria.CacheFolderGroup;
import com.v.junk.bean.mireria.FolderJunkItem;
import com.v.junk.bean.mireria.JunkGroup;
import com.v.junk.bean.mireria.JunkItem;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.config.KnownCacheDirs;
import zw.cachepaths.CachePathManager;
import zw.config.ScanConfig;
import io.reactivex.disposables.Disposable;
import zw.observers.ListObserver;
import app.storage3.SharedStore;
import app.progress.ScanProgressListener;
import zw.schedulers.RxSchedulers;
import zw.track.ScanSources;
import ad.report.AppContext;

/**
 * recommanded start junk scan.
 * 建议使用此类进行垃圾扫描
 *
 */
public class JunkScanner {
    /**
     * Set in startScan and cleared either by the final onTaskFinished call or by a failed app
     * query; while it is true, startScan does nothing.
     */
    private boolean scanning;

    /**
     * Takes context and listener from the builder and binds the handler to the main looper, so
     * callbacks posted from the worker threads run on the UI thread.
     */
    private JunkScanner(ScannerBuilder builder) {
        context = builder.context;
        mainHandler = new Handler(Looper.getMainLooper());

        listener = builder.listener;
        // Every pattern is compiled case-insensitively and tested with matches() against a whole
        // folder name in scanDirectories, so it must describe the full name, not a fragment.
        logDirPattern = Pattern
                .compile(
                        StringDecoder.decode(""),
                        Pattern.CASE_INSENSITIVE);
        tempDirPattern = Pattern
                .compile(
                        StringDecoder.decode(""),
                        Pattern.CASE_INSENSITIVE);

        thumbDirPattern = Pattern
                .compile(
                        StringDecoder.decode(""),
                        Pattern.CASE_INSENSITIVE);

        adDirPattern = Pattern.compile(
                StringDecoder.decode(""),
                Pattern.CASE_INSENSITIVE);

        dataDirPattern = Pattern.compile(
                StringDecoder.decode(""),
                Pattern.CASE_INSENSITIVE);

        emptyDirPattern = Pattern.compile(
                StringDecoder.decode(""),
                Pattern.CASE_INSENSITIVE);

        mediaDirPattern = Pattern.compile(
                StringDecoder.decode(""),
                Pattern.CASE_INSENSITIVE);


        obbDirPattern = Pattern
                .compile(
                        StringDecoder.decode(""),
                        Pattern.CASE_INSENSITIVE);
    }

    /**
     * 所有扫描线程都结束后排序并通知结果
     */
    final synchronized void onTaskFinished() {
        // Each of the four worker threads calls this once; pendingTasks is reset to 0 in scanApps,
        // so only the call that brings it to 4 sorts, saves and notifies. The method is
        // synchronized so the increments from different threads cannot interleave.
        if (++pendingTasks >= 4) {
            // A failing sort is ignored, which leaves the groups in the order their threads
            // finished, so saving and reporting still happen.
            try {
                // Orders groups by type, ascending: app directories 1, app caches 2, shared
                // folders 3, absolute paths 4. If the folder thread (3) finished before the app
                // thread (1), the sorted list becomes app group, then folder group; items that are
                // not groups compare as equal.
                Collections.sort(junkItems, new Comparator<JunkItem>() {
                    @Override
                    public int compare(JunkItem lhs, JunkItem rhs) {
                        if (lhs instanceof JunkGroup
                                && rhs instanceof JunkGroup) {
                            int type1 = ((JunkGroup<?>) lhs).getType();
                            int type2 = ((JunkGroup<?>) rhs).getType();
                            return type1 - type2;
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
            }
            // Stores the finished list in ScanConfig; a scanner from getInstance has no listener,
            // so this is its only output.
            ScanConfig.getInstance().saveResults(junkItems);
            // The same junkItems list is handed to the listener, posted to the main thread because
            // this runs on whichever worker thread finished last.
            if (listener != null) {
                // 通过Handler将回调切换回主线程执行
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onScanFinished(junkItems);
                    }
                });
            }
            // Cleared on the worker thread right after posting, so a new scan may be started
            // before the posted onScanFinished has run.
            scanning = false;
        }
    }

    /**
     * Gathers a context and an optional listener; build creates the scanner once and then keeps
     * returning that instance, so setListener calls made after build have no effect on it.
     */
    public static class ScannerBuilder {
        private JunkScanner scanner;
        private ScanProgressListener listener;
        private Context context;

        public ScannerBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds the scanner, or reuses the one already built, and starts scanning.
         */
        public void start2() {
            build().startScan();
        }

        public ScannerBuilder setListener(ScanProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Caches the scanner in the builder, so repeated build or start2 calls on one builder
         * share one scanner and its scanning guard.
         */
        public JunkScanner build() {
            if (scanner == null) {
                scanner = new JunkScanner(this);
            }
            return scanner;
        }
    }

    /**
     * Absolute external storage path plus a decoded suffix; it prefixes the shared-folder keys in
     * thread 2 and is the base that getCacheRoot returns or rewrites.
     */
    static final String storageRoot = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + StringDecoder.decode("");

    /**
     * Built by string concatenation on the File, which contributes its path; it is the base that
     * getSdcardRoot returns or rewrites for the per-app directories.
     */
    private static final String externalRoot = Environment
            .getExternalStorageDirectory()
            + StringDecoder.decode("");
    /**
     * Shared by all four threads: each unit of work adds one, and percent divides it by the total
     * computed in scanApps.
     */
    int progress = 0;
    /**
     * Count of worker threads that have finished the current scan.
     */
    private int pendingTasks = 0;
    private Pattern logDirPattern;
    private Pattern tempDirPattern;

    private Pattern thumbDirPattern;

    private Pattern adDirPattern;
    private Pattern dataDirPattern;
    private Pattern emptyDirPattern;
    private Pattern mediaDirPattern;
    private Pattern obbDirPattern;

    private Context context;
    /**
     * Handler on the main looper used for every listener callback.
     */
    Handler mainHandler;
    ScanProgressListener listener;

    // 所有垃圾
    List<JunkItem> junkItems;

    /**
     * Type 1 group, filled by thread 3 with apps whose own directory holds data.
     */
    JunkGroup<AppJunkItem> appGroup;

    // 所有包含缓存目录的应用程序
    private JunkGroup<AppCacheItem> cacheGroup;

    // 包含通用标准文件夹
    private JunkGroup<CacheFolderGroup> pathGroup;

    // 通用垃圾文件夹组
    JunkGroup<FolderJunkItem> folderGroup;

    /**
     * 扫描各类垃圾
     */
    public void startScan() {
        // A scan already in progress makes this call a no-op rather than starting a second set of
        // threads.
        if (scanning) {
            return;
        }

        // Set before the asynchronous query, so calls arriving while the database is read are also
        // ignored.
        scanning = true;

        // 查询数据库，获取所有的APP信息
        ExpressDatabase.getInstance(context)
                .getAppDetailDao().getAllIncludeSysApp()
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(
                        new ListObserver<List<AppDetail>>() {

                            // Captured in onSubscribe and disposed in onComplete.
                            Disposable disposable;

                            // Also called directly from onNext once scanApps returns; scanApps
                            // only starts threads, so the subscription is disposed while the scan
                            // threads keep running.
                            @Override
                            public void onComplete() {
                                // 扫描结束，取消订阅
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                            }

                            // Clears the flag so a later startScan can retry after a failed query;
                            // no listener callback is made.
                            @Override
                            public void onError(Throwable e) {
                                // 扫描出现异常
                                scanning = false;
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                this.disposable = d;
                            }

                            @Override
                            public void onNext(List<AppDetail> apps) {

                                // A copy, so the doppelganger entries are appended without
                                // changing the list being iterated.
                                List<AppDetail> allApps = new ArrayList<>(apps);

                                // Every app gets a second entry with the same package and system
                                // flag, a decoded suffix on its name and the doppelganger flag;
                                // those entries resolve against the rewritten roots in
                                // getCacheRoot and getSdcardRoot. Thirty apps become 60 entries.
                                for (AppDetail appDetail : apps) {
                                    AppDetail doppelganger = new AppDetail();
                                    doppelganger.setDoppelganger(true);

                                    doppelganger.setPkgName(appDetail
                                            .getPkgName());
                                    doppelganger.setAppName(appDetail
                                            .getAppName() + StringDecoder.decode(""));
                                    doppelganger.setIsSystem(appDetail
                                            .isSystem());
                                    allApps.add(doppelganger);
                                }

                                // Runs on the io scheduler thread and returns as soon as the four
                                // worker threads have been started.
                                scanApps(allApps);
                                onComplete();
                            }
                        });
    }

    /**
     * Doppelganger entries get storageRoot with a decoded segment replaced by a user segment that
     * depends on whether the sdcard is mounted; others get storageRoot unchanged.
     * collectCachePaths always passes false.
     */
    private String getCacheRoot(boolean doppelganger) {
        String user = SdcardUtil.isSdcardMounted() ? StringDecoder.decode("") : StringDecoder.decode("");
        return doppelganger ? storageRoot.replace(StringDecoder.decode(""), user)
                : storageRoot;
    }

    /**
     * Plain builder with the caller's context and no listener until one is set.
     */
    public static ScannerBuilder newBuilder(Context context) {
        return new ScannerBuilder(context);
    }

    /**
     * Subclass with a package-private constructor, returned by the ScanSources overload.
     */
    public static class Builder extends ScannerBuilder {
        Builder(Context context) {
            super(context);
        }
    }

    /**
     * Builds from the context held by AppContext instead of one supplied by the caller.
     */
    public static Builder newBuilder(ScanSources source) {
        return new Builder(AppContext.context);
    }

    private static JunkScanner instance;

    /** 后台预扫描用的扫描器（结果存入 ScanConfig） */
    public static synchronized JunkScanner getInstance() {
        // Created once under the class lock; no listener is set, so its results reach callers only
        // through ScanConfig.saveResults.
        if (instance == null) {
            instance = newBuilder(ScanSources.MAIN).build();
        }
        return instance;
    }

    /**
     * Same as startScan.
     */
    public void start() {
        startScan();
    }

    /**
     * 扫描系统上缓存文件
     */
    private void scanApps(final List<AppDetail> apps) {
        // A new list for every scan, wrapped as synchronized because the four threads add their
        // groups to it concurrently.
        junkItems = Collections.synchronizedList(new ArrayList<JunkItem>());

        folderGroup = new JunkGroup<>();
        // The type values set here decide the group order in onTaskFinished.
        folderGroup.setType(3);

        cacheGroup = new JunkGroup<>();
        cacheGroup.setType(2);

        appGroup = new JunkGroup<>();
        appGroup.setType(1);

        pathGroup = new JunkGroup<>();
        pathGroup.setType(4);

        // Entries scanned by thread 4; its size enters the progress total below.
        List<AppCachePath> appCachePaths = CachePathManager.getInstance()
                .getAppCachePaths();

        // 存放最终返回的垃圾列表
        final List<AppJunkItem> appJunkItems = new ArrayList<>();
        // Each of these lists is filled by a single worker thread and then handed to its group.
        final List<AppCacheItem> cacheItems = new ArrayList<>();
        final List<FolderJunkItem> folderJunkItems = new ArrayList<>();
        final List<CacheFolderGroup> pathItems = new ArrayList<>();

        // Maps a folder name relative to storageRoot to the display name given to its
        // FolderJunkItem.
        final HashMap<String, String> dirs = KnownCacheDirs.getDirs();

        // Threads 1 and 3 each take one step per app, thread 2 one per folder, thread 4 one per
        // path entry. With 60 apps, 10 folders and 20 entries, total is 60*2+10+20 = 150.
        final int total = apps.size() * 2 + dirs.size() + appCachePaths.size();

        // Reset before the threads start, so onTaskFinished counts only this scan's threads.
        pendingTasks = 0;

        // 线程1 扫描缓存
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (final AppDetail app : apps) {
                    // The posted runnable reads progress when it runs, not when posted, so the
                    // reported percent may include steps taken by other threads meanwhile.
                    progress++;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listener.onPercent(percent(
                                        progress, total));
                            }
                        });
                    }
                    // The app name becomes the display name of this app's cache item.
                    final String file = app.getAppName();

                    /**
                     * 最终需要返回的缓存目录
                     */
                    List<CacheDetailItem> detail = new ArrayList<>();

                    // 逐个扫描 CachePath的子目录
                    if (CachePathManager.getInstance().hasCachePaths(
                            app.getPkgName())) {
                        // Known cache paths for this package, each resolved against getCacheRoot
                        // for the entry's doppelganger flag.
                        List<CachePath> cachePaths = CachePathManager
                                .getInstance().getCachePaths(
                                        app.getPkgName());
                        addCachePathJunk(detail, cachePaths,
                                app.isDoppelganger());
                    }

                    // The stored flag defaults to true: the first time it is read it is switched
                    // off and that app's directory walk is skipped; because it is stored, every
                    // later app and scan takes the else branch.
                    if (SharedStore.getBoolean(StringDecoder.decode(""),
                            true)) {
                        SharedStore.putBoolean(StringDecoder.decode(""),
                                false);
                    } else {
                        // Two decoded package names are excluded from the directory walk.
                        if (!StringDecoder.decode("").equals(app.getPkgName())
                                && !StringDecoder.decode("")
                                .equals(app.getPkgName())) {
                            // 扫描该应用目录下所有文件夹
                            final List<CacheDetailItem> details = scanDirectories(
                                    new File(getSdcardRoot(app
                                            .isDoppelganger()) + app.getPkgName())
                                            .listFiles(), app.getPkgName(), app
                                            .isDoppelganger());

                            // 将扫描到的一些文件夹数据加入到之前的依赖数据结构中
                            if (details != null) {
                                // details is null when the package directory could not be listed,
                                // for example when it does not exist.
                                detail.addAll(details);
                            }
                        }
                    }

                    // Apps where neither step found anything are left out entirely.
                    if (detail.size() > 0) {

                        Collections.sort(detail,
                                new Comparator<CacheDetailItem>() {
                                    @Override
                                    public int compare(
                                            CacheDetailItem summary,
                                            CacheDetailItem summary2) {
                                        // Sorts largest first; subtracting as BigDecimal and
                                        // comparing the result with zero gives the sign without
                                        // the overflow a long difference cast to int could
                                        // produce.
                                        return BigDecimal
                                                .valueOf(summary2.getSize())
                                                .subtract(
                                                        BigDecimal
                                                                .valueOf(summary
                                                                        .getSize()))
                                                .compareTo(BigDecimal.ZERO);
                                    }
                                });

                        // Items start selected, so they are included in cleaning unless the user
                        // deselects them.
                        AppCacheItem appCacheItem = new AppCacheItem();
                        appCacheItem.setPkgName(app.getPkgName());
                        appCacheItem.setSelected(true);
                        appCacheItem.setAppName(file);
                        appCacheItem.setDetails(detail);

                        // 这里我把cache放在details里面去了
                        cacheItems.add(appCacheItem);
                    }
                }

                // Orders apps by size, largest first, using the same BigDecimal comparison.
                Collections.sort(cacheItems,
                        new Comparator<AppCacheItem>() {
                            @Override
                            public int compare(AppCacheItem lhs,
                                               AppCacheItem rhs) {
                                return BigDecimal.valueOf(rhs.getSize())
                                        .subtract(
                                                BigDecimal.valueOf(lhs
                                                        .getSize())).compareTo(
                                        BigDecimal.ZERO);
                            }
                        });

                // 最终得到了 所有应用程序的缓存垃圾数据
                if (cacheItems.size() > 0) {
                    // A group is added only when it has items; the thread still calls
                    // onTaskFinished, so an empty category does not stall completion.
                    cacheGroup.setList(cacheItems);
                    cacheGroup.setTitle(StringDecoder.decode(""));
                    cacheGroup.setExpanded(false);
                    cacheGroup.setSelected(true);
                    junkItems.add(cacheGroup);
                }

                // Must run last in the thread, after the group is added, since the final call
                // reports junkItems.
                onTaskFinished();
            }

        }).start();

        // 线程2 扫描其它文件夹
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Shared folders are resolved under storageRoot with an explicit separator before
                // each key.
                String sdcardPath = storageRoot + File.separator;
                for (final String dirName : dirs.keySet()) {
                    progress++;
                    final String path = sdcardPath + dirName;
                    File file = new File(path);
                    // Size of the contents only; a missing path or a plain file lists as null,
                    // which sizeOf counts as 0.
                    final long size = sizeOf(file.listFiles());
                    if (listener != null) {
                        // Captured here so the posted update shows this iteration's progress even
                        // if other threads advance it before it runs.
                        final int index = progress;
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listener.onPercent(percent(index, total));
                                listener.onProgress(path, size);
                            }
                        });
                    }
                    // A folder that exists but holds 0 bytes is skipped.
                    if (file.exists() && size > 0) {
                        FolderJunkItem junkItem = new FolderJunkItem();
                        // Display name comes from the map value, not from the folder key.
                        junkItem.setName(dirs.get(dirName));
                        junkItem.setSelected(true);
                        junkItem.setPath(path);
                        if (file.isDirectory()) {
                            // Recomputed from the directory contents, matching size above.
                            junkItem.setSize(sizeOf(file.listFiles()));
                        } else {
                            junkItem.setSize(file.length());
                        }
                        folderJunkItems.add(junkItem);
                    }
                }

                // Largest folders first.
                Collections.sort(folderJunkItems,
                        new Comparator<FolderJunkItem>() {
                            @Override
                            public int compare(
                                    FolderJunkItem summary,
                                    FolderJunkItem summary2) {
                                return BigDecimal.valueOf(
                                        summary2.getSize())
                                        .subtract(
                                                BigDecimal
                                                        .valueOf(summary
                                                                .getSize()))
                                        .compareTo(BigDecimal.ZERO);
                            }
                        });
                // Added only when at least one folder held data.
                if (folderJunkItems.size() > 0) {
                    folderGroup.setList(folderJunkItems);
                    folderGroup.setTitle(StringDecoder.decode(""));
                    folderGroup.setExpanded(false);
                    folderGroup.setSelected(true);
                    junkItems.add(folderGroup);
                }
                onTaskFinished();
            }
        }).start();

        // 线程3 扫描各应用目录
        new Thread(new Runnable() {

            @Override
            public void run() {
                // One step per app entry, doppelganger copies included.
                for (final AppDetail app : apps) {
                    progress++;
                    // Per-app path built from the sdcard root for this entry, the package name and
                    // a decoded suffix.
                    final String path = getSdcardRoot(app.isDoppelganger())
                            + app.getPkgName() + StringDecoder.decode("");
                    // A missing directory lists as null and gives size 0.
                    final long size = sizeOf(new File(path).listFiles());
                    if (listener != null) {
                        final int index = progress;
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listener.onPercent(percent(index, total));
                                // Rebuilds the same path string as path above for the progress
                                // callback.
                                listener.onProgress(getSdcardRoot(app
                                        .isDoppelganger())
                                        + app.getPkgName() + StringDecoder.decode(""), size);
                            }
                        });
                    }
                    // Apps whose directory is empty or absent produce no item.
                    if (size > 0) {
                        AppJunkItem appJunkItem = new AppJunkItem();
                        appJunkItem.setPkgName(app.getPkgName());
                        appJunkItem.setSelected(true);
                        appJunkItem.setAppName(app.getAppName());
                        appJunkItem.setSize(size);
                        appJunkItems.add(appJunkItem);
                    }
                }
                Collections.sort(appJunkItems,
                        new Comparator<AppJunkItem>() {
                            @Override
                            public int compare(AppJunkItem lhs,
                                               AppJunkItem rhs) {
                                return BigDecimal.valueOf(rhs.getSize())
                                        .subtract(
                                                BigDecimal.valueOf(lhs
                                                        .getSize())).compareTo(
                                        BigDecimal.ZERO);
                            }
                        });
                if (appJunkItems.size() > 0) {
                    appGroup.setList(appJunkItems);
                    appGroup.setTitle(StringDecoder.decode(""));
                    // Unlike the other groups, this one starts expanded.
                    appGroup.setExpanded(true);
                    appGroup.setSelected(true);
                    junkItems.add(appGroup);
                }
                onTaskFinished();
            }
        }).start();

        // 线程4 扫描绝对路径
        new Thread(new Runnable() {

            @Override
            public void run() {
                // One step per absolute-path entry.
                for (int i = 0; i < appCachePaths.size(); i++) {
                    progress++;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listener.onPercent(percent(
                                        progress, total));
                            }
                        });
                    }
                    String pkgName = appCachePaths.get(i).getPkgName();

                    // Installed packages are skipped, so only paths of apps that are not installed
                    // are measured.
                    boolean ignored = ApkInstaller.isInstalled(pkgName) ? true
                            : false;
                    // Created for every entry but added to pathItems only when it holds items.
                    CacheFolderGroup cacheFolderGroup = new CacheFolderGroup();
                    cacheFolderGroup.setAppName(appCachePaths.get(i)
                            .getAppName());

                    // 不存在设则搜寻垃圾
                    if (!ignored) {
                        // Measures each of this entry's cache paths against the non-doppelganger
                        // cache root.
                        List<CacheDetailItem> items = collectCachePaths(
                                appCachePaths.get(i).getPaths(),
                                pathItems);

                        // 只有有垃圾才加入到垃圾列表之中
                        if (items.size() > 0) {
                            cacheFolderGroup.setItems(items);
                            cacheFolderGroup.setSelected(true);
                            pathItems.add(cacheFolderGroup);
                        }
                    }
                }
                // Added only when some uninstalled app left data behind.
                if (pathItems.size() > 0) {
                    pathGroup.setList(pathItems);
                    pathGroup.setTitle(StringDecoder.decode(""));
                    pathGroup.setExpanded(false);
                    pathGroup.setSelected(true);
                    junkItems.add(pathGroup);
                }
                onTaskFinished();
            }
        }).start();
    }

    /**
     * 收集通用路径的垃圾
     */
    private List<CacheDetailItem> collectCachePaths(
            List<CachePath> cachePaths,
            List<CacheFolderGroup> pathItems2) {
        // Returns one selected item per CachePath whose existing paths total more than 0 bytes; a
        // null cachePaths yields an empty list, never null.
        List<CacheDetailItem> items = new ArrayList<>();

        if (null != cachePaths) {
            for (CachePath cachePath : cachePaths) {
                List<String> paths = new ArrayList<>();
                long size = 0;
                for (String tmp : cachePath.getPathArr()) {
                    String path = getCacheRoot(false) + tmp;
                    // Every candidate path is recorded, whether or not it exists, so the item
                    // lists all paths defined for that cache.
                    paths.add(path);
                    final File file = new File(path);
                    if (file.exists()) {
                        // A directory counts its contents plus its own length(), while a plain
                        // file counts its length; addCachePathJunk counts directory contents only.
                        final long thisSize = file.isDirectory() ? sizeOf(file.listFiles())
                                + file.length() : file
                                .length();
                        size += thisSize;
                        if (listener != null) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    listener.onProgress(
                                            file.getAbsolutePath(),
                                            thisSize);
                                }
                            });
                        }
                    }
                }
                if (size > 0) {
                    CacheDetailItem summary = new CacheDetailItem();
                    summary.setPaths(paths);
                    summary.setSize(size);
                    summary.setSelected(true);
                    summary.setName(cachePath.getCacheName());
                    items.add(summary);
                }
            }
        }
        return items;
    }

    /**
     * 添加缓存路径扫描
     */
    private void addCachePathJunk(List<CacheDetailItem> detail,
                                  List<CachePath> cachePathList, boolean doppelganger) {
        // The loop variable named size is the index into cachePathList; length holds the byte
        // total.
        for (int size = 0; size < cachePathList.size(); size++) {
            List<String> path = new ArrayList<>();
            long length = 0;
            // Entries without a path array are skipped and produce no item.
            if (cachePathList.get(size).getPathArr() != null) {
                for (String tmp : cachePathList.get(size).getPathArr()) {
                    String cachePath = getCacheRoot(doppelganger) + tmp;
                    path.add(cachePath);
                    final File file = new File(cachePath);
                    if (file.exists()) {
                        // Only the contents are counted, so a path that is a plain file adds 0.
                        final long thisSize = sizeOf
                                (file.listFiles());
                        length += thisSize;
                        // Progress is posted only for paths that actually hold data.
                        if (0 < thisSize) {
                            if (listener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener
                                                .onProgress(
                                                        file
                                                                .getAbsolutePath(),
                                                        thisSize);
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // Items go into the caller's detail list, ahead of anything scanDirectories adds
            // later.
            if (length > 0) {
                CacheDetailItem item = new CacheDetailItem();
                item.setSelected(true);
                item.setSize(length);
                item.setPaths(path);
                item.setName(cachePathList.get(size).getCacheName());
                detail.add(item);
            }
        }
    }

    /**
     * Reads the enabled state from ScanConfig; the scan methods do not check it.
     */
    public boolean isScanEnabled() {
        return ScanConfig.getInstance().isEnabled();
    }

    /**
     * 扫描所有指定文件夹
     */
    private List<CacheDetailItem> scanDirectories(
            final File[] folder, final String packageName,
            boolean doppelganger) {
        // Callers test for null, which arrives when listFiles could not list the parent.
        if (folder == null) {
            return null;
        }
        List<CacheDetailItem> list = new ArrayList<>();
        for (final File files : folder) {
            // Skips plain files and one specific path built from the sdcard root, the package name
            // and a decoded suffix.
            if (files.exists()
                    && files.isDirectory()
                    && !(getSdcardRoot(doppelganger)
                    + packageName + StringDecoder.decode(""))
                    .equals(files.getAbsolutePath())) {
                // Size of everything under this folder, counted before deciding whether it is a
                // junk folder.
                final long size = sizeOf(files.listFiles());
                CacheDetailItem item = new CacheDetailItem();
                List<String> pathArr = new ArrayList<>();
                pathArr.add(files.getAbsolutePath());
                item.setPaths(pathArr);
                item.setSize(size);
                item.setSelected(true);

                // The first matching test names the item, so a folder matching several patterns
                // takes the earliest name in this chain.
                if (tempDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (thumbDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (adDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (dataDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (emptyDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (mediaDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (obbDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else if (files.getAbsolutePath().contains(StringDecoder.decode(""))) {
                    item.setName(StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(files.getName())) {
                    item.setName(StringDecoder.decode(""));
                } else if (logDirPattern.matcher(files.getName()).matches()) {
                    item.setName(StringDecoder.decode(""));
                } else {
                    // An unmatched folder is searched recursively and its named descendants are
                    // added; the folder itself keeps no name, so the check below drops it.
                    List<CacheDetailItem> cacheDetailItems = scanDirectories(
                            files.listFiles(), packageName, doppelganger);
                    if (cacheDetailItems != null && cacheDetailItems.size() > 0) {
                        list.addAll(cacheDetailItems);
                    }
                }

                // 只收集有效数据
                if (item.getSize() > 0 && !TextUtils.isEmpty(item.getName())) {
                    // Kept only when it has a name and holds data, which excludes empty matches
                    // and unmatched folders.
                    list.add(item);
                    if (listener != null) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listener.onProgress(files.getAbsolutePath(),
                                        size);
                            }
                        });
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same rule as getCacheRoot, applied to externalRoot: doppelganger entries get the rewritten
     * root.
     */
    private String getSdcardRoot(boolean doppelganger) {
        String user = SdcardUtil.isSdcardMounted() ? StringDecoder.decode("") : StringDecoder.decode("");
        return doppelganger ? externalRoot.replace(StringDecoder.decode(""), user)
                : externalRoot;
    }

    /**
     * Float division, then truncation toward zero: progress 75 of 150 gives 50, and 1 of 3 gives
     * 33.
     */
    private int percent(int progress, int total) {
        return (int) (progress * 1.0f / total * 100);
    }

    /**
     * Recursive sum of the lengths of all files below the given entries; a null array gives 0, and
     * directories add only what they contain, not their own length.
     */
    private long sizeOf(File[] filelist) {
        if (filelist == null) {
            return 0;
        }
        long size = 0;
        for (File file : filelist) {
            size += file.isDirectory() ? sizeOf(file.listFiles()) : file.length();
        }
        return size;
    }
}
