/*
 * A serializable record of one file: name, path, two long sizes, MIME type, modification time, a
 * checked flag and a previous size, each held in a plain field. The five-argument constructor
 * fills name, path, size, length and MIME type, while modified, checked and previousSize keep
 * their defaults until their setters run. toString joins the constructor's five fields with
 * decoded separator strings.
 */
package app.cleaner.model;

import com.vallelia.cleaner.StringDecoder;

import java.io.Serializable;

public class FileInfo implements Serializable{
    private long size;
    private String name;
    private long length;
    private String path;
    private String mimeType;
    private long modified;
    private boolean checked;
    /**
     * Only stored and returned here; nothing in this class compares it with size.
     */
    private long previousSize;

    /**
     * Leaves strings null, longs zero and checked false.
     */
    public FileInfo() {

    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public boolean isChecked() {
        return checked;
    }
    @Override
    public String toString() {
        // Checked, modified and previousSize are left out of this text.
        return StringDecoder.decode("") +
                name + '\'' +
                StringDecoder.decode("") + path + '\'' +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + length +
                StringDecoder.decode("") + mimeType + 
                '\'' + 
                '}';
    }

    public long getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }

    public long getModified() {
        return modified;
    }

    public FileInfo(String name, String path, long size, long length, String mimeType) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.length = length;
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPreviousSize() {
        return previousSize;
    }

    public void setPreviousSize(long previousSize) {
        this.previousSize = previousSize;
    }
}
