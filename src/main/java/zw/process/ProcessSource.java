/*
 * Implemented by a ps-output reader and an ActivityManager-based reader, both filtering through
 * RunningAppCollector.
 */
package zw.process;

import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * 列出可停止的运行中应用（不含本应用与受保护的应用），内存大的在前。
 */
public interface ProcessSource {
  List<RunningAppProcessInfo> getRunningApps(Context context);
}
