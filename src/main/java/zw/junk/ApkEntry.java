/*
 * Base of a scanned file or folder. Subclasses supply the path, size and check state, and the
 * default name is the last segment of the path, or null when there is no path.
 */
package zw.junk;

import java.io.File;

/**
 * 扫描到的一个文件或文件夹
 */
public abstract class ApkEntry {

    public abstract String getPath();

    public abstract long getSize();

    public abstract boolean isChecked();

    public String getName() {
        String path = getPath();
        return path == null ? null : new File(path).getName();
    }

    /** 文件或文件夹（递归）的大小 */
    public static long sizeOf(File file) {
        // A missing file counts as zero. A folder is summed recursively, and a folder whose
        // listFiles returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
