/*
 * Keeps one list of package names shared by all instances, newest first and capped at 50.
 */
package zw.whitelist;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 最近应用：最近一次扫描看到在运行的包名，新的在前，最多 {@link #MAX} 个。
 */
public class RecentPackages {

    private static final int MAX = 50;
    private static final Deque<String> recent = new ArrayDeque<>();

    public void add(String packageName) {
        synchronized (recent) {
            // Removing first moves a repeated name to the front instead of listing it twice; [b,
            // a] plus a gives [a, b].
            recent.remove(packageName);
            recent.addFirst(packageName);
            while (recent.size() > MAX) {
                recent.removeLast();
            }
        }
    }
}
