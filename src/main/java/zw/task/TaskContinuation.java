package zw.task;

/**
 * 任务结束后接着做的事，见 {@link Task#continueWith}。
 */
public interface TaskContinuation<T, R> {
    R then(Task<T> task) throws Exception;
}
