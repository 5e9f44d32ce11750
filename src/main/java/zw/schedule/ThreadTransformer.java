/*
 * Transformer that moves both subscription and observation of the upstream onto the io scheduler
 * and then subscribes a new ResultHandler, returning the ObservableResult that this produces.
 */
package zw.schedule;

import zw.handler.ResultHandler;
import zw.schedulers.RxSchedulers;
import zw.reactive.Observable;
import zw.reactive.ObservableResult;
import zw.reactive.Transformer;

public class ThreadTransformer<T> implements Transformer<T, T> {

    public static <T> ThreadTransformer<T> create() {
        return new ThreadTransformer<>();
    }

    @Override
    public ObservableResult<T> transform(Observable<T> upstream) {
        return upstream.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(ResultHandler.create());
    }
}
