/*
 * Holds a fixed set of allowed names, built once when the class loads, and answers exact
 * membership queries against it.
 */
package app.whitelist;

import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NameWhitelist {

    private static final Set<String> allowedNames;

    static {
        // A HashSet keeps one copy of each value, so repeated decoded values do not grow the set.
        Set<String> names = new HashSet<>();
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        // This entry is added only on API level 24 or higher, so the set's contents depend on the
        // device's Android version.
        if (Build.VERSION.SDK_INT >= 24) {
            names.add(StringDecoder.decode(""));
        }
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        names.add(StringDecoder.decode(""));
        // Wrapping the set as unmodifiable makes any later add or remove on allowedNames throw
        // UnsupportedOperationException, so the set is fixed once loading ends.
        allowedNames = Collections.unmodifiableSet(names);
    }

    /**
     * Matches by String equality, so case and whitespace must match exactly. The lookup takes
     * constant time on average.
     */
    public boolean isWhitelisted(String toCheck) {
        return allowedNames.contains(toCheck);
    }
}
