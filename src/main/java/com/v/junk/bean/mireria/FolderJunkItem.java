/*
 * A junk folder entry that records its path alongside the inherited name, size and children.
 */
package com.v.junk.bean.mireria;

/**
 * 一个垃圾文件夹
 */
public class FolderJunkItem extends CacheGroupItem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
