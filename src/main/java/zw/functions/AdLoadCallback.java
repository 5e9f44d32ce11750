package zw.functions;

/**
 * A callback of one argument.
 */
public interface AdLoadCallback<P, R> {
    R invoke(P p);
}
