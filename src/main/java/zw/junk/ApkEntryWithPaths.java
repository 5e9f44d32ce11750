/*
 * Scanned item made of several paths. The first path added stands for the item, the size is
 * recomputed from disk on each call, and a name set explicitly overrides the file name.
 */
package zw.junk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 由一个或多个路径组成的扫描项，大小为这些路径的大小之和
 */
public class ApkEntryWithPaths extends ApkEntry {
    private final List<String> paths = new ArrayList<>();
    private String name;
    private boolean checked;

    @Override
    public String getPath() {
        // An item with no paths has a null path, so the inherited getName also returns null.
        return paths.isEmpty() ? null : paths.get(0);
    }

    public void setPath(String path) {
        // Duplicates are skipped, so a path is summed once. For example, adding a, b, a keeps [a,
        // b].
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public long getSize() {
        // Walks the disk on every call through sizeOf, which can be slow for large folders.
        long size = 0;
        for (String path : paths) {
            size += sizeOf(new File(path));
        }
        return size;
    }

    @Override
    public String getName() {
        return name != null ? name : super.getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
