/*
 * Collects regular files whose names end with a decoded suffix from a set of directories on
 * external storage into one checked ScanGroup. Candidate directories come from four sources: a
 * sub-path list loaded from config, fixed decoded suffixes under each child of a decoded base
 * directory, the children of a second per-child directory via addChildPaths, and the storage root
 * itself. Only the top level of each directory is listed, with no recursion. The group reaches the
 * caller's list only when it has at least one file.
 */
package app.cleaner.scan;

import android.content.Context;
import android.os.Environment;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;
import zw.config.ConfigReader;
import zw.group.ScanGroup;
import zw.junk.ApkEntryWithPaths;
import zw.junk.BasePresenter;
import zw.reflect.StringListToken;

public class StorageFileScanner extends BaseScanner{
    /**
     * Computed once at class load; every candidate path here starts with it.
     */
    private static final String storageRoot;
    static {
        StringDecoder.decode("");
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("");
    }
    public StorageFileScanner(Context context) {
        super(context);
    }

    /**
     * A linear contains check, so each added path is kept once.
     */
    private void addUnique(List<String> paths, String apkPath) {
        if (!paths.contains(apkPath)) {
            paths.add(apkPath);
        }
    }

    private List<String> subDirs;

    @Override
    protected void collectGroups(List<BasePresenter> totalGroups) {
        // The loop below needs this call to return a non-null list.
        subDirs = ConfigReader.load(AppContext.context).load(StringDecoder.decode(""), new StringListToken<List<String>>(){}.getType());
        List<String> paths = new ArrayList<>();
        // These entries bypass addUnique, so a repeated config entry is scanned twice.
        for (String subDir : subDirs) {
            paths.add(storageRoot + subDir);
        }
        // listFiles gives null if this is not a readable directory, and the guard then skips all
        // per-child paths.
        File[] files = new File(storageRoot + StringDecoder.decode("")).listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // A child named after this app's own package is skipped.
                if (!(file.getName().equals(AppContext.context.getPackageName()))) {
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addUnique(paths, file.getAbsolutePath() + StringDecoder.decode(""));
                    addChildPaths(paths, file.getName());
                }
            }
        }
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        final ScanGroup scanGroup = new ScanGroup();
        scanGroup.setChecked(true);
        // Fixed before the loop, so it covers every path gathered above.
        int count = paths.size();
        for (int i = 0; i < count; i++) {
            String parentPath = paths.get(i);
            File file = new File(parentPath);
            if (file.exists()){
                // the filter records each matching file while listing
                file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if (f.isFile() && f.getName().endsWith(StringDecoder.decode(""))){
                            ApkEntryWithPaths apkEntry = new ApkEntryWithPaths();
                            apkEntry.setName(f.getName());
                            apkEntry.setChecked(true);
                            apkEntry.setPath(f.getAbsolutePath());
                            scanGroup.add(apkEntry);
                            // Progress uses the file's length, while the entry itself is given no
                            // size here.
                            reportProgress(16, f.getAbsolutePath(), 0, 0, f.length());
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        if (scanGroup.getItems().size() > 0) {
            totalGroups.add(scanGroup);
        }
    }

    private void addChildPaths(List<String> paths, String fileName) {
        // For a child named x, this is storageRoot plus a decoded part, x, and another decoded
        // part.
        File dir2 = new File(storageRoot + StringDecoder.decode("") + fileName + StringDecoder.decode(""));
        if (dir2.exists() && dir2.isDirectory()) {
            File[] files3 = dir2.listFiles();
            if (files3 != null)
                for (int j = 0; j < files3.length; j++) {
                    addUnique(paths, files3[j].getAbsolutePath());
                }
        }
    }
}
