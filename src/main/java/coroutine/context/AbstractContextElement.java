/*
 * Base for a coroutine context element that holds only its key. It hands fold, get, minusKey and
 * plus to CoroutineContext.Element.DefaultImpls with itself as the element, so a subclass need
 * only pass its key up.
 */
package coroutine.context;

import zw.functions.Operation;
import zw.internal.Preconditions;

/**
 * 抽象协程上下文元素
 */
public abstract class AbstractContextElement implements CoroutineContext.Element {

    private final CoroutineContext.Key<?> key;

    //更新抽象上下文中的key
    public AbstractContextElement(CoroutineContext.Key<?> key) {
        // Rejecting a null key here means getKey never returns null.
        Preconditions.checkNotNull(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Operation<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
