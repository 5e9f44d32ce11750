/*
 * Contract for stopping a list of running processes with per-item and completion callbacks. create
 * is the only factory and returns the background-process implementation.
 */
package app.process.kill;

import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

import zw.callback.ResultCallback;

/**
 * 停止应用：每停一个回调 onItemKilled，全部停完回调 onComplete（主线程）。
 */
public interface ProcessKiller {

    void killProcesses(List<RunningAppProcessInfo> processes, ResultCallback<RunningAppProcessInfo> callback);

    /** 经 ActivityManager.killBackgroundProcesses 停止后台进程 */
    static ProcessKiller create(Context context) {
        return new BackgroundProcessKiller(context);
    }
}
