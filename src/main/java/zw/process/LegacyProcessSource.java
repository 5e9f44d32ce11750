/*
 * Lists running apps by scanning the entries of one directory whose names are numbers, and
 * treating each number as a pid. Each pid is resolved to a package through AndroidAppProcess. The
 * own package, protected and whitelisted names, and packages already seen are skipped, so each
 * package appears at most once, measured from the first pid found for it. Every measured PSS is
 * added to accumulatedMemory, but only packages with a launch intent and positive PSS are returned
 * and added to RecentPackages. The list is sorted by memory, largest first.
 */
package zw.process;

import static com.vallelia.cleaner.StringDecoder.decode;

import android.content.Context;
import android.content.pm.PackageManager;

import com.b.common.util.MemoryInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.whitelist.NameWhitelist;
import zw.whitelist.ProtectedPackages;
import zw.whitelist.RecentPackages;

public class LegacyProcessSource implements ProcessSource {

  /**
   * Total PSS of every measured process. It is reset at the start of each getRunningApps call and
   * includes packages that have no launch intent or are left out of the result.
   */
  long accumulatedMemory = 0;

  @Override
  public List<RunningAppProcessInfo> getRunningApps(final Context context) {
    List<RunningAppProcessInfo> result = new ArrayList<RunningAppProcessInfo>();
    File[] files = new File(decode("")).listFiles();
    PackageManager pm = context.getPackageManager();
    ProtectedPackages protectedPackages = new ProtectedPackages();

    //最近应用
    RecentPackages recentPackages = new RecentPackages();
    NameWhitelist nameWhitelist = new NameWhitelist();

    String myPkgName = context.getPackageName();
    Set<String> pkgNames = new HashSet<>();
    accumulatedMemory = 0;
    for (final File file : files) {
      if (!file.isDirectory()) {
        continue;
      }
      final int pid;
      try {
        // Non-numeric entry names are skipped, which leaves only pid directories.
        pid = Integer.parseInt(file.getName());
      } catch (NumberFormatException e) {
        continue;
      }

      try {
        final AndroidAppProcess process = new AndroidAppProcess(pid);
        String name = process.getPackageName();
        if (myPkgName.equals(name) ||
            protectedPackages.isProtected(name) || nameWhitelist.isWhitelisted(name)) {
          continue;
        } else if (pkgNames.contains(name)) {
          continue;
        } else {
          pkgNames.add(name);
        }
        // PSS is taken for this single pid only, not summed over the package's other processes.
        int pss = MemoryInfo.getPss(context, process.pid);
        accumulatedMemory += pss ;
        // Packages with no launch intent still count toward accumulatedMemory but are left out of
        // the result.
        if (pm.getLaunchIntentForPackage(name)==null){
          continue;
        }
        if (pss>0) {
          RunningAppProcessInfo ria =
              new RunningAppProcessInfo(name, pss);
          recentPackages.add(name);
          result.add(ria);
        }
      } catch (AndroidAppProcess.NotAndroidAppProcessException | IOException ignore) {
      }
    }
    Collections.sort(result, new MemoryComparator());
    return result;
  }

  /**
   * Swapping rhs and lhs reverses the natural order, so entries of 300 and 120 sort as 300 first.
   */
  class MemoryComparator implements Comparator<RunningAppProcessInfo> {

    @Override
    public int compare(RunningAppProcessInfo lhs, RunningAppProcessInfo rhs) {
      // Largest memory first
      return Long.compare(rhs.z2z2ZŦz2z2ZৃŦ, lhs.z2z2ZŦz2z2ZৃŦ);
    }
  }
}
