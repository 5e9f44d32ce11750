package zw.base;

/**
 * Presenter 契约：绑定 / 解绑界面 V
 */
public interface BaseView<V> {
    void attachView(V view);

    void detachView();
}
