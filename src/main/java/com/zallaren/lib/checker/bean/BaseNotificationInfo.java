package com.zallaren.lib.checker.bean;

/**
 * Base of the notification infos the checker queues for the guide dialogs. The queue sorts them
 * by priority; an info's id is its priority (the checker numbers them by priority).
 */
public abstract class BaseNotificationInfo {

    public abstract int getNotificationId();

    public int getPriority() {
        return getNotificationId();
    }
}
