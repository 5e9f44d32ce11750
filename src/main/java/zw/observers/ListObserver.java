package zw.observers;

import io.reactivex.Observer;

/**
 * 订阅一个列表结果的观察者
 */
public abstract class ListObserver<T> implements Observer<T> {
}
