/*
 * Holds three fixed sets of path strings and finds directories on external storage whose names
 * match a pattern. A static initializer fills all three sets and both root paths once, when the
 * class is first used, so the getters and findCacheDirs need no setup call and share that state.
 * findCacheDirs scans the two roots in turn through collectMatchingDirs, which appends to the
 * single list it is handed, and returns the paths found. Every member is static and the class
 * keeps no per-instance data.
 */
package app.storage;

import android.os.Environment;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class CacheDirScanner {
  /**
   * Built from the primary external storage directory plus a decoded suffix; string concatenation
   * uses the File's path text. Being static final, it is computed once when the class loads and
   * never recomputed.
   */
  public static final String externalRoot;
  /**
   * Second root built the same way from its own decoded suffix; findCacheDirs scans this one
   * before externalRoot.
   */
  public static final String externalRootBackup;
  /**
   * Filled by 150 add calls in the static block; as a HashSet, equal strings collapse into one
   * entry, so its size can be smaller than that, and iteration order does not follow insertion
   * order.
   */
  private static final  Set<String> knownCachePaths = new HashSet<>();
  /**
   * Filled by five add calls; the same HashSet rules on duplicates and order apply.
   */
  private static final  Set<String> secondaryCachePaths = new HashSet<>();
  /**
   * Filled by twenty-one add calls; the same HashSet rules on duplicates and order apply.
   */
  private static final  Set<String> tertiaryCachePaths = new HashSet<>();
  static {
    // Both final roots must be assigned exactly once in this block for the class to compile, and
    // the whole block runs before any static method of the class can be called.
    externalRoot = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
    externalRootBackup = Environment.getExternalStorageDirectory() + StringDecoder.decode("");

    // These adds run on one thread during class initialization, and the JVM makes the finished
    // sets visible to any thread that uses the class afterwards; only later changes made through
    // the getters would need outside locking.
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));
    knownCachePaths.add(StringDecoder.decode(""));

    // Nothing in this class reads this set or the other two when scanning; callers reach their
    // contents only through the getters.
    secondaryCachePaths.add(StringDecoder.decode(""));
    secondaryCachePaths.add(StringDecoder.decode(""));
    secondaryCachePaths.add(StringDecoder.decode(""));
    secondaryCachePaths.add(StringDecoder.decode(""));
    secondaryCachePaths.add(StringDecoder.decode(""));


    // Filled last, after the other two sets, and read only through getTertiaryCachePaths.
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));
    tertiaryCachePaths.add(StringDecoder.decode(""));


  }


  /**
   * Returns the live set, not a copy, so a caller that adds or removes entries changes what every
   * other caller sees.
   */
  public static Set<String> getTertiaryCachePaths() {
    return tertiaryCachePaths;
  }

  /**
   * Returns the live set itself, with the same sharing as the other getters.
   */
  public static Set<String> getSecondaryCachePaths() {
    return secondaryCachePaths;
  }

  /**
   * Returns the live set itself, with the same sharing as the other getters.
   */
  public static Set<String> getKnownCachePaths() {
    return knownCachePaths;
  }



  /**
   * Builds a new list on each call, so results never carry over between calls. Matches under
   * externalRootBackup come first, then those under externalRoot; the list keeps duplicates, so if
   * both roots name the same directory each match appears twice. An empty list means neither root
   * exists or no child directory matched.
   */
  public static List<String> findCacheDirs() {
    List<String> dirList = new ArrayList<>();
    // The order of these two calls sets the order of the returned paths.
    collectMatchingDirs(dirList, externalRootBackup);
    collectMatchingDirs(dirList, externalRoot);

    return dirList;
  }


  // Adds every direct subdirectory of the given root whose name matches the pattern.
  private static void collectMatchingDirs(List<String> list, String rootDirName) {
    // The pattern is compiled again on every call, once per root. With CASE_INSENSITIVE and
    // matches(), the whole directory name must fit, ignoring case: for a pattern abc, a folder
    // named ABC is accepted but abcd is not.
    Pattern pattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    File rootDir = new File(rootDirName);

    // A missing root is skipped without error and adds nothing to the list.
    if (rootDir.exists()) {
      // listFiles returns null when the path is not a directory or cannot be read, and the order
      // of its entries is unspecified, so the order within one root's results can vary between
      // runs.
      File[] files = rootDir.listFiles();
      if (files != null) {
        for (File file : files) {
          // Only direct child directories are tested; plain files are ignored and the scan never
          // descends into subfolders.
          if (file.isDirectory()) {
            String dirName = file.getName();
            if (pattern.matcher(dirName).matches()) {
              // The absolute path is stored, so entries from the two roots stay distinct strings
              // unless the roots resolve to the same directory.
              list.add(file.getAbsolutePath());
            }
          }
        }
      }
    }
  }

}
