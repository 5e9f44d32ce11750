/*
 * Holds a cache entry's key, path, size and expiry time, checking expiry against a value kept in
 * KeyValueStore under a key built from a decoded prefix plus size.
 */
package app.model;

import com.vallelia.cleaner.StringDecoder;

import zw.storage.KeyValueStore;

public class CacheEntry {

    private String key;
    private String path;
    private int size;
    private int expireTime;

    public void setSize(int size) {
        this.size = size;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getSize(){
        return this.size;
    }

    /**
     * Returns true once the stored value reaches expireTime; e.g. expireTime 10 with a stored 12
     * gives -2, so true. Entries of equal size share one stored value.
     */
    public boolean isExpired() {

        // Compares against the value stored under a key derived from size
        return expireTime - KeyValueStore.getValue(StringDecoder.decode("") + size) <= 0;

    }

    public void touch() {
        // Resets the shared stored value to 0, after which isExpired is true only while expireTime
        // is zero or negative.
        KeyValueStore.putValue(StringDecoder.decode("") + size, 0);
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
