/*
 * Builds File locations under the external storage root by appending decoded path suffixes, and
 * offers a regex check on strings. Both File fields are created once, in static initialisation.
 */
package app.storage2;

import android.os.Environment;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;

public class StoragePaths {

    public static final File appDataDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
            + StringDecoder.decode(""));

    public static final File rootDir;

    static {
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode(""));
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode(""));
        // rootDir is the external storage root itself, with no suffix.
        rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static boolean matchesPattern(String str) {
        // String.matches must match the whole string, not a substring; a null argument throws
        // NullPointerException.
        return str.matches(StringDecoder.decode(""));
    }
}
