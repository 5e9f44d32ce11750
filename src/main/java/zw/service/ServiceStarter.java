/*
 * Shows or removes the status-bar notification for sorted notifications. start blocks the calling
 * thread until the record stream gives its first list. With no records it cancels the
 * notification. Otherwise it shows the record count and up to six distinct source packages. start
 * and stop get the helper from the same builder, with NOTIFY_ID as its type.
 */
package zw.service;

import android.content.Context;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.notification.NotificationHelper;
import app.organizer.NotificationConfig;

/**
 * 通知整理的状态栏通知：有已整理的通知时显示条数与来源应用图标，清理后移除。
 */
public final class ServiceStarter {

    /** 状态栏通知的 id（也是通知类型） */
    static final int NOTIFY_ID = 1002;
    private static final int MAX_ICONS = 6;

    private ServiceStarter() {
    }

    public static void start(Context context) {
        // blockingFirst waits on the calling thread for the first list the DAO stream emits.
        List<NotificationRecord> records = ExpressDatabase.getInstance(context).getRecordDao().getAll().blockingFirst();
        if (records.isEmpty()) {
            stop(context);
            return;
        }
        List<String> pages = new ArrayList<>();
        for (NotificationRecord record : records) {
            String pkg = record.getPackageName();
            // Keeps the first six distinct non-null package names in record order; records from a,
            // b, a, c give [a, b, c].
            if (pkg != null && !pages.contains(pkg) && pages.size() < MAX_ICONS) {
                pages.add(pkg);
            }
        }
        NotificationConfig config = new NotificationConfig();
        config.setType(NOTIFY_ID);
        // The count is the number of records, so three records from one app still show 3.
        config.setCount(String.valueOf(records.size()));
        config.setPages(pages);
        helper(context).show(config);
    }

    public static void stop(Context context) {
        helper(context).cancel();
    }

    private static NotificationHelper helper(Context context) {
        return NotificationHelper.getInstance(context.getApplicationContext())
                .setTitle(StringDecoder.decode(""))
                .setText(StringDecoder.decode(""))
                .setType(NOTIFY_ID)
                .build2();
    }
}
