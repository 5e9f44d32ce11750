/*
 * Wraps a list of FileInfo in an Android Binder so whoever receives this binder can read that same
 * list back through getFiles.
 */
package app.binder;

import android.os.Binder;

import java.util.List;

import app.cleaner.model.FileInfo;

public class FileListBinder extends Binder {

    private List<FileInfo> files;

    public FileListBinder(List<FileInfo> files) {
        this.files = files;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

}
