/*
 * Carries a list's check state: how many items are checked and whether all of them are.
 */
package zw.check;

/** 列表勾选变化（事件 23）：勾选个数与是否全选。 */
public class CleanCheckEvent {

    private int checkedCount;
    private boolean allChecked;

    /**
     * Returns the value set by setCheckedCount, despite the shorter name.
     */
    public int getCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }
}
