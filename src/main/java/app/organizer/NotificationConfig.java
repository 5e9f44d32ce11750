/*
 * Carries the notification type, the cleaned count as text (default "0") and the list of source
 * package names, all with plain getters and setters. getType overrides the NotificationBean
 * version.
 */
package app.organizer;

import com.zallaren.lib.checker.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

/** 通知整理的状态栏通知内容：已整理条数与来源应用（包名，最多显示 6 个图标）。 */
public class NotificationConfig extends NotificationBean {

    private int type;
    private String count = "0";
    private List<String> pages = new ArrayList<>();

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<String> getPages() {
        return pages;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * here.
     */
    public void setPages(List<String> pages) {
        this.pages = pages;
    }
}
