/*
 * Process-wide priority queue of notifications: callers add entries, and takeNotifications sorts
 * them by ascending priority value and removes up to two.
 */
package app.queue;

import com.zallaren.lib.checker.bean.NotificationInfo;

import java.util.ArrayList;
import java.util.Comparator;

import app.error.EmptyQueueException;

public class NotificationQueue {
    private static class SingletonHolder {
        private static NotificationQueue instance = new NotificationQueue();
    }

    public static NotificationQueue getInstance() {
        return SingletonHolder.instance;
    }

    public void clear() {
        queue.clear();
    }

    public void add(NotificationInfo param) {
        queue.add(param);
    }

    private SyncSortQueue<NotificationInfo> queue = new SyncSortQueue(new Comparator<NotificationInfo>() {

        @Override
        public int compare(NotificationInfo left, NotificationInfo right) {
            // Ascending order: a smaller priority number sorts first.
            return left.getPriority() - right.getPriority();
        }
    });

    private NotificationQueue() {

    }

    public ArrayList<NotificationInfo> takeNotifications() throws EmptyQueueException {
        queue.sort();

        ArrayList<NotificationInfo> infos = new ArrayList<NotificationInfo>(2);

        // With two or more entries the lowest priority value comes out first as the secondary one,
        // then the next as the main one; priorities 5, 1, 3 give [1, 3] and 5 stays queued. An
        // empty queue makes sort throw EmptyQueueException first.
        if (1 < queue.size()) {
            NotificationInfo secondary = queue.takeFirst();
            infos.add(secondary);
        }

        NotificationInfo mainNotification = queue.takeFirst();
        infos.add(mainNotification);

        return infos;
    }
}
