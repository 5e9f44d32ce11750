package app.queue2;

import java.util.concurrent.atomic.AtomicInteger;

import zw.cleanup.filter.Queue;

/**
 * 描述: 不支持添加元素的队列
 */
public abstract class RejectingQueue<T> extends AtomicInteger implements Queue<T> {


    /**
     * Rejecting Queue 不能支持添加元素, 调用将抛异常
     *
     * @param value 不能执行
     * @return 不能执行
     * @throws UnsupportedOperationException 如果执行会抛该异常
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
