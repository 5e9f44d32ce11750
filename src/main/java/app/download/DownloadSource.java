package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/*
download file source link
 */
public abstract class DownloadSource {
    public static final File EMPTY_FILE = new File("");

    public abstract int getType();

    @NonNull
    public abstract String getUrl();

    @Nullable
    public abstract String getMd5();

    @NonNull
    public abstract File getFile();

    @NonNull
    protected abstract File getCacheFile();

    /**
     * @return true if both DownloadSource have the same url and either the same cache file
     * or the same destination file and md5, false otherwise.
     */
    public boolean isSameSource(DownloadSource newSource) {
        if (!getUrl().equals(newSource.getUrl()))
            return false;

        if (getUrl().equals("") || getFile().equals(EMPTY_FILE))
            return false;

        File cacheFile = getCacheFile();
        File newCacheFile = newSource.getCacheFile();
        if (cacheFile.equals(newCacheFile))
            return true;

        File file = getFile();
        File newFile = newSource.getFile();
        if (!file.equals(newFile))
            return false;

        String md5 = getMd5();
        String newMd5 = newSource.getMd5();
        return newMd5 != null && md5 != null && newMd5.equals(md5);
    }
}
