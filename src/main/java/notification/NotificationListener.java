package notification;

import com.zallaren.lib.checker.bean.NotificationInfo;

import app.queue.SyncSortQueue;

/**
 * Receives the guide notifications (exit and back guides) the ExitDialogManager finds: one at a
 * time, or the whole sorted queue. Screens implement the queue callback under either name.
 */
public interface NotificationListener {
    void onNotification(NotificationInfo info);

    default void onNotification(SyncSortQueue<NotificationInfo> queue) {
    }

    default void onNotificationQueue(SyncSortQueue<NotificationInfo> queue) {
        onNotification(queue);
    }
}
