package zw.callback;

/**
 * 逐项处理的回调：每处理完一项 onItemKilled，全部结束 onComplete。
 */
public interface ResultCallback<T> {

    void onItemKilled(T item);

    void onComplete();
}
