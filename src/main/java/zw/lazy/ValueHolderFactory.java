package zw.lazy;

import zw.functions.Function0;
import zw.util.ValueHolder;

/** Lazy values: the initializer runs on the first getValue(), once; later calls return that value. */
public final class ValueHolderFactory {

    public static <T> ValueHolder<T> create(final Function0<? extends T> initializer) {
        return new ValueHolder<T>() {
            private Function0<? extends T> init = initializer;
            private T value;

            @Override
            public synchronized T getValue() {
                if (init != null) {
                    value = init.invoke();
                    init = null;
                }
                return value;
            }
        };
    }
}
