/*
 * Kills a list of running app processes on a background thread, reports each one to a callback,
 * and then signals completion on Task.EXECUTOR. killProcesses gets the ActivityManager on the
 * caller's thread. The worker loop then kills each process, waits 200 ms, kills it again and calls
 * onItemKilled. The continuation runs once the loop has returned and calls onComplete.
 */
package app.process.kill;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;
import java.util.concurrent.Callable;

import zw.callback.ResultCallback;
import zw.task.TaskContinuation;
import zw.task.Task;

class BackgroundProcessKiller implements ProcessKiller {

    private Context context;

    public BackgroundProcessKiller(Context context) {
        this.context = context;
    }

    @Override
    public void killProcesses(final List<RunningAppProcessInfo> processes,
                              final ResultCallback<RunningAppProcessInfo> callback) {
        // The ActivityManager is fetched before the background task starts, so the worker uses
        // only this captured reference.
        final ActivityManager am = (ActivityManager) this.context.getSystemService(ActivityManager.class);
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                for (RunningAppProcessInfo process : processes) {
                    am.killBackgroundProcesses(process.z222ZŠz222ZಝŠ);

                    // Kill a second time after a short pause.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt during the pause is only logged, and the second kill and
                        // onItemKilled still run for that process.
                        Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    }
                    am.killBackgroundProcesses(process.z222ZŠz222ZಝŠ);
                    callback.onItemKilled(process);
                }
                return null;
            }
        }).continueWith(new TaskContinuation<Void, Object>() {
            // continueWith runs this after the background task finishes, on Task.EXECUTOR, so
            // onComplete comes after every onItemKilled call the loop made.
            @Override public Object then(Task<Void> task) throws Exception {
                if(callback != null){
                    callback.onComplete();
                }

                return null;
            }
        } ,Task.EXECUTOR);
    }

}
