package com.mf.mainfunctions.modules.allmodule.bean;

import java.util.ArrayList;
import java.util.List;

/** A section of the feature list: its title and its items. */
public class ModuleBean {
    private String title;
    private List<ItemBean> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    /** A feature: its name, what it opens (point: a screen's class name or a web address), when it was last used. */
    public static class ItemBean {
        private String name;
        private String point;
        private int bgId;
        private long lastUsedTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public int getBgId() {
            return bgId;
        }

        public void setBgId(int bgId) {
            this.bgId = bgId;
        }

        public long getLastUsedTime() {
            return lastUsedTime;
        }

        public void setLastUsedTime(long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
        }
    }
}
