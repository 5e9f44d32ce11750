package zw.process;

import android.app.ActivityManager;
import android.content.Context;

import com.b.common.util.MemoryInfo;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * API 26 起：进程目录不可读，运行中的进程取自 ActivityManager。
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
        if (process.pkgList != null && process.pkgList.length > 0) {
          for (String pkg : process.pkgList) {
            collector.add(pkg, pss);
          }
        } else {
          collector.add(process.processName, pss);
        }
      }
    }
    return collector.getResult();
  }
}
