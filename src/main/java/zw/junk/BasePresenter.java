/*
 * Group of scanned entries of one junk type, with its own check flag. getItems, getEntries and
 * getChildren all return the same live list. getSize sums the entries' sizes at call time.
 */
package zw.junk;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组扫描项（同一类垃圾）
 */
public class BasePresenter {
    private final List<ApkEntry> items = new ArrayList<>();
    private final int type;
    /**
     * Kept apart from the entries' own flags; setting it changes no entry.
     */
    private boolean checked;

    public BasePresenter() {
        // Type 0 when none is given.
        this(0);
    }

    public BasePresenter(int type) {
        this.type = type;
    }

    /** 垃圾类型，见 {@link zw.data.ApkDataManager} */
    public int getType() {
        return type;
    }

    public void add(ApkEntry entry) {
        items.add(entry);
    }

    public void setEntry(ApkEntry entry) {
        // Replaces every entry with the single given one.
        items.clear();
        items.add(entry);
    }

    public List<ApkEntry> getItems() {
        return items;
    }

    public List<ApkEntry> getEntries() {
        return items;
    }

    public List<ApkEntry> getChildren() {
        return items;
    }

    public long getSize() {
        long size = 0;
        for (ApkEntry entry : items) {
            size += entry.getSize();
        }
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
