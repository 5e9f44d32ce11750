/*
 * Chooses a ProcessSource by API level once, at construction, and uses it for every query. Each
 * result is written to ProcessCache under the mode given to the constructor before it is returned.
 * observeRunningApps wraps the same query in a Single, so the scan runs at subscription time.
 */
package zw.process;

import android.content.Context;
import android.os.Build;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

import zw.cache.ProcessCache;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class ProcessLister {
  ProcessSource source;
  int mode;

  public ProcessLister(Context context, int mode) {
    this.mode = mode;
    // Choose the process source that works on the running API level
    if (Build.VERSION.SDK_INT >= 26) {
      source = new ProcessStatsSource();
    } else if (Build.VERSION.SDK_INT >= 24) {
      source = new ShellProcessSource();
    } else {
      source = new LegacyProcessSource();
    }
  }

  public Single<List<RunningAppProcessInfo>> observeRunningApps(final Context context) {
    return Single.create(new SingleOnSubscribe<List<RunningAppProcessInfo>>(){

      @Override
      public void subscribe(SingleEmitter<List<RunningAppProcessInfo>> emitter) {
        // The scan runs again on every subscription, on the subscriber's scheduler, and an
        // exception thrown here reaches the subscriber as an error.
        emitter.onSuccess(getRunningApps(context));
      }
    });
  }

  public List<RunningAppProcessInfo> getRunningApps(Context context) {
    ProcessCache processCache = ProcessCache.getInstance();
    List<RunningAppProcessInfo> list = source.getRunningApps(context);
    // The cache is written before the list is returned, so ProcessCache holds the latest scan for
    // this mode.
    processCache.put(mode,list);
    return list;
  }
}
