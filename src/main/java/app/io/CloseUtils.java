/*
 * Closes a Closeable without letting a close failure hide an earlier exception: with no primary
 * exception a close error propagates, otherwise it goes to ThrowableHelper.combine with the
 * primary one.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import zw.util.ThrowableHelper;

public final class CloseUtils {

    public static final void closeWithSuppressed(Closeable closeable, Throwable primaryException) throws IOException{
        // A null closeable is a no-op.
        if (closeable != null) {
            if (primaryException == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable secondaryException) {
                    ThrowableHelper.combine(primaryException, secondaryException);
                }
            }
        }
    }
}
