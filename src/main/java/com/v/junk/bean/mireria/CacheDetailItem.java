/*
 * A cache entry together with its paths; it reports item type 3. getCacheSize is the inherited
 * size, which becomes the children's sum once children are added.
 */
package com.v.junk.bean.mireria;

import java.util.List;

/**
 * 一项缓存：其所在的路径和大小
 */
public class CacheDetailItem extends CacheGroupItem {
    private List<String> paths;

    @Override
    public int getItemType() {
        return 3;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public long getCacheSize() {
        return getSize();
    }
}
