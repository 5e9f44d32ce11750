/*
 * Groups the scan's flagged apps under one titled, expandable row of type 1. The presenter builds
 * this row once and hands it its shared list of VirusInfoItem.
 */
package virus.model;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public class VirusListItem extends BaseItemBean {
    private String title;
    private List<VirusInfoItem> items;
    /**
     * Starts false, and the presenter also sets it to false when building the row.
     */
    private boolean expanded;

    @Override
    public int getItemType() {
        return 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns the same reference given to setList, so later changes to that list show through
     * here.
     */
    public List<VirusInfoItem> getList() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<VirusInfoItem> list) {
        this.items = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + expanded +
                '}';
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
