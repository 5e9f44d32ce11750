/*
 * Turns process names, one at a time, into a deduplicated list of launchable apps and returns it
 * sorted. One collector is built per listing and holds the set of names already seen.
 */
package zw.process;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.whitelist.NameWhitelist;
import zw.whitelist.ProtectedPackages;
import zw.whitelist.RecentPackages;

/**
 * 把进程名收成应用列表，规则同 LegacyProcessSource：跳过本应用、受保护与白名单中的包、
 * 重复的包和没有启动入口的包；内存大的在前。
 */
class RunningAppCollector {
  private final PackageManager pm;
  private final String myPkgName;
  private final ProtectedPackages protectedPackages = new ProtectedPackages();
  private final RecentPackages recentPackages = new RecentPackages();
  private final NameWhitelist nameWhitelist = new NameWhitelist();
  private final Set<String> pkgNames = new HashSet<>();
  private final List<RunningAppProcessInfo> result = new ArrayList<>();

  RunningAppCollector(Context context) {
    pm = context.getPackageManager();
    myPkgName = context.getPackageName();
  }

  /** processName 可带 ":子进程" 后缀；memory 为进程占用（KB） */
  void add(String processName, long memory) {
    if (processName == null) {
      return;
    }
    // The part before the first colon is the package: "com.x:push" and "com.x" both become com.x,
    // so a second process of an app is dropped as a duplicate.
    int colon = processName.indexOf(':');
    String name = colon < 0 ? processName : processName.substring(0, colon);
    if (myPkgName.equals(name) || protectedPackages.isProtected(name)
        || nameWhitelist.isWhitelisted(name) || !pkgNames.add(name)) {
      return;
    }
    if (pm.getLaunchIntentForPackage(name) == null) {
      return;
    }
    recentPackages.add(name);
    result.add(new RunningAppProcessInfo(name, memory));
  }

  List<RunningAppProcessInfo> getResult() {
    // Sorts the list in place in descending order and returns that same list, not a copy.
    Collections.sort(result, (lhs, rhs) -> Long.compare(rhs.z2z2ZŦz2z2ZৃŦ, lhs.z2z2ZŦz2z2ZৃŦ));
    return result;
  }
}
