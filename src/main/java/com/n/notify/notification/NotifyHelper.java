package com.n.notify.notification;

import ad.report.AppContext;
import app.cleaner.CleanupManager;

/** The resident notification, refreshed with the current data (reached as NotifyHelper.Companion.getInstance()). */
public final class NotifyHelper {

    public static final Companion Companion = new Companion();
    private static final NotifyHelper INSTANCE = new NotifyHelper();

    private NotifyHelper() {
    }

    /** Shows the resident notification again if it is on, else takes it away. */
    public void refresh() {
        CleanupManager.getInstance().clean(AppContext.context);
    }

    public static final class Companion {
        private Companion() {
        }

        public NotifyHelper getInstance() {
            return INSTANCE;
        }
    }
}
