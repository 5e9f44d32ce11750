/*
 * Downloads a batch of config files into the app's internal files directory and reports the
 * results over the default EventBus. startDownloads drops entries whose filename is null or
 * resolves outside that directory, builds one task per remaining entry, and enqueues them all
 * together. The listener counts finished and completed tasks in fields shared by the whole batch.
 * It posts a per-file event on each successful completion and a summary event once every task has
 * ended.
 */
package app.configupdate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

class ConfigFileDownloader {
    private Context appContext;
    /**
     * Both counters are reset at the start of each startDownloads call, and only the listener of
     * that batch increments them.
     */
    private int finishedCount;
    private int completedCount;
    /**
     * Holds the tasks of the latest batch; taskEnd compares finishedCount against its length to
     * detect the end of the batch.
     */
    private DownloadTask[] downloadTasks;
    ConfigFileDownloader(Context context) {
        this.appContext = context;
    }

    void startDownloads(List<ConfigItemBean.Data> dataList) {
        finishedCount = 0;
        completedCount = 0;

        final int size = dataList.size();
        List<DownloadTask> taskList = new ArrayList<>();
        File baseDir = appContext.getFilesDir();

        for (int key = 0; key < size; key++) {
            ConfigItemBean.Data data = dataList.get(key);
            // Rejecting names such as "../x" keeps every write inside the files directory; skipped
            // entries are not part of the batch size.
            if (data.getFilename() == null || !isInsideDir(baseDir, data.getFilename())) {
                continue;
            }

            DownloadTask.Builder builder =
                    new DownloadTask.Builder(data.getUrl(), baseDir);
            builder.setFilename(data.getFilename());
            builder.setMinIntervalMillisCallbackProcess(30);
            // Forces a fresh download even when a completed file with this name already exists.
            builder.setPassIfAlreadyCompleted(false);
            taskList.add(builder.build());
        }

        // With no valid entries nothing is enqueued, so no summary event is ever posted.
        if (taskList.size() == 0) {
            return;
        }

        DownloadTask[] tasks = taskList.toArray(new DownloadTask[taskList.size()]);
        downloadTasks = tasks;

        DownloadTask.enqueue(tasks, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull
                    EndCause cause, @Nullable Exception e) {
                EventBus eventBus1 = EventBus.getDefault();
                // Only COMPLETED counts as success; errors, cancels and other causes still advance
                // finishedCount below.
                if (cause == EndCause.COMPLETED) {
                    completedCount++;
                    JsonUtils.init();
                    // post file event
                    eventBus1.post(new Logger.SyncEvent(task.getFilename()));
                }

                finishedCount++;

                // post overall action
                if (finishedCount == downloadTasks.length) {
                    eventBus1.post(new Logger.SyncStatusEvent(1, completedCount));
                }
            }
        });
    }

    /**
     * Compares canonical paths so ".." segments and symlinks are resolved before the prefix test.
     * Appending the separator rejects the directory itself and a sibling such as "files2". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, String name) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = new File(baseDir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
