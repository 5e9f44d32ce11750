/*
 * RxJava Function whose apply may throw any checked Exception.
 */
package zw.functions;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {

    R apply(T t) throws Exception;

}
