/*
 * Runs each queued sync message on the handler thread: it passes the message's Integer argument to
 * SyncManager.runSync, and when that run succeeds it interrupts the thread that getHandlerThread
 * returns.
 */
package app.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vallelia.cleaner.StringDecoder;

import app.logging4.Logger;

final class SyncCallback implements Handler.Callback {
    public static final SyncCallback INSTANCE = new SyncCallback();

    @Override
    public final boolean handleMessage(Message message) {
        Object obj = message.obj;
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // A non-Integer obj throws ClassCastException here; the value is the same argument that
        // syncIfDue queues and requestSync re-queues on failure.
        int i = (Integer) obj;
        if (SyncManager.runSync(SyncManager.instance, i)) {
            Logger.info(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            HandlerThread handlerThread = SyncManager.getHandlerThread(SyncManager.instance);
            if (handlerThread != null) {
                handlerThread.interrupt();
            }
        }
        return true;
    }

    SyncCallback() {
    }
}
