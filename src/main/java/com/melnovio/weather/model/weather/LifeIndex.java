/*
 * Serializable holder for two life indices, ultraviolet and comfort, each a ChildBean with a
 * numeric index and a text description.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

/**
 * 生活指数指标
 */
public class LifeIndex implements Serializable {

    public ChildBean ultraviolet;
    public ChildBean comfort;

    /**
     * Order is ultraviolet then comfort; both are ChildBean, so swapping them compiles.
     */
    public LifeIndex(ChildBean ultraviolet, ChildBean comfort) {
        this.ultraviolet = ultraviolet;
        this.comfort = comfort;
    }

    public ChildBean getComfort() {
        return comfort;
    }

    public ChildBean getUltraviolet() {
        return ultraviolet;
    }

    public void setComfort(ChildBean comfort) {
        this.comfort = comfort;
    }

    public void setUltraviolet(ChildBean ultraviolet) {
        this.ultraviolet = ultraviolet;
    }

    /**
     * Index is a boxed Integer that may be null, unlike Daily.LifeIndexBean.IndexDescDate, where
     * the index is a string; desc is stored as given.
     */
    public static class ChildBean implements Serializable {

        public Integer index;
        public String desc;

        public ChildBean(Integer index, String desc) {
            this.index = index;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public Integer getIndex() {
            return index;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }
    }
}
