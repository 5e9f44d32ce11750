/*
 * Builds the list in two passes. First come the processes ActivityManager reports, each with the
 * value MemoryInfo.getPss gives for its pid. Then comes every installed app not flagged as
 * stopped, with memory 0.
 */
package zw.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.b.common.util.MemoryInfo;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * API 26 起：进程目录不可读，ActivityManager 也只报本应用的进程；运行中的应用取它报的进程，
 * 加上未处于停止状态的已安装应用（内存记 0）。
 */
public class ProcessStatsSource implements ProcessSource {

  @Override
  public List<RunningAppProcessInfo> getRunningApps(Context context) {
    RunningAppCollector collector = new RunningAppCollector(context);
    ActivityManager am = context.getSystemService(ActivityManager.class);
    List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        long pss = MemoryInfo.getPss(context, process.pid);
        // Every package sharing a process gets that process's full value; a process without
        // packages is added by its process name.
        if (process.pkgList != null && process.pkgList.length > 0) {
          for (String pkg : process.pkgList) {
            collector.add(pkg, pss);
          }
        } else {
          collector.add(process.processName, pss);
        }
      }
    }
    // Must run after the process loop: the collector keeps only the first add of a package, so
    // apps already seen keep their measured value rather than 0.
    for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
      if ((app.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
        collector.add(app.packageName, 0);
      }
    }
    return collector.getResult();
  }
}
