/*
 * RxJava Action whose run may throw any checked Exception.
 */
package zw.functions;

public interface ThrowingRunnable extends io.reactivex.functions.Action {

    void run() throws Exception;
}
