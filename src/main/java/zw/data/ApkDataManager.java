/*
 * Caches scan results per junk type in one process-wide map and hands out copies. getJunkGroups
 * returns the saved groups for a type. When there are none, it scans on the calling thread for the
 * two types that have a scanner; other types come back empty. setGroups merges groups in under
 * their own type. refresh and the clean methods drop saved groups so the next request rescans,
 * then call the callback synchronously.
 */
package zw.data;

import android.util.SparseArray;

import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.scan.AppDataScanner;
import app.cleaner.scan.BaseScanner;
import app.cleaner.scan.StorageFileScanner;
import zw.junk.BasePresenter;

/**
 * 保存各类扫描结果（按垃圾类型），没有结果时现场扫描
 */
public class ApkDataManager {
    public static final int TYPE_APP_DATA = 6;
    public static final int TYPE_VOICE = 9;
    public static final int TYPE_PROGRAM = 10;
    public static final int TYPE_TEMP = 15;
    public static final int TYPE_APK = 16;

    public interface Callback {
        void onDone();
    }

    private static final ApkDataManager INSTANCE = new ApkDataManager();
    /**
     * Keyed by junk type. Every access locks this array, and callers only ever receive copies of
     * the inner lists.
     */
    private final SparseArray<List<BasePresenter>> groups = new SparseArray<>();

    private ApkDataManager() {
    }

    public static ApkDataManager getInstance() {
        return INSTANCE;
    }

    /** 某类的分组；还没有时扫描存储 */
    public List<BasePresenter> getJunkGroups(int type) {
        List<BasePresenter> result = getGroupsByType(type);
        // An empty saved list counts as none, so a type whose scan found nothing is scanned again
        // on each call.
        if (result.isEmpty()) {
            BaseScanner scanner = createScanner(type);
            if (scanner != null) {
                // The scan runs outside the lock, so saved groups stay readable meanwhile. The
                // result replaces anything saved for this type, and the caller gets the scanner's
                // own list.
                result = scanner.scan();
                synchronized (groups) {
                    groups.put(type, new ArrayList<>(result));
                }
            }
        }
        return result;
    }

    /** 已保存的某类分组 */
    public List<BasePresenter> getGroupsByType(int type) {
        synchronized (groups) {
            List<BasePresenter> list = groups.get(type);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    public void setGroups(List<BasePresenter> list) {
        synchronized (groups) {
            // Each group is filed under its own getType. contains uses equals, so a group already
            // saved is not added a second time.
            for (BasePresenter group : list) {
                List<BasePresenter> typed = groups.get(group.getType());
                if (typed == null) {
                    typed = new ArrayList<>();
                    groups.put(group.getType(), typed);
                }
                if (!typed.contains(group)) {
                    typed.add(group);
                }
            }
        }
    }

    public void setItems(List<BasePresenter> list) {
        setGroups(list);
    }

    /** 文件有变动：丢弃保存的结果，下次重新扫描 */
    public void refresh(Callback callback) {
        synchronized (groups) {
            // Drops every type, not only the ones whose files changed.
            groups.clear();
        }
        done(callback);
    }

    public void cleanProgram(Callback callback) {
        remove(TYPE_PROGRAM, callback);
    }

    public void cleanTemp(Callback callback) {
        remove(TYPE_TEMP, callback);
    }

    public void cleanResidual(Callback callback) {
        remove(TYPE_APP_DATA, callback);
    }

    public void cleanVoice(Callback callback) {
        remove(TYPE_VOICE, callback);
    }

    private void remove(int type, Callback callback) {
        synchronized (groups) {
            // Drops only this type; the other types stay cached.
            groups.remove(type);
        }
        done(callback);
    }

    private void done(Callback callback) {
        if (callback != null) {
            callback.onDone();
        }
    }

    private BaseScanner createScanner(int type) {
        // Only the APK and app-data types have scanners. Other types get null and stay empty until
        // setGroups fills them.
        if (type == TYPE_APK) {
            return new StorageFileScanner(AppProxy.getContext());
        } else if (type == TYPE_APP_DATA) {
            return new AppDataScanner(AppProxy.getContext());
        }
        return null;
    }
}
