/*
 * Stores the current time in milliseconds in the shared store, under a key made of a decoded
 * prefix followed by the message.
 */
package analytics;

import com.vallelia.cleaner.StringDecoder;

import app.storage3.SharedStore;

/**
 * 以当前时间戳记录一条标记
 */
public class DebugLog {

    public static void log(String msg) {
        SharedStore.putLong(StringDecoder.decode("") + msg, System.currentTimeMillis());
    }
}
